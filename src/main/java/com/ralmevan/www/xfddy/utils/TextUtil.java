/*
 * Returns null as an empty string; any other argument is cast, so a non-String value throws
 * ClassCastException.
 */
package com.ralmevan.www.xfddy.utils;

public class TextUtil {
    /**
     * 判断获取的String 是否为空 返回""
     */
    public static String getText(Object ths){
        return ths==null?"":(String)ths;
    }

}
