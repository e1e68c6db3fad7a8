package com.quadaro.meisterkit.attachment

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * This is a service definition for a Retrofit client
 */
interface AttachmentService {
    /**
     * fetch datastream from [url]
     */
    @GET
    @Streaming
    suspend fun fetch(
        @Url url: String
    ): ResponseBody
}
