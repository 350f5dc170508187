package com.welriren.weiyu.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * 描述：json 解析
 */
public class GsonUtil {

    /**
     * One shared Gson instance, since Gson is thread-safe and reusable across calls.
     */
    private static final Gson gson = new Gson();

    /**
     * Parses json into the given class; bad or empty json gives null.
     */
    public static <T> T jsonToBean(String json, Class<T> clazz) {
        // JsonSyntaxException is a JsonParseException, so malformed json lands in the catch.
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
