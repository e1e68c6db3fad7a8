/*
 * Copies a file, taken from a content URI or an existing file, into the activity's filesDir,
 * downscales it when a size is given, and turns it into attachment, background or project-image
 * entities. Both public constructors go through the private primary constructor and then set file
 * once; every later method reads only that field. The URI path resolves a display name, copies the
 * bytes, downscales, then rewrites the copy without EXIF data under a "without_" name; the file
 * path copies, deletes the source and does the same. Callers check hasFile() and
 * isWithinSizeLimit() before calling toAttachment, toBackground or toProjectImage.
 */
package com.quadaro.shared.util

import android.app.Activity
import android.content.ContentResolver
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import android.widget.Toast
import com.quadaro.shared.StringResources
import com.quadaro.shared.model.Attachment
import com.quadaro.shared.model.AttachmentSource
import com.quadaro.shared.model.Background
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.DashboardBackground
import com.quadaro.shared.model.ProjectBackground
import com.quadaro.shared.model.ProjectImage
import com.quadaro.shared.repository.AttachmentRepository
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID
import kotlin.math.min
import org.apache.commons.imaging.formats.jpeg.exif.ExifRewriter
import timber.log.Timber

/**
 * Covers the processing of the file from the local storage (from Intents and Activities).
 */
class LocalAttachmentFile private constructor(
    private val activity: Activity,
    private val size: Int? = null,
    private val loginManager: LoginManager = MeistertaskLoginManager,
    private val attachmentRepository: AttachmentRepository = AttachmentRepository.getInstance()
) {
    /**
     * Set once by a secondary constructor; null only when moveToInternalStorage fails, in which
     * case hasFile and isWithinSizeLimit return false and the to* converters return null.
     */
    private var file: File? = null

    /**
     * Copies the content into filesDir. A failed copy still sets file, so the file may be missing;
     * check hasFile() before use.
     */
    constructor(uri: Uri, activity: Activity, size: Int? = null) : this(activity, size) {
        file = fileFromUri(uri)
    }

    constructor(file: File, activity: Activity, size: Int? = null) : this(activity, size) {
        // moveToInternalStorage returns null on any exception, so this path leaves file null
        // rather than pointing at a missing file.
        this.file = moveToInternalStorage(file)
    }

    private fun fileFromUri(uri: Uri): File? {
        // The name is resolved before any bytes are read because it decides the destination; an
        // existing file with that name in filesDir is truncated and overwritten by the
        // FileOutputStream below.
        val fileName = resolveDisplayName(uri)
        val localFile = File(activity.filesDir, fileName)

        var inputSteam: InputStream? = null
        var writeStream: OutputStream? = null

        try {
            /**
             * resolves resource/media/document URL via Content Provider
             */
            val cr = activity.contentResolver
            // Without content-provider access, the fallback reads the emulated-storage path
            // directly. A URI without that path, or whose path leaves it, yields null here.
            inputSteam = try {
                cr.openInputStream(uri)
            } catch (e: SecurityException) {
                resolveEmulatedPath(uri)?.let {
                    // normalize() collapses "..", so "/storage/emulated/0/../x" becomes
                    // "/storage/x" and fails the prefix check.
                    val source = File(it).normalize()
                    if (source.path.startsWith("/storage/emulated/0/")) FileInputStream(source) else null
                }
            }

            // A null stream from either branch is turned into FileNotFoundException so it reaches
            // the same catch as an unopenable URI.
            inputSteam ?: throw FileNotFoundException("inputstream is null")

            /**
             * writes copy of resource to local file system
             */
            writeStream = FileOutputStream(localFile)
            // Copies in 1 KB chunks; read returns -1 at end of stream, and writing only len bytes
            // keeps a short final chunk from adding stale buffer bytes.
            val buf = ByteArray(1024)
            var len: Int
            while (inputSteam.read(buf).also { len = it } != -1) {
                writeStream.write(buf, 0, len)
            }
        } catch (e: FileNotFoundException) {
            Timber.e("fileFromUri failed %s", e.localizedMessage)
            e.printStackTrace()
            // Only an unopenable source shows the toast. Other IO errors are printed and the
            // partial copy is deleted.
            Toast.makeText(activity, StringResources.fileImportFailed, Toast.LENGTH_SHORT).show()
        } catch (e: IOException) {
            e.printStackTrace()
            localFile.delete()
        } finally {
            /**
             * be sure to close open ressources
             */
            try {
                // Each stream is closed in its own try so a failing input close still lets the
                // output be closed.
                inputSteam?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            try {
                writeStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        // Also runs after a failed copy; downscaleImage then finds no decodable bounds and leaves
        // the file alone.
        size?.let {
            downscaleInPlace(localFile, size)
        }

        // Always returns a File, the stripped copy or localFile itself, even when the copy failed.
        return localFile.stripExif()
    }

    /**
     * Returns file name
     */
    private fun resolveDisplayName(uri: Uri): String {
        var result: String? = null
        val contentResolver: ContentResolver = activity.contentResolver
        var cursor: Cursor? = null
        var cEx: String? = null

        try {
            try {
                // An all-null projection returns every column, so DISPLAY_NAME is present whenever
                // the provider offers it.
                cursor = contentResolver.query(uri, null, null, null, null, null)
                // If query throws SecurityException this line is skipped and cEx stays null, so
                // the generated name below gets no extension.
                cEx = contentResolver.getType(uri)
                if (cursor != null && cursor.moveToFirst()) {
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (nameIndex >= 0) {
                        // File(it).name keeps only the last path segment, so a display name such
                        // as "a/b.jpg" becomes "b.jpg" and the copy stays directly inside
                        // filesDir.
                        result = cursor.getString(nameIndex)?.let { File(it).name }
                        if (result != null && isPlainFileName(result)) {
                            /* File name found, return result. */
                            return result
                        }
                    }
                }
            } catch (se: SecurityException) {
                // no access through the content resolver, try the emulated storage path
                val path = resolveEmulatedPath(uri)
                if (path != null) {
                    try {
                        val name = File(path).name
                        if (isPlainFileName(name)) {
                            return name
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
        } finally {
            cursor?.close()
        }

        /* Fall back to generated file name. */
        var fileName = "${UUID.randomUUID()}"

        if (cEx != null) {
            // For a MIME type of "image/jpeg" the extension lookup gives "jpg", producing
            // "<uuid>.jpg", which getMimeType can later map back.
            fileName = "%s.%s".format(fileName, MimeTypeMap.getSingleton().getExtensionFromMimeType(cEx))
        }
        return fileName
    }

    /**
     * Rejects names that would point at filesDir itself or its parent when joined to it.
     */
    private fun isPlainFileName(name: String): Boolean {
        return name.isNotEmpty() && name != "." && name != ".."
    }

    private fun resolveEmulatedPath(uri: Uri): String? {
        val uriPath = uri.toString()

        return if (uriPath.contains("/storage/emulated/0")) {
            "/storage/emulated/0" + (uriPath.split("/storage/emulated/0"))[1]
        } else {
            null
        }
    }

    /**
     * 20 MiB for free users, 200 MiB for pro users, compared in bytes against File.length().
     */
    private fun getMaxFileSize(isUserProUpward: Boolean): Long {
        return if (isUserProUpward) { MAX_ATTACHMENT_SIZE_PRO } else { MAX_ATTACHMENT_SIZE_FREE }
    }

    /**
     * The MIME type comes only from the file extension, not the content; an unknown or missing
     * extension yields null, which toAttachment stores as an empty string.
     */
    private fun getMimeType(): String? {
        val fileUrl = file?.path ?: return null
        val extension = MimeTypeMap.getFileExtensionFromUrl(fileUrl)
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }

    private fun getFilePath(): String? {
        return file?.path
    }

    /**
     * Attempts to move the file to the internal storage (scope)
     */
    private fun moveToInternalStorage(inputFile: File): File? {
        try {
            // The output keeps the input's name, so a later stripExif produces "without_<name>" in
            // filesDir.
            val outputFile = File(activity.filesDir, inputFile.name)

            FileInputStream(inputFile).use { inputStream ->
                FileOutputStream(outputFile).use { outputStream ->
                    val buffer = ByteArray(1024)
                    var read: Int
                    while (inputStream.read(buffer).also { read = it } != -1) {
                        outputStream.write(buffer, 0, read)
                    }

                    // write the output file
                    outputStream.flush()
                }
            }

            // delete the original file
            inputFile.delete()

            // Runs after the source is deleted, so only the internal copy is downscaled.
            size?.let {
                downscaleInPlace(outputFile, size)
            }

            return outputFile.stripExif()
        } catch (fnfe1: FileNotFoundException) {
            Timber.e("Move file to internal storage failed (fnfe1) %s", fnfe1.message)
        } catch (e: Exception) {
            Timber.e("Move file to internal storage failed %s", e.message)
        }
        // Reached only when copying, deleting, downscaling or stripping threw.
        return null
    }

    /**
     * Downscales image in place, e.g. in same file
     */
    private fun downscaleInPlace(file: File, size: Int) {
        downscaleImage(fromFile = file, toFile = file, size)
    }

    private fun downscaleImage(fromFile: File, toFile: File, size: Int) {
        val options: BitmapFactory.Options = BitmapFactory.Options()

        // Bounds-only decoding fills outWidth, outHeight and outMimeType without allocating
        // pixels.
        options.inJustDecodeBounds = true

        try {
            BitmapFactory.decodeFile(fromFile.absolutePath, options)
        } catch (e: Exception) {
            return
        }

        val width = options.outWidth
        val height = options.outHeight
        // The decoder sets both sizes to -1 when the file is not a decodable image, so non-images
        // are never rewritten.
        if (width >= 0 && height >= 0) {
            // The smaller ratio keeps the shorter side at or above size: 4000x3000 with size 1000
            // gives min(4.0, 3.0) = 3.0.
            val downscaleFactor = min(width / size.toDouble(), height / size.toDouble())
            // A factor of 1 or less means at least one side is already no larger than size.
            if (downscaleFactor <= 1) {
                // no downscaling needed
                return
            }

            options.inJustDecodeBounds = false
            // toInt() truncates, so 2.7 becomes 2; the decoder may round the sample size down to a
            // power of two, so 3.0 can decode 4000x3000 at 2000x1500.
            options.inSampleSize = downscaleFactor.toInt()

            val bitmap = BitmapFactory.decodeFile(fromFile.absolutePath, options)
            if (bitmap == null) {
                // Bitmap could not be retrieved from file
                return
            }

            // PNG and WebP input keeps its format; anything else is written as JPEG at quality 80.
            val format = when (options.outMimeType) {
                "image/png" -> Bitmap.CompressFormat.PNG
                "image/webp" -> Bitmap.CompressFormat.WEBP
                else -> Bitmap.CompressFormat.JPEG
            }
            // The output is opened only after the bitmap is fully decoded, which lets toFile be
            // the same file as fromFile when downscaling in place.
            FileOutputStream(toFile).use {
                // Quality 80 affects JPEG and WebP; PNG is lossless and ignores it.
                bitmap.compress(format, 80, it)
                bitmap.recycle()
            }
        }
    }

    /**
     * Writes a processed copy prefixed with "without_" and deletes the original; keeps the original on failure.
     */
    private fun File.stripExif(): File {
        // The stripped copy always goes into filesDir, whatever directory the receiver file is in.
        val strippedImageFile = File(activity.filesDir, "without_$name")
        runCatching {
            FileOutputStream(strippedImageFile).use { outputStream ->
                ExifRewriter().removeExifMetadata(this, outputStream)
            }
            this.delete()
            // This return leaves stripExif itself, so the two lines after the block run only when
            // writing the stripped copy threw.
            return strippedImageFile
        }
        strippedImageFile.delete()
        return this
    }

    /**
     * Name and path both come from file, so a null file returns null; the entity is filled with
     * the local path and LOCAL source id.
     */
    fun toAttachment(): Attachment? {
        val fileName = getFileName() ?: return null
        val filePath = getFilePath() ?: return null
        val contentType = getMimeType().orEmpty()

        return attachmentRepository.createEntity().apply {
            this.name = fileName
            this.localFilePath = filePath
            this.source = AttachmentSource.LOCAL.id
            this.contentType = contentType
        }
    }

    fun toBackground(projectId: Long): Background? {
        val filePath = getFilePath() ?: return null

        val background: Background = when {
            // A projectId of -1 selects a dashboard background; any other value creates a project
            // background for that project.
            projectId != -1L ->
                BaseMeisterModel.createEntity(ProjectBackground::class.java)!!.apply {
                    this.projectId = projectId
                }

            else -> BaseMeisterModel.createEntity(DashboardBackground::class.java)!!
        }

        background.thumbnailURLString = filePath
        background.urlString = filePath

        // The thumbnail path replaces the full-size path set above only when the "_thumb" file
        // was written, which happens only when both sides exceed 300.
        file?.let {
            // For a file ".../without_a.jpg" the thumbnail is written to ".../without_a.jpg_thumb"
            // next to it.
            val thumbnailFile = File(filePath + "_thumb")
            downscaleImage(fromFile = it, toFile = thumbnailFile, size = 300)
            if (thumbnailFile.exists()) {
                background.thumbnailURLString = thumbnailFile.path
            }
        }

        return background
    }

    fun getFileName(): String? {
        return file?.name
    }

    fun toProjectImage(projectId: Long): ProjectImage? {
        val filePath = getFilePath() ?: return null

        // Both the full and preview URLs point to the same local file; no thumbnail is generated
        // here.
        val image = BaseMeisterModel.createEntity(ProjectImage::class.java)!!
        image.projectId = projectId
        image.urlString = filePath
        image.previewURLString = filePath

        return image
    }

    fun hasFile(): Boolean {
        // False both when no file was set and when the set file no longer exists on disk.
        return file?.exists() ?: false
    }

    fun isWithinSizeLimit(): Boolean {
        val nonNullFile = file ?: return false

        if (!nonNullFile.exists()) return false

        // The pro status is read on every call, so the limit follows the current login state.
        val isPro = loginManager.isUserPro()
        return nonNullFile.length() <= getMaxFileSize(isPro)
    }

    companion object {

        /**
         * 20 * 1024 * 1024 = 20,971,520 bytes and 200 * 1024 * 1024 = 209,715,200 bytes; the
         * product is computed as Int before widening, which fits.
         */
        private const val MAX_ATTACHMENT_SIZE_FREE = (20 * 1024 * 1024).toLong()
        private const val MAX_ATTACHMENT_SIZE_PRO = (200 * 1024 * 1024).toLong()
    }
}
