/*
 * Attachment is the uploadable file model tied to a task. Gson fills its fields from JSON, and
 * derived properties format the size, pick out the file extension and report whether a thumbnail
 * exists. The Uploadable members give the upload code the local file path, its parameter name and
 * a readiness check. Saving goes through the path that skips the change entry, and equality and
 * hashing cover every stored field.
 */
package com.quadaro.shared.model

import com.quadaro.meisterkit.utils.AccountEnvironment
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.util.MeistertaskLoginManager

class Attachment : BaseMeisterModel(), Uploadable {
    /**
     * -1 marks an attachment not yet known to the server; the id is read through
     * BigIntTypeAdapter.
     */
    @Expose
    @JsonAdapter(BigIntTypeAdapter::class)
    @SerializedName("id")
    override var remoteId: Long = -1

    @Expose
    @SerializedName("task_id")
    var taskId: Long? = null

    /**
     * Read from JSON but left out when serializing, as is contentType.
     */
    @JvmField
    @Expose(serialize = false)
    @SerializedName("person_id")
    var personId: Long? = null

    @JvmField
    @Expose
    var name: String? = null

    @JvmField
    @Expose(serialize = false)
    @SerializedName("content_type")
    var contentType: String? = null

    @JvmField
    @Expose
    var size: Long? = null

    @JvmField
    @Expose
    var source: Int? = null

    @JvmField
    @Expose
    var starred: Boolean = false

    @JvmField
    @Expose
    @SerializedName("thumb_url")
    var thumbUrl: String? = null

    @JvmField
    @Expose
    @SerializedName("large_url")
    var largeUrl: String? = null

    @JvmField
    @Expose
    @SerializedName("medium_url")
    var mediumUrl: String? = null

    @JvmField
    @Expose
    @SerializedName("url")
    var url: String? = null

    @JvmField
    var localFilePath: String? = null

    override val parameterName: String = "local" // Local file parameter name

    override val itemType: String
        get() = "Attachment"

    /**
     * A null or zero size gives an empty string; any other size goes to the current account
     * environment's formatter.
     */
    val humanReadableSize: String
        get() {
            size?.takeIf { it != 0L }?.let { nnSize ->
                return AccountEnvironment.current().fileSizeFormatter.formatFileSize2(nnSize)
            } ?: return ""

        }

    override val fileUrlString: String
        get() = localFilePath ?: ""

    val hasThumbnail: Boolean
        get() = thumbUrl != null

    /**
     * Text after the last dot, or null when there is no dot or only blanks follow it:
     * "report.final.pdf" gives "pdf", while "notes." and "README" give null.
     */
    val fileExtension: String?
        get() =  name?.let { nnName ->
            // Find extension of the filename
            if (!nnName.contains('.')) return null

            val potentialExtension = nnName.substringAfterLast('.')
            return potentialExtension.takeIf { it.isNotBlank() }
        }

    /**
     * The owning task is the only parent; null when taskId is unset.
     */
    override val parentIdForChange: List<ModelRelationship>?
        get() {
            return taskId?.let {
                listOf(ModelRelationship(Task::class.java, it))
            }
        }

    /**
     * Ready only once a task id of zero or more is set: null or -1 gives false, and 0 gives true.
     */
    override fun readyForUpload(): Boolean {
        taskId?.let { nnTaskId ->
            return nnTaskId > -1
        } ?: return false

    }

    /**
     * Saves through saveWithoutChangeEntry with true and two nulls rather than through the
     * inherited save.
     */
    override fun save(): Boolean {
        return super.saveWithoutChangeEntry(true, null, null)
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        // Requires an exact class match, so a subclass instance never equals an Attachment.
        if (other == null || javaClass != other.javaClass) return false

        // Compares every stored field, including localFilePath, so two copies of the same remote
        // attachment differ if only one has a local file.
        val that = other as Attachment?
        if (remoteId != (that ?: return false).remoteId) return false
        if (starred != (that ?: return false).starred) return false
        if (if (name != null) name != that!!.name else that!!.name != null) return false
        if (if (size != null) size != that!!.size else that!!.size != null) return false
        if (if (source != null) source != that!!.source else that!!.source != null) return false
        if (if (contentType != null) contentType != that!!.contentType else that!!.contentType != null) return false
        if (if (thumbUrl != null) thumbUrl != that!!.thumbUrl else that!!.thumbUrl != null) return false
        if (if (url != null) url != that!!.url else that!!.url != null) return false
        if (if (mediumUrl != null) mediumUrl != that!!.mediumUrl else that!!.mediumUrl != null) return false
        if (if (largeUrl != null) largeUrl != that!!.largeUrl else that!!.largeUrl != null) return false
        if (if (localFilePath != null) localFilePath != that!!.localFilePath else that!!.localFilePath != null) return false
        if (if (personId != null) personId != that!!.personId else that!!.personId != null) return false
        return if (taskId != null) taskId == that!!.taskId else that!!.taskId == null

    }

    override fun hashCode(): Int {
        // Hashes the same fields that equals compares, folding them with the usual multiply-by-31
        // step, so equal attachments share a hash.
        var result = remoteId.hashCode()
        result = 31 * result + if (name != null) name.hashCode() else 0
        result = 31 * result + if (size != null) size.hashCode() else 0
        result = 31 * result + if (source != null) source.hashCode() else 0
        result = 31 * result + if (contentType != null) contentType.hashCode() else 0
        result = 31 * result + if (thumbUrl != null) thumbUrl.hashCode() else 0
        result = 31 * result + if (url != null) url.hashCode() else 0
        result = 31 * result + if (mediumUrl != null) mediumUrl.hashCode() else 0
        result = 31 * result + if (largeUrl != null) largeUrl.hashCode() else 0
        result = 31 * result + if (localFilePath != null) localFilePath.hashCode() else 0
        result = 31 * result + starred.hashCode()
        result = 31 * result + if (personId != null) personId.hashCode() else 0
        result = 31 * result + if (taskId != null) taskId.hashCode() else 0
        return result
    }

    override fun toString(): String {
        // Leaves out size, source, the URLs and the local path.
        return super.toString() + ", task_id=" + taskId + ", person_id=" + personId + ", name=" + name + ", content_type=" + contentType + ", starred=" + starred + "}"
    }

    enum class State {
        NotAvailable,
        Upload,
        Download,
        Completed
    }

    companion object {
        /** The largest file the current user may attach (older API): 200 MiB with a paid plan, else 20 MiB. */
        @JvmStatic
        fun getMaxFileSizeForUser(): Long = (if (MeistertaskLoginManager.isUserPro()) 200L else 20L) * 1024 * 1024
    }
}
