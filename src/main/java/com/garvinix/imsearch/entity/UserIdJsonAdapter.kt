package com.garvinix.imsearch.entity

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Gson adapter for user ids, which the server sends either as a number (123) or as a string
 * ("123"). Both are read as the String "123"; JSON null reads as "". Ids are always written back
 * as JSON strings.
 */
class UserIdJsonAdapter : TypeAdapter<String>() {

    override fun write(out: JsonWriter, value: String?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(value)
        }
    }

    override fun read(reader: JsonReader): String {
        return when (reader.peek()) {
            JsonToken.NULL -> {
                reader.nextNull()
                ""
            }
            JsonToken.NUMBER -> {
                // nextString keeps the literal digits, so large ids lose no precision. A whole
                // number written with a fraction ("123.0") is cut back to "123".
                val text = reader.nextString()
                if (text.endsWith(".0")) text.dropLast(2) else text
            }
            JsonToken.BOOLEAN -> reader.nextBoolean().toString()
            else -> reader.nextString()
        }
    }
}
