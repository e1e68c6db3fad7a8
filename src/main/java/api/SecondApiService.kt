package api

import com.quadaro.shared.model.Task
import com.quadaro.shared.network.model.UserInfoRequest
import com.quadaro.shared.network.model.UserInfoResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The second Retrofit service of the app server, built and cached by `ApiClient.getService`.
 * Its endpoints are added with the callers that call them.
 */
interface SecondApiService {
    /** Copies the task on the server; the body is the new task (TaskDetailViewModel.cloneTask). */
    @POST("tasks/{tId}/clone.json")
    fun cloneTask(@Path("tId") taskId: Long): Call<Task>

    /** The signed-in person with the ids of the recent projects (GetRecentProjects). */
    @GET("persons/me.json")
    suspend fun getUserInfo(): UserInfoResponse

    /** Stores the recent project ids of the signed-in person (SetRecentProject). */
    @PUT("persons/me.json")
    suspend fun updateUserInfo(@Body request: UserInfoRequest): UserInfoResponse
}
