/*
 * Converts with Gson: request objects become JSON text in a UTF-8 application/json body, and
 * response text is parsed into the type the factory was asked for.
 */
package net.converter

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.lang.reflect.Type

/** [Converter.Factory] over Gson: request objects go out as JSON bodies, responses are read from JSON. */
class GsonConverter(private val gson: Gson) : Converter.Factory {

    override fun requestBodyConverter(type: Type): Converter<Any?, Any> = object : Converter<Any?, Any> {
        // A null value is written as the JSON text null.
        override fun convert(value: Any?): Any = gson.toJson(value).toRequestBody(JSON)
    }

    override fun responseBodyConverter(type: Type): Converter<String, Any> = object : Converter<String, Any> {
        // Uses the type passed to responseBodyConverter, so generic types such as lists parse with
        // their element type.
        override fun convert(value: String): Any = gson.fromJson(value, type)
    }

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
