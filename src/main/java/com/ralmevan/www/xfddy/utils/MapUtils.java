package com.ralmevan.www.xfddy.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns model objects into request parameter maps.
 */
public class MapUtils {

    /**
     * Maps each non-static field declared on the model's own class to its value as text, under the
     * field's name. Fields holding null are left out.
     */
    public static Map<String, String> reflectModelToMap(Object model) {
        Map<String, String> map = new HashMap<>();
        for (Field field : model.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            try {
                field.setAccessible(true);
                Object value = field.get(model);
                if (value != null) {
                    map.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return map;
    }
}
