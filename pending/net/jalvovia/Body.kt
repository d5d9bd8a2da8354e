package net.jalvovia

sealed class Body {

	class ContentBody(val name: String?, val contentType: String?, val jsonObject: Any?) : Body()
}
