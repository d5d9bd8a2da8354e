package net.api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

/** The Retrofit calls of the downloads: a whole file, or its rest from a byte range. */
interface ApiService {
    @Streaming
    @GET
    fun download(@Url url: String): Call<ResponseBody>

    /**
     * range is the header's whole value, e.g. "bytes=1024-" for everything after the first 1024
     * bytes.
     */
    @Streaming
    @GET
    fun download(@Url url: String, @Header("Range") range: String): Call<ResponseBody>
}
