package net.garrobex

abstract class BaseUrlHolder(
    private val url: String,
    private val fallbackUrl: String?
) {
    fun getUrl() = url

    fun getFallbackUrl() = fallbackUrl
}
