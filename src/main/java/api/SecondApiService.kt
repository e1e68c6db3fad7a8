package api

import com.quadaro.shared.model.Task
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The second Retrofit service of the app server, built and cached by `ApiClient.getService`.
 * Its endpoints are added with the callers that call them.
 */
interface SecondApiService {
    /** Copies the task on the server; the body is the new task (TaskDetailViewModel.cloneTask). */
    @POST("tasks/{tId}/clone.json")
    fun cloneTask(@Path("tId") taskId: Long): Call<Task>
}
