/*
 * Declares two suspending Retrofit calls: one fetches the survey options for a locale, the other
 * posts the deletion request. Both return the raw Response, so callers check the HTTP status and
 * body themselves.
 */
package deleteaccount

import com.quadaro.meisterkit.security.deleteaccount.network.models.DeleteAccountRequest
import com.quadaro.meisterkit.security.deleteaccount.network.models.DeleteAccountResponse
import com.quadaro.meisterkit.security.deleteaccount.network.models.SurveyItem
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The accounts service's delete-account survey and request, for DeleteAccountManager. */
interface DeleteAccountService {
    @GET("/api/v2/users/me/delete_survey")
    suspend fun getSurveyOptions(@Query("locale") language: String): Response<List<SurveyItem>>

    @POST("/api/v2/users/me/delete")
    suspend fun deleteAccount(@Body request: DeleteAccountRequest): Response<DeleteAccountResponse>
}
