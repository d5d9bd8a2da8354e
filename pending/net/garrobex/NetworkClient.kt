package net.garrobex

import android.content.Context
import androidx.lifecycle.LiveData
import app.download.DownloadRequest
import app.download.DownloadTask
import app.solnetra.UxLogger
import app.http.HttpRequest
import app.http.HttpResponse
import download.DownloadManager
import download.DownloadManagerImpl
import http.HttpRequestManager
import http.HttpRequestManagerImpl
import upload.UploadManager
import com.oplus.uxsupportlib.uxnetwork.internal.upload.UploadManagerImpl
import g5.s_2
import R4.D_2
import R4.w_2
import R4.z_2
import java.io.IOException

class NetworkClient private constructor(context: Context, private val config: ClientConfig) {
    private val taskScheduler: DownloadManager
    private val httpClient: z_2
    private val retrofit: s_2
    private val requestHandler: HttpRequestManager
    private val uploadManager: UploadManager
    private val networkMonitor = UxLogger(
        when {
            config.isLoggingEnabled() && config.isRetryOnFailure() -> 1
            config.isLoggingEnabled() -> 2
            else -> 0
        }
    )

    fun getTask(taskId: Long): DownloadTask {
        return taskScheduler.getTask(taskId)
    }

    fun cancelTasks(vararg taskId: Long) {
        taskScheduler.cancelTasks(*taskId)
    }

    init {
        httpClient = z_2.a_2().apply {
            val retryInterceptor = RetryInterceptor(config.getRetryCount())
            a(retryInterceptor)
            config.getConnectTimeout()?.let {
                c(it.c(), it.d())
            }
            config.getReadTimeout()?.run {
                I(c(), d())
            }
            config.getWriteTimeout()?.run {
                J(c(), d())
            }
            config.getInterceptor()?.let { d(it) }
        }.b()
        retrofit = s_2.b_2()
            .e(httpClient)
            .b(config.getBaseUrl())
            .c()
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
        uploadManager = UploadManagerImpl(retrofit, networkMonitor, config)
        config.getUrlMapper()
    }

    fun enqueue(request: DownloadRequest): Long {
        return taskScheduler.enqueue(request)
    }

    fun cancel(taskId: Long) {
        taskScheduler.cancel(taskId)
    }

    fun isTaskActive(taskId: Long): Boolean {
        return taskScheduler.isTaskActive(taskId)
    }

    fun observeTask(taskId: Long): LiveData<*> {
        return taskScheduler.observeTask(taskId)
    }

    fun execute(apiRequest: HttpRequest): HttpResponse {
        return requestHandler.execute(apiRequest)
    }

    private class RetryInterceptor(private val maxRetries: Int) : w_2 {
        override fun a(chain: w_2.a_2): D_2 {
            val request = chain.a()

            var response : D_2? = null

            var exception: IOException? = null

            try {
                response = chain.b(request)
            } catch (e: IOException) {
                exception = e
            }

            // Repeats the call while there is no successful response, at most maxRetries times
            var tryCount = 0
            while ((response == null || !response.g()) && tryCount < maxRetries) {
                tryCount++

                if (response != null && response.a() != null) {
                    response.close()
                }
                response = null
                try {
                    response = chain.b(request)
                } catch (e: IOException) {
                    exception = e
                }
            }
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
