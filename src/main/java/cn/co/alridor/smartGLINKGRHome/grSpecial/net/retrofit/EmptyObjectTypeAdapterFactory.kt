package cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * The GR API answers "data":{} where it has nothing to give; read that empty object as null, so
 * a String or bean field doesn't fail on it.
 */
class EmptyObjectTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        val delegate = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) = delegate.write(out, value)

            override fun read(reader: JsonReader): T? {
                val tree = Streams.parse(reader)
                if (tree is JsonObject && tree.size() == 0) return null
                return delegate.fromJsonTree(tree)
            }
        }
    }
}
