/*
 * Classifies a string by the JSON kind it parses to. A new Gson instance parses each call's input
 * into a generic JsonElement, primitives are split further into string, number or boolean, and any
 * parse error or other exception turns into UNKNOWN, so callers never see an exception.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.util

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException

object JsonDetector {
    /**
     * 使用gson库检测JSON字符串的数据类型
     * 适用于可能包含语法错误的JSON字符串
     */
    fun detectDataTypeWithGson(jsonString: String): JsonDataType {
        val gson = Gson()
        return try {
            // 首先尝试解析为通用的JsonElement
            val jsonElement: JsonElement = gson.fromJson(jsonString, JsonElement::class.java)

            when {
                jsonElement.isJsonPrimitive -> {
                    // 进一步判断原始类型
                    val primitive = jsonElement.asJsonPrimitive
                    when {
                        primitive.isString -> JsonDataType.STRING
                        primitive.isNumber -> JsonDataType.NUMBER
                        primitive.isBoolean -> JsonDataType.BOOLEAN
                        else -> JsonDataType.UNKNOWN
                    }
                }
                jsonElement.isJsonArray -> JsonDataType.ARRAY
                jsonElement.isJsonObject -> JsonDataType.OBJECT
                jsonElement.isJsonNull -> JsonDataType.NULL
                else -> JsonDataType.UNKNOWN
            }
        } catch (e: JsonSyntaxException) {
            // JSON语法错误
            JsonDataType.UNKNOWN
        } catch (e: Exception) {
            // 其他异常
            JsonDataType.UNKNOWN
        }
    }

    /**
     * UNKNOWN covers both input that fails to parse and unmatched primitive kinds, so it does not
     * mean the input was valid JSON.
     */
    enum class JsonDataType {
        STRING,     // 字符串类型
        NUMBER,     // 数字类型
        BOOLEAN,    // 布尔类型
        ARRAY,      // 数组类型
        OBJECT,     // 对象类型
        NULL,       // 空值
        UNKNOWN     // 未知/无效类型
    }
}
