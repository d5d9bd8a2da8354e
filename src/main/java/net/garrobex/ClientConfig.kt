/*
 * Holds immutable network client settings that the nested Builder assembles, with build() filling
 * every unset value with a default. Any executor not supplied becomes a DelegatingExecutor over a
 * fixed-size thread pool sized at half the processor count plus one. The retry count defaults to
 * zero and the base URL to a localhost address, while unset timeouts stay null. Callers read the
 * values back through the getters, and getUrlMapper returns null whatever was configured.
 */
package net.garrobex

import executor.DelegatingExecutor
import okhttp3.Interceptor
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ClientConfig private constructor(
    private val ioExecutor: Executor,
    private val networkExecutor: Executor,
    private val callbackExecutor: Executor,
    private val connectTimeout: Pair<Long, TimeUnit>?,
    private val readTimeout: Pair<Long, TimeUnit>?,
    private val writeTimeout: Pair<Long, TimeUnit>?,
    private val retryCount: Int,
    private val interceptor: Interceptor?,
    private val baseUrl: String,
    private val isLoggingEnabled: Boolean,
    private val isRetryOnFailure: Boolean,
    private val isGzipEnabled: Boolean
) {
    fun getIoExecutor() = ioExecutor

    fun getNetworkExecutor() = networkExecutor

    fun getCallbackExecutor() = callbackExecutor

    fun getConnectTimeout() = connectTimeout

    fun getReadTimeout() = readTimeout

    fun getWriteTimeout() = writeTimeout

    fun getRetryCount() = retryCount

    fun getInterceptor() = interceptor

    fun getBaseUrl() = baseUrl

    /**
     * Returns null for every configuration.
     */
    fun getUrlMapper(): UrlMapper? = null

    fun isLoggingEnabled() = isLoggingEnabled

    fun isRetryOnFailure() = isRetryOnFailure

    fun isGzipEnabled() = isGzipEnabled

    companion object {
        /**
         * Keep-alive for idle pool threads. Because allowCoreThreadTimeOut(true) is set, it also
         * applies to core threads, so an idle pool can shrink to zero threads.
         */
        private val keepAliveTimeout = Pair(60L, TimeUnit.SECONDS)
    }

    private object Defaults {
        fun newThreadPool(maxThreads: Int): Executor {
            return DelegatingExecutor {
                // Core and maximum sizes are equal and the LinkedBlockingQueue is unbounded, so
                // tasks beyond maxThreads wait in the queue instead of being rejected.
                ThreadPoolExecutor(
                    maxThreads, maxThreads,
                    keepAliveTimeout.first, keepAliveTimeout.second,
                    LinkedBlockingQueue()
                ).apply { allowCoreThreadTimeOut(true) }
            }
        }

        fun halfCoreThreads(): Int {
            val coreSize = Runtime.getRuntime().availableProcessors()
            // Uses integer division: 8 processors give 4 + 1 = 5 threads, and 1 processor gives 0
            // + 1 = 1, so the result is never below one.
            return (coreSize / 2) + 1
        }

        fun noRetries(): Int {
            return 0
        }
    }

    interface UrlMapper {
        fun mapUrl(url: String?): String
    }

    open class Builder {
        /**
         * For every nullable field below, null means build() substitutes a default.
         */
        private var ioThreads: Int? = null
        private var networkThreads: Int? = null
        private var callbackThreads: Int? = null
        private var retryCount: Int? = null
        private var connectTimeout: Pair<Long, TimeUnit>? = null
        private var readTimeout: Pair<Long, TimeUnit>? = null
        private var writeTimeout: Pair<Long, TimeUnit>? = null
        private var interceptor: Interceptor? = null
        private var baseUrl: String? = null
        private var ioExecutor: Executor? = null
        private var networkExecutor: Executor? = null
        private var callbackExecutor: Executor? = null
        private var isLoggingEnabled: Boolean = false
        /**
         * Retry on failure is on unless changed.
         */
        private var isRetryOnFailure: Boolean = true
        private var isGzipEnabled: Boolean = false

        fun setBaseUrl(baseUrl: String) = apply { this.baseUrl = baseUrl }

        fun setGzipEnabled(gzipEnabled: Boolean) =
            apply { this.isGzipEnabled = gzipEnabled }

        fun setIoThreads(ioThreads: Int) = apply { this.ioThreads = ioThreads }

        fun setLoggingEnabled(isEnabled: Boolean) = apply { this.isLoggingEnabled = isEnabled }

        fun setRetryCount(retryCount: Int) = apply {
            // Zero is accepted and means no retries; a negative value throws
            // IllegalArgumentException.
            require(retryCount >= 0) { "Retry number $retryCount. Number must be greater than 1" }
            this.retryCount = retryCount
        }

        /**
         * Each call creates new thread pools for any executor not supplied, so configs built
         * separately never share default pools.
         */
        open fun build(): ClientConfig {
            val networkExecutor = networkExecutor ?: Defaults.newThreadPool(
                networkThreads ?: Defaults.halfCoreThreads()
            )
            val ioExecutor = ioExecutor ?: Defaults.newThreadPool(
                ioThreads ?: Defaults.halfCoreThreads()
            )
            val callbackExecutor = callbackExecutor ?: Defaults.newThreadPool(
                callbackThreads ?: Defaults.halfCoreThreads()
            )
            return ClientConfig(
                ioExecutor, networkExecutor, callbackExecutor,
                connectTimeout, readTimeout, writeTimeout,
                retryCount ?: Defaults.noRetries(),
                interceptor, baseUrl ?: "http://localhost/",
                isLoggingEnabled, isRetryOnFailure, isGzipEnabled
            )
        }
    }
}
