/*
 * Lets concurrent callers share one run of a suspend block. While a job is registered in
 * mActiveJob, later callers await that job's result or exception instead of starting their own.
 * The slot is claimed by compare-and-set and is cleared when that job completes.
 */
package com.oplus.aod.supportapp

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.yield
import java.util.concurrent.atomic.AtomicReference

class CoroutineRunner<ResultType> {
    private val mActiveJob = AtomicReference<Deferred<ResultType>?>()

    suspend fun joinPreviousOrRun(block: suspend () -> ResultType): ResultType {
        mActiveJob.get()?.let { return@joinPreviousOrRun it.await() }
        return coroutineScope {
            // Starting LAZY means block runs only after this job wins the slot; a losing job is
            // cancelled before it starts.
            val newJob = async(start = CoroutineStart.LAZY) { block() }
            // Clears the slot only if it still holds this job.
            newJob.invokeOnCompletion { mActiveJob.compareAndSet(newJob, null) }
            while (true) {
                when {
                    mActiveJob.compareAndSet(null, newJob) ->
                        return@coroutineScope newJob.await()
                    else -> {
                        // A null here means the slot emptied after the failed set, so the loop
                        // yields and retries the claim.
                        val previousJob = mActiveJob.get()
                        when {
                            previousJob != null -> {
                                newJob.cancel()
                                return@coroutineScope previousJob.await()
                            }
                        }
                    }
                }
                yield()
            }
            @Suppress("UNREACHABLE_CODE")
            error("unreachable")
        }
    }
}
