/*
 * Retrofit interface that uploads a task attachment as a multipart POST with task_id and name
 * parts. The file part carries no name here, so the caller must build its headers.
 */
package com.quadaro.shared.network.endpoint;

import com.quadaro.shared.model.Attachment;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface AttachmentEndpoint {
    @Multipart
    @POST("attachments/upload.json")
    Call<Attachment> upload(@Part("task_id") long taskId, @Part("name") RequestBody name, @Part MultipartBody.Part file);
}
