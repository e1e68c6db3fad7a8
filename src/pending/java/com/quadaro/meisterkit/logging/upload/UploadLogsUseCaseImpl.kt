/*
 * Builds a password-protected archive of the log files and uploads it. invoke runs the whole flow:
 * createZip packs every regular file in the logs directory into logs.zip with 256-bit AES, and
 * sendZip posts it as a multipart form. Any failure, including finding no logs, is captured in the
 * returned Result and logged. Afterwards the archive is always deleted and a success or failure
 * toast is shown.
 */
package com.quadaro.meisterkit.logging.upload

import com.quadaro.meisterkit.common.MeisterProduct
import com.quadaro.meisterkit.utils.navigation.ToastHelper
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.EncryptionMethod
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import resources.LogUploadStrings
import support.AdapterAddProjectBinding
import support.Logger
import zip.ZipArchive

/**
 * [UploadLogsUseCase] implementation
 * @param resourceHelper helper for obtaining resource paths
 * @param toastHelper helper for showing toasts
 */
class UploadLogsUseCaseImpl(
    private val uploadLogsService: UploadLogsService,
    private val product: MeisterProduct,
    private val resourceHelper: AdapterAddProjectBinding,
    private val logsZipPassword: String,
    private val toastHelper: ToastHelper
) : UploadLogsUseCase {

    /**
     * Returns null when the directory cannot be listed (listFiles gives null) or is empty. In both
     * cases invoke aborts with an IllegalStateException.
     */
    private suspend fun createZip(): File? = withContext(Dispatchers.b()) {
        val files = resourceHelper.logsDirectory().listFiles()?.toList()

        if (files.isNullOrEmpty()) {
            return@withContext null
        }

        val zip = resourceHelper.logsDirectory().resolve("logs.zip")
        val parameters = ZipParameters().apply {
            x(true)
            setEncryptionMethod(EncryptionMethod.AES)
            setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256)
        }
        // The archive is written to logs.zip inside the same logs directory, encrypted with
        // logsZipPassword.
        val zipFile = ZipArchive(zip, logsZipPassword.toCharArray())

        zipFile.apply {
            // Subdirectories are skipped; only regular files go into the archive.
            addFiles(
                files.filter { it.isFile },
                parameters
            )
        }.getFile()
    }

    /**
     * The result of delete is ignored, so a missing archive is not an error.
     */
    private fun deleteZip() {
        val zip = resourceHelper.logsDirectory().resolve("logs.zip")
        zip.delete()
    }

    private suspend fun sendZip(zip: File) {
        // The form has three parts: the archive under "content", the product slug, and a subject
        // line.
        val zipPart =
            MultipartBody.Part.createFormData("content", "logs.zip", zip.asRequestBody("application/zip".toMediaType()))
        // Locale.ROOT keeps lowercasing independent of the device locale, so an enum name "ABC"
        // always becomes "abc".
        val productSlug = product.name.lowercase(Locale.ROOT).toRequestBody()
        val subject = "$product Android logs".toRequestBody()
        val res = uploadLogsService.uploadLogs(zipPart, productSlug, subject)
        Logger.info("Logs sent as $res ticket")
    }

    private suspend fun showResultToast(isSuccessful: Boolean) {
        val message = when (isSuccessful) {
            true -> LogUploadStrings.logsUploadSucceeded
            false -> LogUploadStrings.logsUploadFailed
        }
        toastHelper.show(message)
    }

    /**
     * Performs creation of logs archive and sending it over HTTP
     */
    override suspend fun invoke(): Result<Unit> = withContext(Dispatchers.a()) {
        // Exceptions from zipping or uploading become a failed Result instead of propagating to
        // the caller.
        runCatching {
            val zip = createZip() ?: throw IllegalStateException("No logs found, uploading is aborted")
            sendZip(zip)
        }.also {
            // exceptionOrNull is non-null here because the Result is a failure.
            if (it.isFailure) Logger.logException(it.exceptionOrNull()!!)
            // Runs on both success and failure, so no archive is left in the logs directory.
            deleteZip()
            showResultToast(it.isSuccess)
        }
    }
}
