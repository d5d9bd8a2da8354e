/*
 * Describes an HTTP call that can only be made through a builder, since the constructor is
 * private. newBuilder fixes the response Type, chained calls set url, headers and body, and build
 * packs these into an HttpRequest whose url and method go to BaseUrlHolder.
 */
package net.jalvovia

import java.lang.reflect.Type
import net.garrobex.BaseUrlHolder

class HttpRequest<T> private constructor(
	method: String?,
	url: String,
	val responseClass: Type?,
	val body: Body,
	private val headers: Map<String, String>
) : BaseUrlHolder(url, method) {

	/**
	 * Returns a toMap snapshot rather than the stored map.
	 */
	fun headers(): Map<String, String> = headers.toMap()

	interface RequestBuilder {
		fun url(url: String): RequestBuilder
		fun headers(headers: Map<String, String>): RequestBuilder
		fun body(jsonObject: Any): RequestBuilder
		fun build(): HttpRequest<*>
	}

	private class RequestBuilderImpl(private val responseType: Type) : RequestBuilder {

		private var url = ""
		private var method: String? = null
		private var body: Body? = null

		private val headers = HashMap<String, String>()

		override fun url(url: String): RequestBuilderImpl {
			this.url = url
			return this
		}

		override fun headers(headers: Map<String, String>): RequestBuilderImpl {
			// Headers merge across calls, and a repeated key keeps the latest value.
			headers.forEach { this.headers[it.key] = it.value }
			return this
		}

		override fun body(jsonObject: Any): RequestBuilderImpl {
			// Content and media type are left null, and a later call replaces the earlier body.
			body = Body.ContentBody(null, null, jsonObject)
			return this
		}

		override fun build(): HttpRequest<*> {
			// Throws IllegalArgumentException if body was never set; url defaults to an empty
			// string.
			require(body != null) { "Must set a method" }
			return HttpRequest<Any>(method, url, responseType, body!!, headers)
		}
	}

	override fun toString(): String {
		return with(StringBuilder()) {
			append("HttpRequest{")
			append("responseType=${responseClass}")
			append(", method=${body}")
			append(", url=${url}")
			if (headers.isNotEmpty()) {
				append(", headers=[")
				// isFirst puts separators only between entries, e.g. a=1 and b=2 print as
				// headers=[a=1, b=2].
				var isFirst = true
				headers.forEach {
					if (isFirst) isFirst = false else append(", ")
					append("${it.key}=${it.value}")
				}
				append("]")
			}
			append("}")
		}.toString()
	}

	companion object {
		fun newBuilder(responseType: Type): RequestBuilder {
			return RequestBuilderImpl(responseType)
		}
	}
}
