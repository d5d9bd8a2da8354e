/*
 * Wraps a BaseDownloadHandler receiver as a suspend function value, so invoking it with a task and
 * a flag forwards both to that handler's retryTask.
 */
package com.oplus.aod.supportapp

import app.download.DownloadTask
import kotlin.jvm.internal.FunctionReferenceImpl

internal class BaseDownloadHandlerShouldBeRetriedClosure2x1(receiver: Any?) :
    FunctionReferenceImpl(3, receiver, BaseDownloadHandler::class.java, "retryTask", "retryTask(Lcom/oplus/uxsupportlib/solnetra/download/DownloadTask;ZLkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend (DownloadTask<ZipInput>, Boolean) -> Unit {

    override suspend fun invoke(p1: DownloadTask<ZipInput>, p2: Boolean) {
        (receiver as BaseDownloadHandler<*>).retryTask(p1, p2)
    }
}
