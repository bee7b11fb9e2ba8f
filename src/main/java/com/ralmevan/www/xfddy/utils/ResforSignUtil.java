package com.ralmevan.www.xfddy.utils;

import com.ralmevan.www.xfddy.utils.HttpUtils.OkHttpClientManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds request URLs from an endpoint and its parameters.
 */
public class ResforSignUtil {

    /**
     * For a GET (isGet true) the map's entries are appended to url as a URL-encoded query string,
     * a null value as an empty one. For a POST the values travel in the form body, so url is
     * returned as it is.
     */
    public static String getRequestUrl(Map<String, String> map, String url, boolean isGet) {
        if (!isGet || map == null || map.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        builder.append(url.contains("?") ? '&' : '?');
        boolean first = true;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (!first) {
                builder.append('&');
            }
            first = false;
            builder.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return builder.toString();
    }

    /**
     * The form used by the IM screens, which send the URL with their own OkHttpClient: the
     * requesting userId joins the map (unless the map already holds one), and the URL goes to the
     * server that OkHttpClientManager sends every request to.
     */
    public static String getRequestUrl(Map<String, String> map, String userId, String url, boolean isGet) {
        Map<String, String> params = new HashMap<>(map);
        if (!params.containsKey("userId")) {
            params.put("userId", userId);
        }
        return OkHttpClientManager.serverUrl(getRequestUrl(params, url, isGet));
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
