/*
 * Fetches the AOD support-app list over HTTP on the IO dispatcher and turns the outcome into a
 * Resource. getSupportAppData builds a request that carries the AOD aid and the lowercased device
 * brand, then runs it through the network manager that NetworkDomainManager supplies.
 * toSupportAppList sorts the transport result into empty, failure or success. For a success body
 * it checks the body's own status, and toData validates the payload and copies it. One instance is
 * shared through getInstance until destroyInstance clears it, so the next getInstance builds a new
 * one.
 */
package com.oplus.aod.supportapp

import android.content.Context
import android.os.Build
import com.google.gson.reflect.TypeToken
import com.oplus.aod.supportapp.bean.ErrorType
import com.oplus.aod.supportapp.bean.Resource
import com.oplus.aod.supportapp.bean.Singleton
import com.oplus.aod.util.LogUtil
import net.jalvovia.HttpRequest
import net.jalvovia.HttpResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class SupportAppRemoteDataDownloader(
    private val mContext: Context,
    private val mNetworkDomainManager: NetworkDomainManager
) : SupportAppRemoteDataSource {

    /**
     * Returns null unless the response succeeded, has data and has a non-empty list. Only the
     * empty-list case is logged; a null data or null list returns silently.
     */
    private fun toData(response: SupportAppRemoteResponse<SupportAppFeature>): SupportAppRemoteData? {
        if (!response.isSuccessful()) return null

        val remoteData = response.data ?: return null

        (remoteData.list ?: return null).let {
            if (it.isEmpty()) {
                LogUtil.error(
                    "AodApk--", "SupportAppRemoteDataDownloader", "parse remote response support app list is Null "
                )
                return null
            }
        }

        return SupportAppRemoteData(
            bizVersion = remoteData.bizVersion,
            bizId = remoteData.bizId,
            fileHost = remoteData.fileHost,
            list = remoteData.list,
            flowGovernFlag = remoteData.flowGovernFlag
        )
    }

    /**
     * Empty becomes EMPTY_RESPONSE. Failure becomes REQUEST_ERROR and logs only the error's class
     * name. Success goes on to the body checks below.
     */
    private fun toSupportAppList(httpResponse: HttpResponse<*>): Resource<SupportAppRemoteData?> {
        return when (httpResponse) {
            is HttpResponse.Empty -> {
                LogUtil.error("AodApk--", "SupportAppRemoteDataDownloader", "Empty response data")
                Resource.newErrorInstance(ErrorType.EMPTY_RESPONSE)
            }

            is HttpResponse.Failure -> {
                LogUtil.error(
                    "AodApk--",
                    "SupportAppRemoteDataDownloader",
                    "Error network request: ${httpResponse.error::class.simpleName}"
                )
                Resource.newErrorInstance(ErrorType.REQUEST_ERROR)
            }

            is HttpResponse.Success<*> -> {
                // The unchecked cast matches the TypeToken that getSupportAppData passed to the
                // request builder, which sets the type the body is parsed into.
                val data = httpResponse.data
                        as SupportAppRemoteResponse<SupportAppFeature>?
                if (data == null) {
                    LogUtil.normal("AodApk--", "SupportAppRemoteDataDownloader", "Empty response data")
                    Resource.newErrorInstance(ErrorType.EMPTY_RESPONSE)
                } else if (data.isNoUpdate()) {
                    LogUtil.normal("AodApk--", "SupportAppRemoteDataDownloader", "No update response data")
                    Resource.newSuccessInstance(null)
                } else if (data.isSuccessful()) {
                    // Because the log string calls toData, a payload that toData rejects logs as
                    // "null".
                    LogUtil.normal("AodApk--", "SupportAppRemoteDataDownloader", "New data response${toData(data)}")
                    val remoteData = toData(data)
                    if (remoteData != null) {
                        Resource.newSuccessInstance(remoteData)
                    } else {
                        // A successful status with missing data or an empty list becomes
                        // ILLEGAL_RESPONSE rather than a request error.
                        Resource.newErrorInstance(ErrorType.ILLEGAL_RESPONSE)
                    }
                } else {
                    // Any other status code is treated as a request failure.
                    LogUtil.normal(
                        "AodApk--",
                        "SupportAppRemoteDataDownloader",
                        "Error response: code ${data.code}, message ${data.success}"
                    )
                    Resource.newErrorInstance(ErrorType.REQUEST_ERROR)
                }
            }
        }
    }

    override suspend fun getSupportAppData(): Resource<SupportAppRemoteData?> {
        // The request runs on the IO dispatcher, so the calling coroutine suspends instead of
        // blocking its thread.
        return withContext(Dispatchers.IO) {
            val builder = HttpRequest.newBuilder(
                object : TypeToken<SupportAppRemoteResponse<SupportAppFeature>>() {}.type
            )
            val headers = getBaseHeaders(HEADER_DEFAULT_VALUE, mContext)
            // The ENGLISH locale keeps locale-specific case rules, such as Turkish dotted and
            // dotless i, from changing the brand sent as the condition.
            val brand = Build.BRAND.lowercase(Locale.ENGLISH)
            LogUtil.normal("AodApk--", "SupportAppRemoteDataDownloader", "brand=$brand")

            // The manager may be null. In that case execute is skipped and httpResponse stays
            // null.
            val networkManager = mNetworkDomainManager.getNetworkManager(mContext, null)
            val httpResponse = networkManager?.execute(
                builder.url(PATH_SUPPORT_APP_DATA)
                    .body(
                        SupportAppRemoteRequest(
                            mutableListOf(AId(aid = AID_AOD)),
                            mapOf(CONDITION_BRAND to brand)
                        )
                    )
                    .headers(headers)
                    .build()
            )
            // A missing network manager is reported as REQUEST_ERROR, the same result as a
            // transport failure.
            if (httpResponse == null) {
                LogUtil.normal(
                    "AodApk--", "SupportAppRemoteDataDownloader", "Error network request: domain url doesn't obtain"
                )
                Resource.newErrorInstance(ErrorType.REQUEST_ERROR)
            } else {
                toSupportAppList(httpResponse)
            }
        }
    }

    companion object {
        private const val AID_AOD = "aodscene"
        private const val CONDITION_BRAND = "brand"
        private const val HEADER_DEFAULT_VALUE = "EMPTY"
        private const val PATH_SUPPORT_APP_DATA = "/enum/v1/child"

        private val INSTANCE = Singleton<SupportAppRemoteDataDownloader>()

        /**
         * Only the application context is kept, so the shared instance does not hold an Activity.
         * Once an instance exists, later calls return it and ignore the context and manager passed
         * in.
         */
        fun getInstance(
            context: Context, networkDomainManager: NetworkDomainManager
        ): SupportAppRemoteDataDownloader {
            // Double-checked locking: only lock when no instance exists yet
            return INSTANCE.mInstance ?: synchronized(INSTANCE) {
                INSTANCE.mInstance ?: SupportAppRemoteDataDownloader(
                    context.applicationContext,
                    networkDomainManager
                ).also {
                    INSTANCE.mInstance = it
                }
            }
        }

        /**
         * The instance is cleared under the same lock that getInstance uses for creation, so a
         * clear cannot interleave with the creation step inside that lock.
         */
        fun destroyInstance() {
            synchronized(INSTANCE) {
                INSTANCE.mInstance = null
            }
        }
    }
}
