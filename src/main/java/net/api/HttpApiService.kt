/*
 * Retrofit POST calls whose full URL and headers are given on each call, with or without a request
 * body; answers come back as raw response bodies.
 */
package net.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/** The Retrofit calls of the http requests. */
interface HttpApiService {
    @POST
    fun post(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: RequestBody): Call<ResponseBody>

    @POST
    fun post(@Url url: String, @HeaderMap headers: Map<String, String>): Call<ResponseBody>
}
