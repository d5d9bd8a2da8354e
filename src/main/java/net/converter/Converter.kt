package net.converter

import java.lang.reflect.Type

/** Turns a request object into a request body, and a response text into an object of the requested type. */
interface Converter<F, T> {
    fun convert(value: F): T

    interface Factory {
        fun requestBodyConverter(type: Type): Converter<Any?, Any>

        fun responseBodyConverter(type: Type): Converter<String, Any>
    }
}
