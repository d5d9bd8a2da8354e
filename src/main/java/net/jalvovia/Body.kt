/*
 * Sealed request body; ContentBody carries content, media type and payload.
 */
package net.jalvovia

sealed class Body {

	class ContentBody(val content: String?, val mediaType: String?, val body: Any?) : Body()
}
