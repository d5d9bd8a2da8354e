/*
 * Wires a ClientConfig into an OkHttp client, a Retrofit instance over that client, and two
 * managers that share the Retrofit instance, the config and one UxLogger. The download manager
 * handles queued tasks addressed by id, and the request manager sends single HTTP requests. The
 * init block must build httpClient before retrofit, and retrofit before both managers. Instances
 * come only from create(), which builds a default config when given null.
 */
package net.garrobex

import android.content.Context
import androidx.lifecycle.LiveData
import app.download.DownloadRequest
import app.download.DownloadTask
import app.solnetra.UxLogger
import net.jalvovia.HttpRequest
import net.jalvovia.HttpResponse
import download.DownloadManager
import download.DownloadManagerImpl
import http.HttpRequestManager
import http.HttpRequestManagerImpl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import java.io.IOException

class NetworkClient private constructor(context: Context, private val config: ClientConfig) {
    private val taskScheduler: DownloadManager
    private val httpClient: OkHttpClient
    private val retrofit: Retrofit
    private val requestHandler: HttpRequestManager
    /**
     * Logger mode comes from two flags: logging with retry gives 1, logging alone gives 2, and no
     * logging gives 0 regardless of retry.
     */
    private val networkMonitor = UxLogger(
        when {
            config.isLoggingEnabled() && config.isRetryOnFailure() -> 1
            config.isLoggingEnabled() -> 2
            else -> 0
        }
    )

    fun getTask(taskId: Long): DownloadTask? {
        return taskScheduler.getTaskInfo(taskId)
    }

    fun cancelTasks(vararg taskId: Long) {
        taskScheduler.cancel(*taskId)
    }

    /**
     * Runs after the property initializers above it, so networkMonitor is already set when it is
     * handed to the managers.
     */
    init {
        httpClient = OkHttpClient.Builder().apply {
            // The retry logic is an application interceptor. The configured interceptor is added
            // as a network interceptor, so it sees each retry attempt as a separate call.
            val retryInterceptor = RetryInterceptor(config.getRetryCount())
            addInterceptor(retryInterceptor)
            config.getConnectTimeout()?.let {
                connectTimeout(it.first, it.second)
            }
            config.getReadTimeout()?.run {
                readTimeout(first, second)
            }
            config.getWriteTimeout()?.run {
                writeTimeout(first, second)
            }
            config.getInterceptor()?.let { addNetworkInterceptor(it) }
        }.build()
        retrofit = Retrofit.Builder()
            .client(httpClient)
            .baseUrl(config.getBaseUrl())
            .build()
        requestHandler = HttpRequestManagerImpl(
            retrofit,
            networkMonitor,
            config
        )
        taskScheduler = DownloadManagerImpl(
            context.applicationContext,
            retrofit,
            networkMonitor,
            config
        )
        config.getUrlMapper()
    }

    fun enqueue(request: DownloadRequest): Long {
        return taskScheduler.enqueue(request)
    }

    fun pause(taskId: Long) {
        taskScheduler.pause(taskId)
    }

    fun resume(taskId: Long): Boolean {
        return taskScheduler.resume(taskId)
    }

    fun observeTask(taskId: Long): LiveData<DownloadTask> {
        return taskScheduler.observe(taskId)
    }

    fun execute(apiRequest: HttpRequest<*>): HttpResponse<*> {
        return requestHandler.send(apiRequest)
    }

    /**
     * Makes up to maxRetries + 1 attempts in total. For example, with maxRetries 2 and three
     * failures, proceed runs three times and the last result is used.
     */
    private class RetryInterceptor(private val maxRetries: Int) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()

            var response : Response? = null

            var exception: IOException? = null

            try {
                response = chain.proceed(request)
            } catch (e: IOException) {
                exception = e
            }

            // Repeats the call while there is no successful response, at most maxRetries times
            var tryCount = 0
            while ((response == null || !response.isSuccessful) && tryCount < maxRetries) {
                tryCount++

                if (response != null && response.body != null) {
                    // The previous response must be closed before proceed is called again on the
                    // same chain.
                    response.close()
                }
                // Clearing the response means a failed retry leaves it null, so the loop repeats
                // and the last exception is kept.
                response = null
                try {
                    response = chain.proceed(request)
                } catch (e: IOException) {
                    exception = e
                }
            }
            // A null response here only follows a caught IOException, so exception is set and gets
            // rethrown. An unsuccessful response, such as a 500, is returned as is once retries
            // run out.
            return response ?: throw exception!!
        }
    }

    companion object {
        fun create(context: Context, config: ClientConfig?): NetworkClient {
            val nonNullConfig = config ?: ClientConfig.Builder().build()
            return NetworkClient(context, nonNullConfig)
        }
    }
}
