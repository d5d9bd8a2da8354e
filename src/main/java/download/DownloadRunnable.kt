/*
 * Runs one download: it sends a GET through the API service, checks the HTTP status against
 * whether a byte-range resume was requested, then streams the body into the local file at the
 * right offset. All progress lives in a TaskState copied from the DownloadInfo, and the code
 * updates its status, downloadedByte and totalBytes as it goes. Subclasses supply the hooks:
 * checkInterrupted is polled before the request, before the file is opened and after each chunk,
 * while onStart, onProgress, onComplete and fail report events. Each failure path sets a numeric
 * status before calling fail.
 */
package download

import app.solnetra.closeQuietly
import app.solnetra.UxLogger
import net.api.ApiService
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import java.io.File
import java.io.FileDescriptor
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.io.SyncFailedException
import java.net.HttpURLConnection

/**
 * Download Runnable.
 *
 * @param mApiService ApiService
 * @param downloadInfo DownloadInfo
 */
internal abstract class DownloadRunnable constructor(
  private val mApiService: ApiService,
  downloadInfo: DownloadInfo,
  private val mLogUtils: UxLogger,
): Runnable {
  private val task: TaskState = TaskState(downloadInfo)
  
  /**
   * Hooks run in the order checkInterrupted, onStart, then either fail or the save path. Any
   * IOException ends with status 1001 and fail, including those thrown by saveResponse,
   * copyStream, onProgress or the final fd sync.
   */
  private fun download() {
    if (checkInterrupted(task, null)) {
      return
    }
    try {
      // Resume only when bytes are already on disk and the record allows range requests; otherwise
      // the file is written from offset 0.
      val resume: Boolean = (task.downloadedByte > 0 && task.supportsRange)
      task.status = 2
      // Start download
      this.onStart(task)
      val response: Response<ResponseBody> = createCall(task, resume).execute()
      val body: ResponseBody? = response.body()
      // A 200 reply to a range request carries the whole file, so writing it at the saved offset
      // would corrupt the file; this case gets its own status, 1004.
      if (resume && response.code() == HttpURLConnection.HTTP_OK) {
        // If resume but response is 200
        mLogUtils.debug(
          TAG, "Want a HTTP RANGE but a HTTP OK. Task: " + task.taskId + ".",
          "Url: " + task.url + ". ErrorBody: " + response.errorBody()?.string()
        )
        task.status = 1004
        this.fail(task, "Want a HTTP RANGE but a HTTP OK")
        return
      }
      // A resume must get 206 and a fresh download must get 200; any other code, including another
      // 2xx, fails with that HTTP code as the status.
      if ((resume && response.code() != HttpURLConnection.HTTP_PARTIAL)
          || (!resume && response.code() != HttpURLConnection.HTTP_OK)) {
        mLogUtils.debug(
          TAG, "Unsuccessful response. Code: " + response.code() + ". Task: " + task.taskId + ".",
          " Url: " + task.url + ". ErrorBody: " + response.errorBody()?.string()
        )
        task.status = response.code()
        this.fail(task, "Unsuccessful response")
        return
      }
      if (body == null) {
        mLogUtils.debug(TAG, "Empty response. Task: " + task.taskId, " Url: " + task.url)
        task.status = 1002
        this.fail(task, "Empty response")
        return
      }
      saveResponse(resume, body)
    } catch (e: IOException) {
      // Fail to talk to the service
      mLogUtils.debug(TAG, "Fail to talk to service. Task: " + task.taskId, " Url: " + task.url, e)
      task.status = 1001
      this.fail(task, "Fail to talk to service")
    } catch (e: RuntimeException) {
      mLogUtils.error(TAG, "Fail to send request. Task: " + task.taskId, " Url: " + task.url, e)
      task.status = 1001
      this.fail(task, "Fail to send request")
    }
  }

  /**
   * The Range header is open-ended from the next missing byte, e.g. downloadedByte 1000 gives
   * bytes=1000-, asking for byte 1000 through the end.
   */
  private fun createCall(task: TaskState, resume: Boolean): Call<ResponseBody> {
    return if (resume) {
      mApiService.download(task.url, "bytes=" + task.downloadedByte + "-")
    } else {
      mApiService.download(task.url)
    }
  }

  /**
   * Checks the sizes and the local file, opens it and hands the stream to copyStream; the finally
   * block syncs and closes whatever was opened, even after fail.
   */
  @Throws(IOException::class)
  private fun saveResponse(resume: Boolean, body: ResponseBody) {
    if (checkInterrupted(task, null)) {
      return
    }
    // totalBytes comes from Content-Length only on a fresh start, because on a resume that length
    // covers just the remainder. OkHttp reports -1 when the length is unknown.
    if (0L == task.downloadedByte) {
      task.totalBytes = body.contentLength()
    }
    if (task.totalBytes == 0L) {
      mLogUtils.debug(
        TAG, "Empty file from network. Task: " + task.taskId, " Url: " + task.url
      )
      task.status = 1002
      this.fail(task, "Empty file from network")
      return
    }
    val tempFile = File(task.path)
    // The file must already hold the counted bytes, e.g. downloadedByte 5000 with a 3000-byte file
    // fails with 1003; a longer file is accepted and written from offset 5000.
    if (resume && task.downloadedByte > tempFile.length()) {
      mLogUtils.debug(
        TAG, "Local file length " + tempFile.length()
            + " is smaller than downloaded byte " + task.downloadedByte
            + "." + "Task: " + task.taskId + ". Local file: " + tempFile.path
      )
      task.status = 1003
      this.fail(task, "Illegal local file length for resume.")
      return
    }
    var stream: InputStream? = null
    // May be null if error.
    var rfile: RandomAccessFile? = null
    var fd: FileDescriptor? = null
    try {
      stream = body.byteStream()
      try {
        rfile = RandomAccessFile(tempFile, "rw")
        fd = rfile.fd
        if (resume) {
          rfile.seek(task.downloadedByte)
        }
      } catch (e: FileNotFoundException) {
        mLogUtils.debug(TAG, "Find no file: " + task.path + ". Task: " + task.taskId, null, e)
        task.status = 1003
        this.fail(task, "Find no target file")
      } catch (e: SecurityException) {
        mLogUtils.debug(TAG, "Fail to open file: " + task.path, null, e)
        task.status = 1003
        this.fail(task, "Fail to open file")
      }
      // Both stay null when opening failed; fail was already called then, so no copy is attempted.
      if (rfile != null && fd != null) {
        copyStream(stream, rfile, fd)
      }
    } finally {
      fd?.sync()
      if (stream != null) {
        stream.closeQuietly(TAG, mLogUtils)
      }
      if (rfile != null) {
        rfile.closeQuietly(TAG, mLogUtils)
      }
    }
  }

  /**
   * Copies in 8192-byte chunks, advancing downloadedByte and calling onProgress after each write;
   * a read error gives status 1002 and a write error 1003.
   */
  @Throws(SyncFailedException::class)
  private fun copyStream(
    stream: InputStream,
    rfile: RandomAccessFile,
    fd: FileDescriptor
  ) {
    val buffer = ByteArray(8192)
    var isInterrupted = checkInterrupted(task, fd)
    while (!isInterrupted) {
      val readBytes = try {
        stream.read(buffer)
      } catch (e: IOException) {
        mLogUtils.debug(
          TAG, "Fail to read stream from response. Task: " + task.taskId + ".",
          " Url: " + task.url, e
        )
        task.status = 1002
        this.fail(task, "Fail to read stream from response. Task: " + task.taskId)
        return
      }
      if (readBytes == -1) {
        break
      }
      try {
        rfile.write(buffer, 0, readBytes)
      } catch (e: IOException) {
        mLogUtils.debug(TAG, "Fail to write target file: " + task.path, null, e)
        task.status = 1003
        this.fail(task, "Fail to write file")
        return
      }
      task.downloadedByte += readBytes.toLong()
      onProgress(task, fd)
      isInterrupted = checkInterrupted(task, fd)
    }
    // An interrupted download returns without calling fail or onComplete and leaves the status
    // unchanged here.
    if (isInterrupted) {
      return
    }
    // The check runs only when a total is known, since -1 skips it; e.g. a total of 10000 with
    // 9800 received fails with 1002, while a match sets status 5 and calls onComplete.
    if (task.totalBytes >= 0L && task.downloadedByte != task.totalBytes) {
      mLogUtils.debug(
        TAG, "Content length mismatch, found " + task.downloadedByte
            + " instead of " + task.totalBytes + ". Task: " + task.taskId + ".",
        " Url: " + task.url
      )
      task.status = 1002
      this.fail(task, "Content length mismatch.")
    } else {
      mLogUtils.debug(TAG, "Download success. Task: " + task.taskId + ".", " Url: " + task.url + ".")
      task.status = 5
      this.onComplete(task)
    }
  }

  /**
   * Sub class must implement this method to do checking and modify progress.
   *
   * @param task Download task.
   * @param fd File FD.
   * @return Whether the download should be interrupted.
   */
  protected abstract fun checkInterrupted(task: TaskState, fd: FileDescriptor?): Boolean

  /**
   * Sub class must implement this method to process failed event.
   *
   * @param task Download task.
   * @param msg Fail reason.
   */
  protected abstract fun fail(task: TaskState, msg: String)

  /**
   * Sub class must implement this method to process progress event.
   *
   * @param task Download task.
   * @param fd File FD.
   */
  @Throws(SyncFailedException::class)
  protected abstract fun onProgress(task: TaskState, fd: FileDescriptor)

  /**
   * Sub class must implement this method to process start event.
   *
   * @param task Download task.
   */
  protected abstract fun onStart(task: TaskState)

  /**
   * Sub class must implement this method to process complete event.
   *
   * @param task Download task.
   */
  protected abstract fun onComplete(task: TaskState)
  override fun run() {
    download()
  }
  
  companion object {
    private const val TAG = "DownloadRunnable"
  }
  
  /**
   * Download task.
   *
   * @constructor Create Download task.
   */
  protected class TaskState(downloadInfo: DownloadInfo) {
    /**
     * Values are copied once from DownloadInfo, so later changes to status and byte counts stay on
     * this object.
     */
    val taskId: Long = downloadInfo._id
    var status: Int = downloadInfo.status
    val url: String = downloadInfo.url
    val path: String = downloadInfo.localPath
    private val fileName: String = downloadInfo.fileName
    var downloadedByte: Long = downloadInfo.downloadedByte
    var totalBytes: Long = downloadInfo.totalByte
    val supportsRange: Boolean = downloadInfo.enablePartialDownload
  }
}
