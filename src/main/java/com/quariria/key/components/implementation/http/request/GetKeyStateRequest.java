/*
 * Request bean for a key's state, whose toString builds {"keyInfoId":"..."} and logs it under
 * "Request". The file also has a static lookupChar. It fetches a cached reflective method named
 * z(int, int) from ReflectionCache, loading and caching it on first use, then calls it with the
 * two arguments and returns the resulting char.
 */
package com.quariria.key.components.implementation.http.request;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;

import com.runtime.loader.reflect.ReflectionCache;
import com.quariria.key.components.implementation.log.LogUtils;

import java.lang.reflect.Method;

/**
 * @Description 请求获取数字钥匙状态接口参数
 */
public class GetKeyStateRequest extends BaseRequest {

    // 钥匙id
    private String keyInfoId;

    public String getKeyInfoId() {
        return keyInfoId;
    }

    public void setKeyInfoId(String keyInfoId) {
        this.keyInfoId = keyInfoId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"keyInfoId\":\"")
                .append(keyInfoId).append("\"}");
        LogUtils.d("Request", sb.toString());
        return sb.toString();
    }

    // Resolves a character through a reflectively loaded method, cached by id.
    public static char lookupChar(int first, int second) {
        try {
            try {
                // The arguments are passed to z in the order first, second.
                Object[] args = new Object[2];
                args[1] = second;
                args[0] = first;
                // The method is cached under a fixed id, so the class lookup runs only on a cache
                // miss.
                Object method = ReflectionCache.methodCache.get(-543351911);
                if (method == null) {
                    char classKey = (char) (Color.rgb(0, 0, 0) + 16795463);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    // The class is found by ReflectionCache.loadClass from three computed
                    // arguments, and its public z(int, int) method is taken.
                    method = ((Class<?>) ReflectionCache.loadClass(classKey,
                            (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 23,
                            -1 - TextUtils.lastIndexOf("", '0', 0, 0))).getMethod("z", int.class, int.class);
                    ReflectionCache.methodCache.put(-543351911, method);
                }
                // A null receiver means z is invoked as a static method, and the boxed Character
                // result is unboxed to char.
                return (Character) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                // A wrapped exception, such as the InvocationTargetException from invoke, is
                // unwrapped so the caller sees the cause.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            // rethrow throws the Throwable unchanged through an unchecked generic cast, so checked
            // exceptions pass out without being declared.
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
