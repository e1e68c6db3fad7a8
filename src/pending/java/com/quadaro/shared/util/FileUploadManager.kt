/*
 * Runs uploads of Uploadable items, tracks which items are in flight in a list shared by all
 * callers, and tells registered listeners when uploads start, fail or succeed. upload rejects
 * items that are already in flight or not ready, then adds the item to uploadsInProgress and
 * enqueues the call. The item leaves the list again through the success callback or the shared
 * onError handler. uploadAllUnsynced runs one query per model class and passes each result to
 * upload.
 */
package com.quadaro.shared.util

import android.content.Context
import com.quadaro.shared.model.Attachment
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.DashboardBackground
import com.quadaro.shared.model.ProjectBackground
import com.quadaro.shared.model.ProjectImage
import com.quadaro.shared.model.ProjectImage_Table
import com.raizlabs.android.dbflow.sql.language.o
import com.raizlabs.android.dbflow.sql.language.p
import com.raizlabs.android.dbflow.sql.language.u
import com.raizlabs.android.dbflow.structure.j.m.g_2
import kotlinx.coroutines.f_2
import kotlinx.coroutines.h0
import kotlinx.coroutines.v0
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

class FileUploadManager {

    interface UploadListener {
        fun onUploadStarted(uploadable: Uploadable)

        fun onUploadFailed(uploadable: Uploadable, deleted: Boolean)

        fun onUploadSucceeded(uploadable: Uploadable)
    }

