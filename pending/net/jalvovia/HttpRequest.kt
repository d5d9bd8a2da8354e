package net.jalvovia

import java.lang.reflect.Type
import net.garrobex.BaseUrlHolder
import util.copyOf

class HttpRequest private constructor(
	method: String?,
	url: String,
	val responseType: Type,
	val body: Body,
	private val headers: Map<String, String>
) : BaseUrlHolder(url, method) {

	fun getHeaders(): Map<String, String> = headers.copyOf()

	interface RequestBuilder {
		fun url(url: String): RequestBuilder
		fun headers(headers: Map<String, String>): RequestBuilder
		fun jsonBody(jsonObject: Any): RequestBuilder
		fun build(): HttpRequest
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
			headers.forEach { this.headers[it.key] = it.value }
			return this
		}

		override fun jsonBody(jsonObject: Any): RequestBuilderImpl {
			body = Body.ContentBody(null, null, jsonObject)
			return this
		}

		override fun build(): HttpRequest {
			require(body != null) { "Must set a method" }
			return HttpRequest(method, url, responseType, body!!, headers)
		}
	}

	override fun toString(): String {
		return with(StringBuilder()) {
			append("HttpRequest{")
			append("responseType=${responseType}")
			append(", method=${body}")
			append(", url=${getUrl()}")
			if (headers.isNotEmpty()) {
				append(", headers=[")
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
