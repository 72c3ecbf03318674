/*
 * Declares one call that POSTs a TKRequestBody as JSON to config, passes the access key as a query
 * parameter and returns the response as a String.
 */
package com.tornetia.prank.http

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface TKFunction {

    @Headers(
        "Content-Type:application/json",
        "Client-Name:Android_makeup",
        "Client-Version:1.0"
    )
    @POST("config")
    fun config(@Query("accesskey") accessKey: String, @Body data: TKRequestBody): Call<String>
}
