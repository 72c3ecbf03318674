/*
 * Retrofit endpoint that fetches the resource JSON relative to its base URL and parses it into a
 * ResourceModel.
 */
package com.tornetia.prank.http

import com.tornetia.prank.model.ResourceModel

import retrofit2.Call
import retrofit2.http.GET

interface ResourceJsonApi {

    @GET("json/resource_android_v5.json")
    fun resourceJson(): Call<ResourceModel>
}
