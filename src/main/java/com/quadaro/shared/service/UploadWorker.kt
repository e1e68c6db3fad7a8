/*
 * Uploads locally created files (task attachments, project backgrounds, project icons and
 * dashboard backgrounds) to the server through WorkManager jobs. The companion turns each unsynced
 * model into a WorkManager Data payload and a tagged one-time request, and chains all pending
 * uploads into one sequential unique job. Each run of the worker reads that payload back, builds a
 * multipart body from the file and calls the endpoint for the model's type. It then either swaps
 * the local model for the one the server returned or decides between keeping the model, deleting
 * it, failing and retrying.
 */
package com.quadaro.shared.service

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.MimeTypeMap
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkQuery
import androidx.work.WorkerParameters
import api.UploadApi
import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.meisterkit.utils.Logger
import com.quadaro.shared.model.Attachment
import com.quadaro.shared.model.AttachmentSource
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.DashboardBackground
import com.quadaro.shared.model.ProjectBackground
import com.quadaro.shared.model.ProjectImage
import com.quadaro.shared.model.ProjectImage_Table
import com.quadaro.shared.model.Uploadable
import com.quadaro.shared.network.ApiClient
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.WorkManagerHolder
import com.quadaro.shared.util.extensions.ListSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.property.Property
import db.config.CoroutineConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.Logger as AppLog
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import tracking.AttachmentAddEvent
import java.io.File
import java.io.FileInputStream
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URLEncoder
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException
import kotlin.coroutines.resumeWithException

/**
 * A worker holds one upload; everything it needs comes from the input Data keys written by
 * buildInputData, so those key strings must stay identical on both sides.
 */
