/*
 * Validates http(s) base URLs and status codes, and builds a request URL: an absolute url is used
 * as is, otherwise the mapped fallback base is prefixed.
 */
package app.solnetra

import net.garrobex.BaseUrlHolder
import net.garrobex.ClientConfig

fun String.checkBaseUrlSpecification() =
        startsWith("https://", ignoreCase = true) ||
                startsWith("http://", ignoreCase = true)

fun isValidStatusCode(code: Int): Boolean =
        code in 100..600

fun resolveBaseUrl(
      mapper: ClientConfig.UrlMapper?,
      request: BaseUrlHolder,
): String = when {
    request.url.checkBaseUrlSpecification() -> request.url
    else -> mapper?.mapUrl(request.fallbackUrl)?.also {
        require(it.checkBaseUrlSpecification()) { "Base url:${request.url} must start with 'https//' or 'http://'." }
    }.orEmpty() + request.url
}
