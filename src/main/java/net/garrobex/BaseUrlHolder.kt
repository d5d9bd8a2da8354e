/*
 * Abstract base holding a primary URL and an optional, nullable fallback URL.
 */
package net.garrobex

abstract class BaseUrlHolder(
    val url: String,
    val fallbackUrl: String?
)
