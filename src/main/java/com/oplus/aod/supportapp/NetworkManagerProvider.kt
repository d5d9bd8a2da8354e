/*
 * Lazily builds one NetworkClient with 3 retries, 8 IO threads, logging and gzip, and keeps it
 * until destroyInstance clears it.
 */
package com.oplus.aod.supportapp

import android.content.Context
import com.oplus.aod.supportapp.bean.Singleton
import net.garrobex.ClientConfig
import net.garrobex.NetworkClient

object NetworkManagerProvider {
    private const val MAX_RETRY = 3
    private const val THREAD_DOWNLOAD = 8

    private val sSingleton = Singleton<NetworkClient>()

    fun destroyInstance() {
        synchronized(this) {
            synchronized(sSingleton) {
                sSingleton.mInstance = null
            }
        }
    }

    /**
     * Double-checked locking: baseUrl is used only when the client is first built, so later calls
     * get the existing client even when they pass a different URL.
     */
    fun getInstance(context: Context, baseUrl: String): NetworkClient {
        var mInstance: NetworkClient? = sSingleton.mInstance
        if (mInstance == null) {
            synchronized(sSingleton) {
                mInstance = sSingleton.mInstance
                if (mInstance == null) {
                    // The application context avoids tying the cached client to a short-lived
                    // context.
                    val appContext = context.applicationContext
                    mInstance = NetworkClient.create(appContext, ClientConfig.Builder().setBaseUrl(baseUrl).setRetryCount(MAX_RETRY).setIoThreads(THREAD_DOWNLOAD).setLoggingEnabled(true)
                        .setGzipEnabled(true).build())
                    sSingleton.mInstance = mInstance
                }
            }
        }

        return mInstance as NetworkClient
    }
}
