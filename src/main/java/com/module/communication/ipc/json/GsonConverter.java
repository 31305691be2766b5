/*
 * Implements JsonConverter with one shared Gson instance, which writes any object as JSON and
 * parses JSON back into a given class.
 */
package com.module.communication.ipc.json;

import com.google.gson.Gson;

/**
 * Gson 实现的 json 转化器
 */
public class GsonConverter implements JsonConverter {
    private final Gson gson = new Gson();

    @Override
    public String toJson(Object value) {
        return gson.toJson(value);
    }

    @Override
    public <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
