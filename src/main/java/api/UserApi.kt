package api

import com.quadaro.shared.network.model.UserNotificationsResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** The app server's user notification list, built by `ApiClient.getService` for the notification repository. */
interface UserApi {
    /**
     * At most [limit] notifications created before [before] and after [after] (seconds, as the
     * stored `createdAt`); a null bound is left out of the request.
     */
    @GET("user_notifications.json")
    suspend fun fetchUserNotifications(
        @Query("limit") limit: Int,
        @Query("before") before: Double?,
        @Query("after") after: Double?,
        @Query("new") isNew: Boolean
    ): UserNotificationsResponse
}
