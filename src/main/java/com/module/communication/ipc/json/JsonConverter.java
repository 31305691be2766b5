/*
 * Converts objects to JSON text and back into a given class.
 */
package com.module.communication.ipc.json;

/**
 * json 转化器
 *
 */

public interface JsonConverter {

    String toJson(Object value);

    <T> T fromJson(String json, Class<T> clazz);
}
