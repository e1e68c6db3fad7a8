package api

import com.quadaro.shared.model.LicenceResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/** The app server's licence endpoints, built by `ApiClient.getService` for the licence repository. */
interface ApiService {
    /** The logged-in user's licence for this product. */
    @GET("/api/v2/licenses/meistertask")
    suspend fun getLicence(): LicenceResponse

    /** Hands a Play purchase to the server, which verifies it and answers the licence it grants. */
    @FormUrlEncoded
    @POST("/api/v2/licenses/meistertask/android_purchase")
    suspend fun updateLicence(
        @Field("package_name") packageName: String,
        @Field("subscription_id") subscriptionId: String,
        @Field("token") token: String
    ): LicenceResponse
}
