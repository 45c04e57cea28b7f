package com.common.net

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class StringTypeAdapter : TypeAdapter<String>() {

    /**
     * Any failure while writing is swallowed, leaving the writer at whatever point it reached.
     */
    override fun write(writer: JsonWriter, value: String?) {
        try {
            if (value == null) {
                writer.nullValue()
            } else {
                writer.value(value)
            }
        } catch (e: Exception) {//不对重复写入数据的情况区分,如果有需要就自己修改
        }
    }

    /**
     * JSON null and any read failure both become "", so a String field read through this adapter
     * is never null; a value that is no string is skipped, so the rest of the object still reads.
     */
    override fun read(reader: JsonReader): String {
        try {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return ""
            }
            return reader.nextString()
        } catch (e: Exception) {
            reader.skipValue()
            return ""
        }
    }
}
