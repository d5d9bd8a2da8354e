/*
 * Runs control of a download job through one worker coroutine. Start, pause, resume and cancel
 * requests, task change callbacks and retry requests all become commands on a channel, and the
 * worker handles them one at a time in the order they were queued. A compare-and-set state machine
 * over the status codes decides which control requests take effect. Subclasses do the actual work
 * through the abstract do and on hooks. Retry strategies are asked in insertion order when a task
 * fails, and are told when a task is released. After release, the four control methods and
 * onChanged queue nothing more, the channel is closed, and the loop ends once buffered commands
 * are drained.
 */
package com.oplus.aod.supportapp

import android.util.LongSparseArray
import androidx.core.util.forEach
import androidx.lifecycle.Observer
import app.download.DownloadTask
import com.oplus.aod.supportapp.bean.DownloadInfo
import com.oplus.aod.supportapp.bean.ErrorType
import com.oplus.aod.util.LogUtil
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.yield

/**
 * As an Observer, the handler receives each task update in onChanged, which queues it for the
 * worker loop.
 */
abstract class BaseDownloadHandler<T : Any>(workScope: CoroutineScope) : DownloadHandler<T>,
    Observer<DownloadTask> {

    /**
     * moveToStatus defines which of these codes may follow which, and getDownloadInfoStatus maps
     * them to DownloadInfo statuses.
     */
    protected object Status {
        const val INIT = 1
        const val STARTED = 2
        const val PAUSED = 3
        const val RESUMED = 4
        const val PREPARING = 5
        const val CANCELED = 6
        const val SUCCESS = 7
    }

    /**
     * Changed only through compareAndSet in moveToStatus, so a move from the worker loop and one
     * from release cannot both succeed from the same starting value.
     */
    private val mStatus = AtomicInteger(Status.INIT)
    /**
     * Guarded by mReleaseLock and never reset once set to true.
     */
    private var mIsReleased = false
    private val mReleaseLock: Mutex = Mutex()

    /**
     * A capacity of Int.MAX_VALUE makes the channel unlimited, so send never suspends and trySend
     * fails only after close.
     */
    private val mCommandChannel = Channel<Command>(Int.MAX_VALUE)

    private val mRetryStrategies = mutableListOf<DownloadRetryStrategy<DownloadTask>>()
    /**
     * Holds non-resumable retry requests that arrived while the handler was not downloading, keyed
     * by taskId so a repeated request replaces the earlier one. Only the worker loop touches it.
     */
    private val mPendingRestartTask = LongSparseArray<DownloadTask>()

    private sealed class Command {
        class MoveStatus(val status: Int) : Command()
        class TaskChanged(val task: DownloadTask) : Command()
        class RetryTask(val task: DownloadTask, val canResume: Boolean) : Command()
    }

    /**
     * Holds the last handled version of each task by taskId, used to drop repeated callbacks.
     */
    private val mHandledTaskRecords: ConcurrentMap<Long, DownloadTask> =
        ConcurrentHashMap<Long, DownloadTask>()

    init {
        // This is the only consumer of mCommandChannel. Each command finishes before the next
        // starts, so hooks called from this loop never overlap one another.
        workScope.launch(Dispatchers.IO) {
            for (command in mCommandChannel) {
                when (command) {
                    is Command.MoveStatus -> {
                        // A rejected transition, such as RESUMED while STARTED, drops the command
                        // without calling any hook.
                        if (moveToStatus(command.status)) {
                            when (command.status) {
                                Status.STARTED -> doStart()
                                Status.RESUMED -> doResume()
                                Status.PAUSED -> {
                                    doPause()
                                    // Restart pending task
                                    if (mPendingRestartTask.size() != 0) {
                                        // Pending tasks are restarted with canResume false right
                                        // after doPause, while the status is already PAUSED. The
                                        // clear afterwards means each stored request restarts at
                                        // most once.
                                        mPendingRestartTask.forEach { _, value ->
                                            doRetryTask(value, false)
                                        }
                                    }
                                    mPendingRestartTask.clear()
                                }

                                Status.CANCELED -> {
                                    // Tasks stored for restart are discarded here, so no later
                                    // pause restarts them.
                                    mPendingRestartTask.clear()
                                    doCancel()
                                }
                            }
                        }
                    }

                    is Command.TaskChanged -> {
                        // Example: if the stored record for task 7 has lastModifyTime 500 and the
                        // new callback also has 500 and the same status, the command is skipped. A
                        // new time or status replaces the record and reaches onTaskChanged.
                        val oldTask = mHandledTaskRecords[command.task.taskId]

                        // Filter out task callbacks that are the same as the last handled version.
                        if (
                            oldTask == null
                            || command.task.lastModifyTime != oldTask.lastModifyTime
                            || command.task.status != oldTask.status
                        ) {
                            mHandledTaskRecords[command.task.taskId] = command.task
                            // A true result makes every strategy, in list order, receive
                            // onTaskRelease for this task.
                            if (onTaskChanged(command.task)) {
                                // It's release
                                for (strategy in mRetryStrategies) {
                                    strategy.onTaskRelease(command.task)
                                }
                            }
                        }
                    }

                    is Command.RetryTask -> {
                        // Only STARTED and RESUMED count as downloading. In any other status, a
                        // resumable retry is logged and dropped, while a non-resumable one waits
                        // for the next accepted PAUSED command.
                        val isDownloading = status.let { it == Status.STARTED || it == Status.RESUMED }
                        if (!isDownloading) {
                            LogUtil.normal("AodApk--", "BaseDownloadHandler", "Reject to retry task ${command.task.taskId}")
                            if (!command.canResume) {
                                mPendingRestartTask.put(command.task.taskId, command.task)
                            }
                        } else {
                            LogUtil.normal("AodApk--", "BaseDownloadHandler", "Retry task ${command.task.taskId}")
                            doRetryTask(command.task, command.canResume)
                        }
                    }
                }
                // Lets other coroutines in workScope run between commands.
                yield()
            }
        }
    }

    /**
     * The send inside block runs while the lock is held, so release cannot set the flag and close
     * the channel between the check and the send. Once released, the return leaves this function
     * without running block.
     */
    private suspend inline fun doIfNotReleasedWithLock(block: () -> Unit) {
        mReleaseLock.withLock {
            if (mIsReleased) return
            block()
        }
    }

    /**
     * runBlocking blocks the calling thread until the lock is free. trySend does not suspend and
     * only reports failure on a closed channel.
     */
    override fun onChanged(task: DownloadTask) {
        runBlocking {
            doIfNotReleasedWithLock {
                mCommandChannel.trySend(Command.TaskChanged(task))
            }
        }
    }

    /**
     * Add a retry strategy
     *
     * We will loop all retry strategies to see if error should be retryed.
     *
     */
    fun addRetryStrategy(strategy: DownloadRetryStrategy<DownloadTask>) {
        mRetryStrategies.add(strategy)
    }

    /**
     * Clear all retry strategy that have been added
     */
    fun clearRetryStrategy() {
        mRetryStrategies.clear()
    }

    /**
     * Retry a task
     *
     * If the handler is not downloading, a task that can't be resumed is kept and restarted
     * on the next pause.
     *
     * @param canResume Whether the task can be resumed
     */
    suspend fun retryTask(task: DownloadTask, canResume: Boolean) {
        // This method does not check the release flag. It is also the callback that
        // shouldBeRetried hands to each strategy.
        mCommandChannel.send(Command.RetryTask(task, canResume))
    }

    override suspend fun start() {
        doIfNotReleasedWithLock {
            mCommandChannel.send(Command.MoveStatus(Status.STARTED))
        }
    }

    override suspend fun pause() {
        doIfNotReleasedWithLock {
            mCommandChannel.send(Command.MoveStatus(Status.PAUSED))
        }
    }

    override suspend fun resume() {
        doIfNotReleasedWithLock {
            mCommandChannel.send(Command.MoveStatus(Status.RESUMED))
        }
    }

    override suspend fun cancel() {
        doIfNotReleasedWithLock {
            mCommandChannel.send(Command.MoveStatus(Status.CANCELED))
        }
    }

    override fun release(force: Boolean) {
        // A forced release cancels only from STARTED, PAUSED or RESUMED, and then runs doCancel on
        // the caller's thread instead of through the queue. From any other status it falls through
        // to the plain release below.
        if (force && moveToStatus(Status.CANCELED)) {
            runBlocking {
                mReleaseLock.withLock {
                    mIsReleased = true
                }
                doCancel()
            }
            mCommandChannel.close()
            return
        }

        // Commands buffered before close are still delivered, and then the worker loop ends.
        runBlocking {
            mReleaseLock.withLock {
                mIsReleased = true
            }
        }
        mCommandChannel.close()
    }

    fun setRetryStrategy(strategy: DownloadRetryStrategy<DownloadTask>, index: Int) {
        // index must be in 0 until size, or the list throws IndexOutOfBoundsException.
        mRetryStrategies[index] = strategy
    }

    fun getRetryStrategies(): MutableList<DownloadRetryStrategy<DownloadTask>> {
        // Returns the live list, so changes made through it affect later retries and releases.
        return mRetryStrategies
    }

    protected open suspend fun beforeDownloadSuccess() {}

    protected abstract suspend fun doStart()

    protected abstract suspend fun doPause()

    protected abstract suspend fun doResume()

    protected abstract suspend fun doCancel()

    protected abstract suspend fun onTaskChanged(task: DownloadTask): Boolean

    /**
     * By default, runs the beforeDownloadSuccess hook and reports success.
     */
    protected open suspend fun prepareDownloadedFile(): Boolean {
        beforeDownloadSuccess()
        return true
    }

    protected abstract suspend fun doRetryTask(task: DownloadTask, canResume: Boolean)

    protected abstract suspend fun onDownloadFinish(success: Boolean)

    protected fun getDownloadInfoStatus(): DownloadInfo.Status {
        // INIT and CANCELED both map to ERROR.
        return when (val currentStatus = status) {
            Status.INIT -> DownloadInfo.Status.ERROR
            Status.STARTED -> DownloadInfo.Status.DOWNLOADING
            Status.PAUSED -> DownloadInfo.Status.PAUSED
            Status.RESUMED -> DownloadInfo.Status.DOWNLOADING
            Status.PREPARING -> DownloadInfo.Status.PREPARING
            Status.CANCELED -> DownloadInfo.Status.ERROR
            Status.SUCCESS -> DownloadInfo.Status.SUCCESS
            else -> throw IllegalArgumentException("Illegal value of status $currentStatus")
        }
    }

    protected fun DownloadTask.getErrorType(): ErrorType {
        // A reason of 1003 gives WRITE_FILE_ERROR; every other reason gives REQUEST_ERROR.
        return if (reason == 1003) {
            ErrorType.WRITE_FILE_ERROR
        } else {
            ErrorType.REQUEST_ERROR
        }
    }

    protected val status: Int
        get() = mStatus.get()

    /**
     * Compute progress of download task according the maximum progress and minimum progress.
     *
     * @return Calculated progress, never larger than [maximum].
     */
    protected fun DownloadTask.getProgress(maximum: Int = 100, minimum: Int = 0): Int {
        if (maximum <= minimum) {
            throw IllegalArgumentException("Value of maximum progress $maximum " +
                    "must be larger than value of minimum progress $minimum")
        }

        // Avoids dividing by a zero or negative total.
        if (totalBytes <= 0) {
            return 0
        }

        // The ratio scales the span maximum minus minimum, and minimum is not added. With 50 of
        // 200 bytes done, defaults give 25, while minimum 20 and maximum 100 give 0.25 × 80 = 20.
        val progress = (downloadedBytes.toDouble() / totalBytes
            .toDouble() * (maximum - minimum)).toInt()

        // Caps overshoot: 300 of 200 bytes would give 150, which is returned as 100.
        return min(progress, maximum)
    }

    protected suspend fun shouldBeRetried(task: DownloadTask, errorType: ErrorType): Boolean {

        for (strategy in mRetryStrategies) {
            // The first strategy returning true decides, and later ones are not consulted.
            // ::retryTask lets a strategy queue its retry on the same command channel.
            if (strategy.onTaskError(task, errorType, ::retryTask)) {
                return true
            }
        }
        return false
    }

    protected fun moveToStatus(index: Int): Boolean {
        // Allowed moves: INIT from CANCELED; STARTED from INIT; PAUSED from STARTED or RESUMED;
        // RESUMED from PAUSED; PREPARING from STARTED, RESUMED or PAUSED; CANCELED from STARTED,
        // PAUSED or RESUMED; SUCCESS from PREPARING.
        when (index) {
            Status.INIT -> {
                return mStatus.compareAndSet(Status.CANCELED, index)
            }

            Status.STARTED -> {
                return mStatus.compareAndSet(Status.INIT, index)
            }

            Status.PAUSED -> {
                // Each compareAndSet is atomic on its own. The chain tries the listed source
                // statuses in order and succeeds on the first that matches the current value.
                if (!mStatus.compareAndSet(Status.STARTED, index) &&
                    !mStatus.compareAndSet(Status.RESUMED, index)
                ) {
                    return false
                }
                return true
            }

            Status.RESUMED -> {
                return mStatus.compareAndSet(Status.PAUSED, index)
            }

            Status.PREPARING -> {
                if (!mStatus.compareAndSet(Status.STARTED, index) &&
                    !mStatus.compareAndSet(Status.RESUMED, index) &&
                    !mStatus.compareAndSet(Status.PAUSED, index)
                ) {
                    return false
                }
                return true
            }

            Status.CANCELED -> {
                if (!mStatus.compareAndSet(Status.STARTED, index) &&
                    !mStatus.compareAndSet(Status.PAUSED, index) &&
                    !mStatus.compareAndSet(Status.RESUMED, index)
                ) {
                    return false
                }
                return true
            }

            Status.SUCCESS -> {
                return mStatus.compareAndSet(Status.PREPARING, index)
            }

            else -> {
                throw IllegalArgumentException("Illegal value of status $index")
            }
        }
    }
}
