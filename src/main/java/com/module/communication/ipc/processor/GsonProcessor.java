/*
 * Carries any object as JSON text. writeToBundle stores the JSON under KEY_VALUE and the runtime
 * class name under KEY_CLASS_NAME, and it returns true for every input. createFromBundle loads
 * that class and parses the JSON into it.
 */
package com.module.communication.ipc.processor;

import android.os.Bundle;

import com.module.communication.ipc.consts.DKPlugin;
import com.module.communication.ipc.json.GsonConverter;
import com.module.communication.ipc.json.JsonConverter;

public class GsonProcessor implements Processor {

    private final JsonConverter jsonConverter;

    public GsonProcessor() {
        jsonConverter = new GsonConverter();
    }

    @Override
    public boolean writeToBundle(Bundle bundle, Object data) {
        String json = jsonConverter.toJson(data);
        bundle.putString(DKPlugin.KEY_VALUE, json);
        // getName gives the binary name, with $ for nested classes, which Class.forName accepts
        // directly.
        bundle.putString(DKPlugin.KEY_CLASS_NAME, data.getClass().getName());
        return true;
    }

    @Override
    public Object createFromBundle(Bundle bundle) throws ClassNotFoundException {
        String json = bundle.getString(DKPlugin.KEY_VALUE);
        String className = bundle.getString(DKPlugin.KEY_CLASS_NAME);
        Class<?> clazz = null;
        try{
            clazz = Class.forName(className);
        }catch(ClassNotFoundException e){
            // 规范名中的内部类需改为 Outer$Inner 形式再加载
            int index = className.lastIndexOf('.');
            if(index != -1) {
                // Only the last dot is replaced, so com.a.Outer.Inner becomes com.a.Outer$Inner;
                // if this load also fails, the ClassNotFoundException propagates.
                className = className.substring(0,index) + "$" + className.substring(index + 1);
                clazz = Class.forName(className);
            }
        }

        return jsonConverter.fromJson(json, clazz);
    }
}