class UploadWorker(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {
    // Set when the input data carries no file path
    private var contentEmpty = false

    companion object {
        /**
         * Type-specific extras are added only for the three listed classes, so a
         * DashboardBackground carries only the common keys. A missing projectId or taskId is
         * stored as -1, which the upload methods later treat as "not synced".
         */
        private fun buildInputData(uploadable: Uploadable): Data {
            val inputDataBuilder = Data.Builder()
                .putInt("WorkerDataType", Uploadable.Type.getFromUploadable(uploadable))
                .putString("UploadableFileUrlString", uploadable.fileUrlString)
                .putString("UploadableParamName", uploadable.parameterName)
                .putLong("UploadableRemoteId", uploadable.remoteId)

            if (uploadable is ProjectBackground) {
                val projectId = uploadable.projectId ?: -1
                inputDataBuilder.putLong("WorkerDataProjectId", projectId)
            } else if (uploadable is Attachment) {
                val taskId = uploadable.taskId ?: -1
                inputDataBuilder.putLong("WorkerDataTaskId", taskId)
                inputDataBuilder.putString("WorkerDataAttachmentDesc", uploadable.name)
            } else if (uploadable is ProjectImage) {
                val projectId = uploadable.projectId ?: -1
                inputDataBuilder.putLong("WorkerDataProjectId", projectId)
                // This flag makes upload delete the local ProjectImage on any failure, including
                // network errors that would otherwise keep the model.
                inputDataBuilder.putBoolean("WorkerDataDeleteAfterUpload", true)
            }

            return inputDataBuilder.build()
        }

        /**
         * Returns the unique-work name together with the request: the file path, or the remoteId
         * as text when the path is null. For example, a path "/files/a.jpg" gives the name
         * "/files/a.jpg", while a null path with remoteId -7 gives "-7".
         */
        fun buildWorkRequest(uploadable: Uploadable): Pair<String, OneTimeWorkRequest> {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val inputData = buildInputData(uploadable)

            val uploadableId = inputData.getString("UploadableFileUrlString")
                ?: inputData.getLong("UploadableRemoteId", -1).toString()
            // The three tags ("Uploadable", "ID-<remoteId>" and the type name) are what
            // hasPendingWork queries. The job waits for a network connection and is retried with
            // exponential backoff starting at 10 seconds.
            val uploadableWorkManagerRequest = OneTimeWorkRequestBuilder<UploadWorker>()
                .addTag("Uploadable")
                .addTag("ID-${uploadable.remoteId}")
                .also {
                    // Depending on its type we add the concrete type to determine already scheduled Work easily
                    val type = Uploadable.Type.getFromId(inputData.getInt("WorkerDataType", 0))
                    type?.toString()?.let { typeString ->
                        it.addTag(typeString)
                    }
                }
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000, TimeUnit.MILLISECONDS)
                .setInputData(inputData)
                .setConstraints(constraints)
                .build()

            return Pair(uploadableId, uploadableWorkManagerRequest)
        }

        /**
         * A positive remoteId means the server already assigned an id, so no upload can be pending
         * and WorkManager is not queried.
         */
        fun hasPendingWork(uploadableType: Uploadable.Type, remoteId: Long): Boolean {
            val syncedId = remoteId > 0
            if (syncedId) {
                return false
            }

            val workQuery = WorkQuery.Builder
                .fromTags(
                    listOf(
                        "Uploadable",
                        "ID-$remoteId",
                        uploadableType.toString(),
                    ),
                )
                .addStates(listOf(WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED))
                .build()
            // get() on the returned future blocks the calling thread until WorkManager answers, so
            // this must not run on the main thread.
            val workInfos = WorkManagerHolder.getWorkManager()
                .getWorkInfos(workQuery)
                .get()
            return workInfos.isNullOrEmpty().not()
        }

        /**
         * Loads rows whose remoteId is below zero, meaning they were created locally and not yet
         * synced. The asynchronous DBFlow query is turned into a suspend call: the listeners
         * resume the continuation, and cancelling the coroutine cancels the database transaction.
         */
        private suspend fun <T : Uploadable> queryList(modelClass: Class<T>): List<T> {
            val query = SQLite.select().from(modelClass).where(Property<Long>(null, "remoteId").lessThan(0L))
            // For ProjectImage, only rows with templateId 0 are uploaded.
            if (modelClass == ProjectImage::class.java) {
                query.and(ProjectImage_Table.templateId.eq(0L))
            }

            return suspendCancellableCoroutine { continuation ->
                runCatching {
                    query.async().queryListResultCallback(ListSuccessListener(continuation)).error(RetryOnNetworkErrorListener(continuation, query)).apply {
                        continuation.invokeOnCancellation { cancel() }
                    }.execute()
                }.onFailure { throwable ->
                    if (!continuation.isCancelled) {
                        runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }
                            .getOrNull()
                            .takeIf { it == true }
                            ?: continuation.resumeWithException(throwable)
                    }
                }
            }
        }

        /**
         * Gathers unsynced models of all four types in a fixed order: attachments, project
         * backgrounds, project images, then dashboard backgrounds. Within each type the order is
         * the one returned by the query.
         */
        @SuppressLint("EnqueueWork")
        suspend fun uploadAllUnsyncedModels() {
            // Getting all models to upload
            val models: MutableList<Uploadable> = mutableListOf()
            models.addAll(queryList(Attachment::class.java))
            models.addAll(queryList(ProjectBackground::class.java))
            models.addAll(queryList(ProjectImage::class.java))
            models.addAll(queryList(DashboardBackground::class.java))

            // A model is dropped if it reports it is not ready. An attachment is also dropped when
            // its source is a URL, because there is no local file to send.
            val uploadables = models.mapNotNull {
                if (it.readyForUpload().not()) {
                    return@mapNotNull null
                }
                // Skip attachments whose source is a URL
                if (it is Attachment && it.source == AttachmentSource.URL.id) {
                    return@mapNotNull null
                }
                return@mapNotNull it
            }.toList()

            if (uploadables.isNotEmpty()) {
                // The whole chain is registered under the unique name of its first item with KEEP.
                // If work with that name is still pending, WorkManager ignores the entire new
                // chain, not just the first request.
                val firstRequestPair = buildWorkRequest(uploadables.first())

                var continuationRequest = WorkManagerHolder.getWorkManager()
                    .beginUniqueWork(firstRequestPair.first, ExistingWorkPolicy.KEEP, firstRequestPair.second)

                // Each remaining upload is chained after the previous one, so uploads run one at a
                // time in list order. In a WorkManager chain, a request that ends in failure also
                // fails all requests after it.
                for (uploadable in uploadables.drop(1)) {
                    val uploadableRequestPair = buildWorkRequest(uploadable)
                    continuationRequest = continuationRequest.then(uploadableRequestPair.second)
                }

                continuationRequest.enqueue()
            }
        }
    }

    /**
     * Maps the stored type to its model class and looks the row up by remoteId. An unknown type
     * gives null, which doWork reads as "model does not exist".
     */
    private fun findModelForType(remoteId: Long, type: Uploadable.Type?): BaseMeisterModel? {
        val modelClass = when (type) {
            Uploadable.Type.ATTACHMENT -> Attachment::class.java
            Uploadable.Type.PROJECT_BG -> ProjectBackground::class.java
            Uploadable.Type.PROJECT_ICON -> ProjectImage::class.java
            Uploadable.Type.DASHBOARD_BG -> DashboardBackground::class.java
            null -> return null
        }
        return BaseMeisterModel.findModelWithId(modelClass, remoteId)
    }
    private fun findModelFromData(data: Data): BaseMeisterModel? {
        val type = Uploadable.Type.getFromId(data.getInt("WorkerDataType", 0))
        val remoteId = data.getLong("UploadableRemoteId", -1)
        return findModelForType(remoteId, type)
    }
    /**
     * Runs on the IO dispatcher. Returns true only when the file at the stored path was actually
     * deleted; a null path or an exception is logged and yields false.
     */
    private suspend fun removeOriginalFile(): Boolean = withContext(Dispatchers.IO) {
        val path = inputData.getString("UploadableFileUrlString")
        if (path != null) {
            try {
                return@withContext File(path).delete()
            } catch (e: Exception) {
                AppLog.error("File after upload could not be removed due to exception!", e)
                ErrorReporter.report(e)
            }
        } else {
            AppLog.warn("File after upload could not be removed due to nullable file path!")
        }

        return@withContext false
    }

    /**
     * Builds the multipart part from the local file on the IO dispatcher. A null path sets
     * contentEmpty, which makes doWork fail the job instead of retrying it. A remoteId of -1
     * returns null without setting the flag, so that case is retried.
     */
    private suspend fun retrieveBodyFromData(inputData: Data): MultipartBody.Part? = withContext(Dispatchers.IO) {
        val filePath: String? = inputData.getString("UploadableFileUrlString")
        val paramName = inputData.getString("UploadableParamName") ?: "local"
        val remoteId = inputData.getLong("UploadableRemoteId", -1)

        if (filePath == null) {
            contentEmpty = true
            return@withContext null
        } else if (remoteId == -1L) {
            return@withContext null
        }

        val file = try {
            File(filePath)
        } catch (e: NullPointerException) {
            null
        } ?: return@withContext null

        // The whole file is read into memory. The MIME type comes from the file extension, so
        // "scan.pdf" gives "application/pdf", and an unknown extension leaves the media type null.
        val fileName: String = file.name
        val fileInputStream = FileInputStream(file)
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(fileName)
        val bytes = fileInputStream.use { it.readBytes() }
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
        val requestBody = bytes.toRequestBody(mimeType?.toMediaTypeOrNull(), 0, bytes.size)
        // The file name is URL-encoded with UTF-8; for example, "my photo.jpg" is sent as
        // "my+photo.jpg". The form field name comes from the model, or is "local" when absent.
        MultipartBody.Part.createFormData(paramName, URLEncoder.encode(fileName, "UTF-8"), requestBody)
    }
    /**
     * Returns true only when the server returned a model. Every failure path returns false, and
     * the reason is recorded for doWork through contentEmpty and through the local model possibly
     * being deleted.
     */
    private suspend fun upload(data: Data): Boolean {
        val typeId = data.getInt("WorkerDataType", 0)
        val type = Uploadable.Type.getFromId(typeId)
        val remoteId = data.getLong("UploadableRemoteId", -1)

        // run is inline, so the return false in the null branch leaves upload itself; the labelled
        // returns only set model.
        val model: BaseMeisterModel? = run the@{
            try {
                return@the when (type) {
                    Uploadable.Type.PROJECT_BG -> uploadProjectBg(data)
                    Uploadable.Type.PROJECT_ICON -> uploadProjectIcon(data)
                    Uploadable.Type.ATTACHMENT -> uploadAttachment(data)
                    Uploadable.Type.DASHBOARD_BG -> uploadDashboardBg(data)
                    null -> {
                        AppLog.debug("UploadWorker received wrong data for UploadableType: $typeId")
                        return false
                    }
                }
            } catch (ex: Exception) {
                // Decides whether the failure is permanent. Connection, timeout, SSL and
                // unknown-host errors, as well as HTTP 408, keep the local model so the job can be
                // retried. Any other HTTP code (for example 413) or any other exception marks the
                // model for deletion.
                val forceDelete = when (ex) {
                    is ConnectException, is SocketTimeoutException, is SSLException, is UnknownHostException -> {
                        // Network errors: keep the model
                        false
                    }
                    is HttpException -> {
                        when (val code = ex.code()) {
                            HttpURLConnection.HTTP_CLIENT_TIMEOUT -> {
                                // Request timeout: keep the model
                                false
                            }
                            else -> {
                                AppLog.error("Upload failed! HttpException: $code", ex)
                                true
                            }
                        }
                    }
                    else -> {
                        // All other errors: delete the model
                        true
                    }
                }

                // These flags are read from the worker's own inputData rather than the data
                // parameter; doWork passes inputData, so they match. buildInputData never writes
                // the change-entry key, so it defaults to false and deletion normally skips the
                // change entry.
                val deleteAfterUploadFailed = inputData.getBoolean("WorkerDataDeleteAfterUpload", false)
                val createChangeEntryOnDelete = inputData.getBoolean("WorkerDataCreateChangeEntryOnDelete", false)
                Logger.error("Exception while uploading: TYPE: $type, | forceDelete: $forceDelete | createChangeEntryOnDelete: $createChangeEntryOnDelete | deleteAfterUploadFailed: $deleteAfterUploadFailed")

                val shouldDelete = forceDelete || deleteAfterUploadFailed
                if (shouldDelete) {
                    ErrorReporter.report(ex)

                    // Once the model is deleted here, findModelFromData in doWork returns null, so
                    // the job ends as a failure instead of being retried.
                    val model = findModelForType(remoteId, type)
                    if (createChangeEntryOnDelete) {
                        model?.delete()
                    } else {
                        model?.deleteWithoutChangeEntry()
                    }
                }
            }

            return@the null
        }
        if (model == null) {
            Logger.debug("Upload failed: $data")
            return false
        }

        // Save the uploaded model without a change entry
        model.saveWithoutChangeEntry(onSaved = {
            // Look up the local model by its original remoteId
            val originalModel = findModelForType(remoteId, type)

            if (originalModel != null && type == Uploadable.Type.ATTACHMENT) {
                // The tracked event receives the local model's creation time and the current time,
                // covering the span from creation until the upload finished.
                AttachmentAddEvent(originalModel.createdAt.toLong(), System.currentTimeMillis()).track()
            }

            // Delete the original local model without a change entry
            originalModel?.deleteWithoutChangeEntry(true)
        })

        return true
    }

    /**
     * The attachment is sent only when taskId is zero or more; -1 (stored for a missing taskId) or
     * any other negative id means the task itself is not yet on the server. A missing description
     * is replaced by "Attachment.jpg".
     */
    private suspend fun uploadAttachment(inputData: Data): BaseMeisterModel? {
        val body = retrieveBodyFromData(inputData) ?: return null

        val taskDescription = inputData.getString("WorkerDataAttachmentDesc")
        val mTaskId: Long = inputData.getLong("WorkerDataTaskId", -1)
        if (mTaskId > -1) {
            val uploadService = ApiClient.getService(applicationContext, UploadApi::class.java)
            return uploadService.uploadAttachment(
                taskId = mTaskId,
                attachmentDesc = taskDescription
                    ?.toRequestBody("multipart/form-data".toMediaTypeOrNull())
                    ?: "Attachment.jpg".toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                body = body,
            )
        } else {
            Logger.debug("Attachment Task (ID: $mTaskId) is not synced while trying to upload Attachment")
        }

        return null
    }

    /**
     * Dashboard backgrounds need no parent id, so only the file body is required.
     */
    private suspend fun uploadDashboardBg(inputData: Data): BaseMeisterModel? {
        val body = retrieveBodyFromData(inputData) ?: return null
        val uploadService = ApiClient.getService(applicationContext, UploadApi::class.java)
        return uploadService.uploadDashboardBg(body)
    }

    /**
     * As with attachments, a negative project id stops the upload and returns null, so the job is
     * retried rather than failed.
     */
    private suspend fun uploadProjectBg(inputData: Data): BaseMeisterModel? {
        val body = retrieveBodyFromData(inputData) ?: return null

        val mProjectId: Long = inputData.getLong("WorkerDataProjectId", -1)
        if (mProjectId > -1) {
            val uploadService = ApiClient.getService(applicationContext, UploadApi::class.java)
            return uploadService.uploadProjectBg(projectId = mProjectId, body = body)
        } else {
            Logger.debug("Project (ID: $mProjectId) is not synced while trying to upload ProjectBg")
        }

        return null
    }

    /**
     * Same as the project background upload, but it calls the project icon endpoint.
     */
    private suspend fun uploadProjectIcon(inputData: Data): BaseMeisterModel? {
        val body = retrieveBodyFromData(inputData) ?: return null

        val mProjectId: Long = inputData.getLong("WorkerDataProjectId", -1)
        if (mProjectId > -1) {
            val uploadService = ApiClient.getService(applicationContext, UploadApi::class.java)
            return uploadService.uploadProjectIcon(projectId = mProjectId, body = body)
        } else {
            Logger.debug("Project(ID: $mProjectId) is not synced while trying to upload ProjectImage")
        }

        return null
    }

    /**
     * The order of the branches matters. Success is checked first. After that, a retry limit
     * applies: runAttemptCount starts at 0, so failure is forced from the fifth attempt on. Then
     * an empty path, then a model that is gone. Only otherwise is the job retried, waiting about
     * 10, 20, 40, then 80 seconds.
     */
    override suspend fun doWork(): Result {
        // When the user is logged out, the job fails at once and the local file is left in place.
        if (!MeistertaskLoginManager.isLoggedIn()) {
            return Result.failure()
        }

        Logger.debug("UploadWorker started its job: $id | data: $inputData")
        val success = upload(inputData)
        return when {
            success -> {
                Logger.debug("UploadWorker finished its job: $id | data: $inputData")
                // The local file is removed only once the job reaches a final state; on retry it
                // must stay so the next attempt can read it again.
                removeOriginalFile()
                Result.success()
            }
            runAttemptCount > 3 -> {
                Logger.debug("UploadWorker failed its job (too many retries): $id | data: $inputData | ")
                removeOriginalFile()
                // Returning the input data as output lets a caller that observes the failed job
                // see which upload it was.
                Result.failure(inputData)
            }
            contentEmpty -> {
                Logger.debug("UploadWorker failed its job (uploadable content empty): $id | data: $inputData")
                removeOriginalFile()
                Result.failure(inputData)
            }
            // This covers a model that upload deleted because of a permanent error, as well as one
            // removed elsewhere in the meantime.
            findModelFromData(inputData) == null -> {
                Logger.debug("UploadWorker failed its job (model does not exist): $id | data: $inputData")
                removeOriginalFile()
                Result.failure(inputData)
            }
            else -> {
                Logger.debug("UploadWorker needs to retry a job: $id | data: $inputData")
                Result.retry()
            }
        }
    }
}