    companion object {
        /**
         * An item is present from the moment upload accepts it until its success callback or
         * onError removes it; the duplicate check in upload and isUploading both read this list.
         */
        private val uploadsInProgress = ArrayList<Uploadable>()
        private val listeners = ArrayList<UploadListener>()

        /**
         * Adding a listener that is already registered does nothing, so each listener receives
         * each event once.
         */
        fun addListener(listener: UploadListener) = with(listeners) {
            if (!contains(listener)) add(listener)
        }

        fun isUploading(uploadable: Uploadable) = uploadsInProgress.contains(uploadable)

        /**
         * Both the class and the remote id must match, so an Attachment and a ProjectImage with
         * the same remote id count as different uploads.
         */
        fun hasUploadWithRemoteId(aClass: Class<*>, remoteId: Long): Boolean {
            uploadsInProgress.forEach { uploadable ->
                if (aClass.isInstance(uploadable) && uploadable.getRemoteId() == remoteId) {
                    return true
                }
            }
            return false
        }

        fun removeListener(listener: UploadListener) {
            listeners.remove(listener)
        }

        /**
         * Upload the given [Uploadable].
         *
         * It assumes that the given [Uploadable] has a valid local file, accessible data.
         * @param context The android context.
         * @param uploadable The file to upload to the remote Api endpoint.
         * @param deleteAfterUploadFailed True, if this Uploadable should be deleted, after the upload failed and couldn't be scheduled again.
         */
        fun upload(
            context: Context,
            uploadable: Uploadable,
            deleteAfterUploadFailed: Boolean = false,
            createChangeEntryOnDelete: Boolean = false
        ): Boolean {
            // A second call for the same item while the first is still pending returns false
            // without enqueueing again.
            if (uploadsInProgress.contains(uploadable)) {
                m.a.a.a("Upload ${uploadable.getRemoteId()} already in progress")
                return false
            }

            // Check that this item is ready for upload (not e.g. just created newly)
            if (!uploadable.readyForUpload()) {
                m.a.a.a("Upload ${uploadable.getRemoteId()} is not ready yet.")
                return false
            }
            // Added before enqueueCall so that callbacks arriving at any later point find the item
            // and can remove it.
            uploadsInProgress.add(uploadable)

            // Deletes the local model only when it is a BaseMeisterModel and either the error was
            // judged unrecoverable or the caller asked for deletion; listeners then learn whether
            // that deletion happened.
            val onError = { shouldBeDeleted: Boolean ->
                uploadsInProgress.remove(uploadable)

                val completeDeleted = (shouldBeDeleted || deleteAfterUploadFailed)
                    && uploadable is BaseMeisterModel

                // delete the file locally; a ChangeEntry is only created if requested
                if (completeDeleted) {
                    if (createChangeEntryOnDelete) {
                        uploadable.delete()
                    } else {
                        uploadable.deleteWithoutChangeEntry()
                    }
                }
                listeners.forEach { it.onUploadFailed(uploadable, completeDeleted) }
            }

            try {
                // On success the returned model is saved first and the original deleted after it,
                // and only then are listeners told; if updated is null, the item only leaves the
                // in-flight list and no listener is called.
                uploadable.enqueueCall(context, { updated ->
                    if (updated != null) {
                        // and update the model locally
                        updated.saveWithoutChangeEntry(object : BaseMeisterModel.SaveCallback {
                            override fun onSaved() {
                                (uploadable as? BaseMeisterModel)?.deleteWithoutChangeEntry(true, object : BaseMeisterModel.DeleteCallback {
                                    override fun onDeleted() {
                                        listeners.forEach { it.onUploadSucceeded(uploadable) }
                                    }
                                })
                            }
                        })
                    }
                    uploadsInProgress.remove(uploadable)
                }, { e ->
                    e?.let {
                        m.a.a.a("Uploading file failed for: $uploadable")
                        g.g.a.o.b.a(e)
                    }
                    m.a.a.b("Uploading File failed: %s", e?.toString() ?: "")

                    // TODO: Consider handling retrofit errors. For now we just check for connection errors.

                    // We only recover on specific errors
                    val shouldBeDeleted = e !is ConnectException &&
                        e !is SocketTimeoutException &&
                        e !is SSLException &&
                        e !is UnknownHostException &&
                        (e !is HttpException || e.code() != 408)

                    // Only connection, timeout, SSL and unknown-host errors and HTTP 408 keep the
                    // item: a SocketTimeoutException gives false, so the model survives unless
                    // deleteAfterUploadFailed is set, while an HttpException with code 500, or a
                    // null error, gives true.
                    onError(shouldBeDeleted)
                })
            } catch (e: Exception) {
                g.g.a.o.b.a(e)
                m.a.a.b("Uploading File failed: %s", e.toString())

                // A synchronous failure counts as unrecoverable, so a BaseMeisterModel item is
                // deleted.
                onError(true)
            }
            // True also covers the case where enqueueCall threw and onError has already run.
            return true
        }

        /**
         * Upload all unsynced files.
         */
        fun uploadAllUnsynced(context: Context) {
            // Only Attachment deletions after a failed upload write a change entry, and
            // ProjectImage rows are narrowed by an extra templateId condition.
            uploadUnsynced(context, Attachment::class.java, true)
            uploadUnsynced(context, ProjectBackground::class.java, false)
            uploadUnsynced(context, DashboardBackground::class.java, false)
            uploadUnsynced(context, ProjectImage::class.java, false, ProjectImage_Table.templateId.e(0L))
        }

        private fun <T : Uploadable> uploadUnsynced(
            context: Context,
            modelClass: Class<T>,
            createChangeEntryOnDelete: Boolean,
            condition: o? = null
        ) {
            // Each result item is uploaded with deleteAfterUploadFailed false, and onUploadStarted
            // goes out only for items that upload accepted.
            val callback = g_2.f_2<T> { _, tResult ->
                if (tResult.isNotEmpty()) {
                    f_2.d(h0.a(v0.b())) {
                        for (item in tResult) {
                            val uploadable = item as Uploadable
                            if (upload(context, uploadable, false, createChangeEntryOnDelete)) {
                                f_2.g(v0.c()) {
                                    listeners.forEach { it.onUploadStarted(uploadable) }
                                }
                            }
                        }
                    }
                }
            }
            var query: u = p.c()
                .b(modelClass)
                .F(com.raizlabs.android.dbflow.sql.language.w.b(Attachment::class.java, "remoteId").y(0L))
            condition?.also { query.C(it) }
            query.n().also {
                it.i(callback)
                it.h()
            }
        }
    }

}
