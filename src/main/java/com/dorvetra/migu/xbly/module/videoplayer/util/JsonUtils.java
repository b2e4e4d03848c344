/*
 * Wraps one shared Gson and JsonParser to turn objects into JSON and JSON back into a single
 * object or a list. Parse errors are printed rather than thrown, and the caller gets null, an
 * empty list or a partial list instead.
 */
package com.dorvetra.migu.xbly.module.videoplayer.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

/**
 * Json 解析工具类
 */
public final class JsonUtils {

    private static JsonParser jsonParser = new JsonParser();
    private static Gson gson = new Gson();

    /**
     * 根据对象生成Json字符串
     *
     * @param entity 实体对象
     */
    public static String toJson(Object entity) {
        return gson.toJson(entity);
    }

    /**
     * Json转Java对象
     *
     * @param clazz 要转换的对象类型
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        T entity = null;
        try {
            // Only JsonSyntaxException is caught, so malformed input gives null. Gson also returns
            // null for a null or empty json string.
            entity = gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Json 数组转 Java 数组
     *
     * @param clazz 要转换的对象类型
     */
    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (json == null) {
            return list;
        }
        try {
            // Valid JSON that is not an array makes getAsJsonArray throw IllegalStateException,
            // which is caught and gives an empty list. If an element fails partway through, the
            // elements already added are kept.
            JsonArray arry = jsonParser.parse(json).getAsJsonArray();
            for (JsonElement jsonElement : arry) {
                list.add(gson.fromJson(jsonElement, clazz));
            }
        } catch (JsonSyntaxException | IllegalStateException e) {
            e.printStackTrace();
        }
        return list;
    }

}
