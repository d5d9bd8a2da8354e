/*
 * Sends every request as a POST through a Retrofit-created HttpApiService and turns the result
 * into an HttpResponse of Failure, Empty or Success. send resolves the URL and calls
 * executeRequest. executeRequest builds the call and runs it synchronously. It uses raw-string
 * parsing when the request has no responseClass and Gson conversion when it has one. Transport and
 * runtime errors are caught there and also become Failure, so callers get a value instead of an
 * exception.
 */
package http

import app.solnetra.resolveBaseUrl
import app.solnetra.UxLogger
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import net.api.HttpApiService
import net.garrobex.ClientConfig
import net.converter.Converter
import net.converter.GsonConverter
import net.jalvovia.Body
import net.jalvovia.HttpRequest
import net.jalvovia.HttpResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.util.concurrent.Executor

private const val TAG = "HttpRequestManagerImpl"

/**
 * Default HttpRequestManager.
 *
 * @param retrofit Retrofit.
 * @param mLogUtils Logger.
 * @param networkConfiguration [ClientConfig]
 */
class HttpRequestManagerImpl(
  retrofit: Retrofit,
  private val mLogUtils: UxLogger,
  networkConfiguration: ClientConfig
): HttpRequestManager {
  
  private val mApiService: HttpApiService = retrofit.create(HttpApiService::class.java)
  private val executor: Executor = networkConfiguration.getNetworkExecutor()
  
  init {
    // The mapper is fetched but not kept here.
    networkConfiguration.getUrlMapper()
  }
  
  private val converter: Converter.Factory  = GsonConverter(Gson())
  
  override fun send(request: HttpRequest<*>): HttpResponse<*> {
    return executeRequest(
      request, resolveBaseUrl(null, request)
    )
  }
  
  /**
   * Only Body.ContentBody is accepted, and any other body throws, which executeRequest turns into
   * a Failure. A typed body object is first serialized by the Gson converter. Otherwise raw
   * content needs both content and a media type, and with neither the POST has no body.
   */
  private fun createCall(request: HttpRequest<*>, url: String): Call<ResponseBody> {
    val reqBody: Body.ContentBody = request.body as? Body.ContentBody
      ?: throw NoWhenBranchMatchedException()
    val content = reqBody.content
    val mediaType = reqBody.mediaType
    var requestBody: RequestBody? = null
    if (reqBody.body != null) {
      requestBody = converter.requestBodyConverter(Any::class.java).convert(reqBody.body) as RequestBody
    } else if (content != null && mediaType != null) {
      requestBody = content.toRequestBody(mediaType.toMediaTypeOrNull())
    }
    return if (requestBody != null) {
      mApiService.post(url, request.headers(), requestBody)
    } else {
      mApiService.post(url, request.headers())
    }
  }
  
  private fun toFailure(e: Throwable): HttpResponse<*> {
    return HttpResponse.Failure(e)
  }
  
  /**
   * A non-2xx response becomes a Failure wrapping an IOException that carries the error body, or
   * "empty" when it is missing or blank. A 2xx with no body gives Empty, and any other 2xx gives
   * Success with the body text.
   */
  private fun parseResponse(response: Response<ResponseBody>): HttpResponse<*>? {
    if (!response.isSuccessful) {
      var errorBody = response?.errorBody()?.string() ?: "empty"
      if (errorBody.isBlank()) {
        errorBody = "empty"
      }
      
      val ex = IOException("Unsuccessful response. Error body: $errorBody")
      mLogUtils.debug(TAG, "Unsuccessful response", null, ex)
      return HttpResponse.Failure(ex)
    }
    val body: ResponseBody? = response.body()
    return if (body == null) {
      HttpResponse.Empty()
    } else HttpResponse.Success(body.string())
  }
  
  /**
   * Handles status the same way as parseResponse, but passes the body text through the typed
   * converter so that JSON errors become a Failure instead of escaping.
   */
  private fun parseBody(
    response: Response<ResponseBody>,
    converter: Converter<String, Any>
  ): HttpResponse<*> {
    if (!response.isSuccessful) {
      var errorBody = response?.errorBody()?.string() ?: "empty"
      if (errorBody.isBlank()) {
        errorBody = "empty"
      }
      val ioException = IOException("Unsuccessful response. error body: $errorBody")
      return HttpResponse.Failure(ioException)
    }

    val body = response.body()
    if (body == null) {
      return HttpResponse.Empty()
    }
    // The body can only be read once.
    val content = body.string()
    val v: Any
    try {
      v = converter.convert(content)
    } catch (e: JsonSyntaxException) {
      mLogUtils.debug(TAG, "Fail to convert json string.", " Str: " + content, e)
      return toFailure(e)
    } catch (e: JsonParseException) {
      mLogUtils.debug(TAG, "Bad json string.", " Str: " + content, e)
      return toFailure(e)
    }
    return HttpResponse.Success(v)
  }
  
  /**
   * IOException covers network errors and body reads inside the parsers. RuntimeException covers
   * the rejected body type and other runtime errors outside the JSON catches.
   */
  private fun executeRequest(request: HttpRequest<*>, url: String): HttpResponse<*> {
    return try {
      val response: Response<ResponseBody> = createCall(request, url).execute()
      val responseClass = request.responseClass
      if (responseClass == null) {
        parseResponse(response) as HttpResponse<*>
      } else {
        parseBody(response, converter.responseBodyConverter(responseClass))
      }
    } catch (e: IOException) {
      mLogUtils.debug(TAG, "Fail to talk to service.", " Request: $request", e)
      toFailure(e)
    } catch (e: RuntimeException) {
      mLogUtils.error(TAG, "Fail to create http request.", " Request: $request", e)
      toFailure(e)
    }
  }
}
