/*
 * Zips the app's log files, uploads the archive to Zendesk and opens a support ticket that carries
 * it, as a WorkManager job. The companion enqueues one unique job, and doWork runs the ticket flow
 * on the IO dispatcher. It then shows a toast on the main thread unless input data turns that off.
 * The upload callback builds the ticket and hands the suspended continuation to RequestCallback,
 * so the coroutine resumes only after the ticket call answers or a step fails.
 */
package com.quadaro.meistertask.service

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.Operation
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.util.ZendeskHelper
import com.quadaro.shared.util.WorkManagerHolder
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.CompressionLevel
import net.lingala.zip4j.model.enums.CompressionMethod
import net.lingala.zip4j.model.enums.EncryptionMethod
import java.io.File
import logging.Logger
import zendesk.support.CreateRequest
import zendesk.support.RequestProvider
import zendesk.support.Support
import zendesk.support.UploadProvider
import zendesk.support.UploadResponse

@SuppressLint("RestrictedApi")
class SupportLogWorker(private val appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {

    /**
     * Each Throwable from zipping, the identity update or the callbacks ends here as a reported
     * failure rather than crashing the worker.
     */
    override suspend fun doWork(): Result = try {
        val result = createZendeskTicket()
        // Only success and failure show a toast; any other result passes through silently.
        when (result) {
            is Result.Failure -> if (shouldShowToast()) showErrorToast()
            is Result.Success -> if (shouldShowToast()) showSuccessToast()
            else -> Unit
        }
        result
    } catch (t: Throwable) {
        ErrorReporter.report(t)
        Result.failure()
    }

    private fun buildTicketRequest(): CreateRequest {
        val rs = ZendeskHelper.buildRequestSubject("Android Log")
        val createRequest = CreateRequest()
        createRequest.subject = rs
        createRequest.tags = listOf("Android", "logs")
        createRequest.description = "Please find logs attached in a zip file."
        return createRequest
    }

    private suspend fun createZendeskTicket(): Result = withContext(Dispatchers.IO) {
        // A missing or unreadable logs directory makes listFiles return null, which falls back to
        // an empty list.
        val listOfFiles = File(appContext.filesDir.toString() + "/logs").listFiles()?.toList() ?: emptyList()
        // A non-empty password makes zipLogFiles encrypt every entry with 256-bit AES.
        val logs: ZipFile = zipLogFiles(listOfFiles, "ZIP_PASSWORD_PLACEHOLDER")
        ZendeskHelper.updateIdentity()
        // If the Zendesk provider or either sub-provider is null, the job fails before any upload.
        val uploadProvider = Support.INSTANCE.provider()?.uploadProvider() ?: return@withContext Result.failure()
        val requestProvider = Support.INSTANCE.provider()?.requestProvider() ?: return@withContext Result.failure()
        uploadLogAttachment(uploadProvider, requestProvider, logs.file)
    }

    private fun shouldShowToast() = inputData.getBoolean("showToast", true)

    /**
     * Runs on a null error too: each line then logs "null", and the reported exception has a null
     * message.
     */
    internal fun logError(error: ErrorResponse?) = error.let {
        Logger.instance.info("Zendesk Response Error:")
        Logger.instance.info(it?.status.toString())
        Logger.instance.info(it?.reason.toString())
        Logger.instance.info(it?.responseBody.toString())
        ErrorReporter.report(Exception(it?.toString()))
    }

    private suspend fun showErrorToast() = withContext(Dispatchers.Main) {
        Toast.makeText(appContext, ResourceIds.sendLogsError, Toast.LENGTH_SHORT).show()
    }

    private suspend fun showSuccessToast() = withContext(Dispatchers.Main) {
        Toast.makeText(appContext, ResourceIds.sendLogsSuccess, Toast.LENGTH_SHORT).show()
    }

    /**
     * Suspends until exactly one callback resumes the continuation; nothing here cancels the
     * upload if the coroutine is cancelled.
     */
    private suspend fun uploadLogAttachment(
        uploadProvider: UploadProvider,
        requestProvider: RequestProvider,
        logs: File
    ): Result = suspendCancellableCoroutine { continuation ->
        uploadProvider.uploadAttachment("logs.zip", logs, "application/zip", object : ZendeskCallback<UploadResponse>() {

            override fun onSuccess(uploadResponse: UploadResponse?) {
                if (uploadResponse != null) {
                    // The upload token ties the uploaded zip to the new ticket; a null response
                    // skips ticket creation.
                    val createRequest = buildTicketRequest()
                    createRequest.attachments = listOf(uploadResponse.token)
                    requestProvider.createRequest(createRequest, RequestCallback(continuation, this@SupportLogWorker))
                } else {
                    continuation.resume(Result.failure())
                }
            }

            override fun onError(error: ErrorResponse?) {
                logError(error)
                continuation.resume(Result.failure())
            }
        })
    }

    private fun zipLogFiles(listOfFiles: List<File>, password: String): ZipFile {
        val zipParameters = ZipParameters()
        zipParameters.compressionMethod = CompressionMethod.DEFLATE
        zipParameters.compressionLevel = CompressionLevel.NORMAL

        if (password.isNotEmpty()) {
            zipParameters.isEncryptFiles = true
            zipParameters.encryptionMethod = EncryptionMethod.AES
            zipParameters.aesKeyStrength = AesKeyStrength.KEY_STRENGTH_256
        }

        val logFile = File(appContext.cacheDir, "logs.zip")
        // Deleting the previous archive first keeps entries from an earlier run out of the new
        // zip, since zip4j adds to an existing file.
        if (logFile.exists()) {
            logFile.delete()
        }

        val zipFile = ZipFile(File(appContext.cacheDir, "logs.zip"), password.toCharArray())
        // Subdirectories are filtered out, so only plain files at the top of the logs directory
        // are archived.
        zipFile.addFiles(listOfFiles.filter { it.isFile }, zipParameters)

        return zipFile
    }

    companion object {

        /**
         * With KEEP, a call made while a "sendLogs" job is still pending or running is ignored,
         * along with its showToast value; the returned LiveData tracks the enqueue operation, not
         * the upload result.
         */
        fun enqueue(showToast: Boolean = true): LiveData<Operation.State> {
            val submitLogsRequest = OneTimeWorkRequestBuilder<SupportLogWorker>()
                .setInputData(
                    Data.Builder()
                        .putBoolean("showToast", showToast)
                        .build()
                )
                .build()
            return WorkManagerHolder.getWorkManager()
                .enqueueUniqueWork("sendLogs", ExistingWorkPolicy.KEEP, submitLogsRequest)
                .state
        }
    }
}
