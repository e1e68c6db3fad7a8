package api

import com.quadaro.shared.model.DeleteGcmRequest
import com.quadaro.shared.model.TestGcmRequest
import com.quadaro.shared.model.UpdateGcmRequest
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.POST

/** The app server's push registrations of this device's FCM token (`gcm_users`), for FirebaseTokenManager. */
interface NotificationsEndpoint {
    @POST("gcm_users.json")
    suspend fun updateToken(@Body request: UpdateGcmRequest): Response<Void>

    @HTTP(method = "DELETE", path = "gcm_users.json", hasBody = true)
    suspend fun deleteToken(@Body request: DeleteGcmRequest): Response<Void>

    /** Asks the server to send a test push to the token. */
    @POST("gcm_users/test.json")
    fun testPush(@Body request: TestGcmRequest): Call<Void>
}
