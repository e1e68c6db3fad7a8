/*
 * Declares multipart Retrofit calls that each post one file part, sometimes with an id as a part
 * or in the path. Each suspends until the saved model in the response is parsed.
 */
package api

import com.quadaro.shared.model.Attachment
import com.quadaro.shared.model.DashboardBackground
import com.quadaro.shared.model.ProjectBackground
import com.quadaro.shared.model.ProjectImage
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * File uploads of the models that carry a file (UploadWorker): each answers the saved model.
 */
interface UploadApi {
    /**
     * task_id and name are sent as their own parts beside the file. The caller builds the name as
     * a RequestBody and sets its content type.
     */
    @Multipart
    @POST("attachments/upload.json")
    suspend fun uploadAttachment(
        @Part("task_id") taskId: Long,
        @Part("name") attachmentDesc: RequestBody,
        @Part body: MultipartBody.Part,
    ): Attachment

    @Multipart
    @POST("dashboard_backgrounds.json")
    suspend fun uploadDashboardBg(@Part body: MultipartBody.Part): DashboardBackground

    /**
     * projectId goes in the URL path, so the file is the only part sent.
     */
    @Multipart
    @POST("projects/{projectId}/project_backgrounds.json")
    suspend fun uploadProjectBg(@Path("projectId") projectId: Long, @Part body: MultipartBody.Part): ProjectBackground

    @Multipart
    @POST("projects/{projectId}/project_images.json")
    suspend fun uploadProjectIcon(@Path("projectId") projectId: Long, @Part body: MultipartBody.Part): ProjectImage
}
