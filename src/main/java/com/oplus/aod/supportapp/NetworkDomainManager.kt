/*
 * Supplies the shared NetworkClient through a lazily created singleton, taking the base URL either
 * from the caller or from the domainUrl in AodSettingsHolder's settings. This manager and the
 * client are each created under double-checked locking, and destroyInstance drops both so the next
 * request builds them again.
 */
package com.oplus.aod.supportapp

import android.content.Context
import com.oplus.aod.supportapp.bean.Singleton
import com.oplus.aod.util.LogUtil
import net.garrobex.NetworkClient
import feature.AodSettingsHolder

class NetworkDomainManager {
    private lateinit var mNetworkManager: NetworkClient

    fun destroyInstance() {
        synchronized(this) {
            synchronized(sSingleton) {
                sSingleton.mInstance = null
            }

            NetworkManagerProvider.destroyInstance()
        }
    }

    /**
     * Because NetworkManagerProvider caches its client, the baseUrl or domain only takes effect
     * when no client exists yet; an empty domain returns null without touching mNetworkManager.
     */
    fun getNetworkManager(context: Context, baseUrl: String?): NetworkClient? {
        return if (baseUrl != null) {
            NetworkManagerProvider.getInstance(context, baseUrl)
        } else {
            val domain: String = AodSettingsHolder.getSettings(context).domainUrl
            LogUtil.error(
                "AodApk--", "NetworkDomainManager", "domainUrl=$domain"
            )

            if (domain.isEmpty()) {
                LogUtil.error(
                    "AodApk--", "NetworkDomainManager", "domainUrl is not set"
                )
                return null
            }

            mNetworkManager = NetworkManagerProvider.getInstance(context, domain)
            mNetworkManager
        }
    }

    companion object {
        private val sSingleton = Singleton<NetworkDomainManager>()

        /**
         * The unlocked first read skips synchronization once the instance exists; the second read
         * inside the lock stops two threads from both constructing one.
         */
        val instance: NetworkDomainManager
            get() {
                var mInstance = sSingleton.mInstance
                if (mInstance == null) {
                    synchronized(sSingleton) {
                        mInstance = sSingleton.mInstance
                        if (mInstance == null) {
                            mInstance = NetworkDomainManager()
                            sSingleton.mInstance = mInstance
                        }
                    }
                }

                return mInstance as NetworkDomainManager
            }
    }
}
