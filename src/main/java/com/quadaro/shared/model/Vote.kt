/*
 * Holds one reaction vote on a votable item. Gson maps it from JSON, and the id, votable id and
 * target id are read through BigIntTypeAdapter. After an import, onImportFinished looks up the
 * voted activity by votableId, recounts that activity's stored votes through VoteRepository, marks
 * it as voted when personId matches the current user, saves it and reports the change to
 * ModelChangeNotifier. Equality and hashing use the same seven fields declared here.
 */
package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter
import com.quadaro.shared.repository.ActivityRepository
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.VoteRepository
import com.quadaro.shared.util.ModelChangeNotifier
import timber.log.Timber

class Vote : BaseMeisterModel() {
    override val itemType: String
        get() = "Vote"

    @Expose
    @SerializedName("id")
    @JsonAdapter(BigIntTypeAdapter::class)
    var id: Long = -1L

    /**
     * remoteId has no storage of its own. It reads and writes id, so the serialized "id" value and
     * remoteId can never differ.
     */
    override var remoteId: Long
        get() = id
        set(value) {
            id = value
        }

    @Expose
    @SerializedName("reaction_type")
    var reactionType: String? = null

    @Expose
    @SerializedName("votable_id")
    @JsonAdapter(BigIntTypeAdapter::class)
    var votableId: Long = -1L

    @Expose
    @SerializedName("votable_type")
    var votableType: String? = null

    /**
     * personId is read from JSON but never written back. On import it is compared with the current
     * user's id.
     */
    @Expose(serialize = false)
    @SerializedName("person_id")
    var personId: Long? = null

    @Expose(serialize = false)
    @SerializedName("target_id")
    @JsonAdapter(BigIntTypeAdapter::class)
    var targetId: Long? = null

    @Expose(serialize = false)
    @SerializedName("target_type")
    var targetType: String? = null

    /**
     * Updates the vote count of the voted activity after import.
     */
    override fun onImportFinished() {
        Timber.d("update votes for %s and id %s", targetType, votableId)
        // If no current user id is known, the method returns before any lookup, so the activity's
        // count and flag stay as they were.
        val currentUserId = PersonRepository.getInstance().currentUserId() ?: return
        val votedByUser = personId == currentUserId
        // This is a blocking lookup. If no activity is stored under votableId (for example the
        // default -1), the block below is skipped.
        val activity = ActivityRepository.getInstance().findByIdBlocking(votableId)
        activity?.let {
            // The count is recomputed from all stored votes for the activity rather than
            // incremented, so importing the same vote twice does not raise it.
            it.voteCount = VoteRepository.getInstance().findActivityVotesBlocking(activity.remoteId).count()
            // The flag is only ever set to true here. A vote by another user leaves an existing
            // true flag in place.
            if (votedByUser) {
                it.votedByUser = true
            }
            // The activity is saved before it is marked updated, so anything notified reads the
            // stored count and flag.
            it.saveWithoutChangeEntry(false)

            ModelChangeNotifier.getInstance().markUpdated(it)
        }
    }

    // -------------------------------------------------------------------------------------------------------------
    // Mark: Description
    // -------------------------------------------------------------------------------------------------------------
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o == null || javaClass != o.javaClass) {
            return false
        }

        val vote = o as Vote

        // The fields are compared in this order, and the first mismatch returns false.
        return if (id != vote.id) {
            false
        } else if (personId != vote.personId) {
            false
        } else if (targetId != vote.targetId) {
            false
        } else if (targetType != vote.targetType) {
            false
        } else if (votableId != vote.votableId) {
            false
        } else if (reactionType != vote.reactionType) {
            false
        } else {
            votableType == vote.votableType
        }
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Nullable fields contribute 0 when null, and every field compared in equals is mixed in,
        // so equal votes hash alike.
        result = 31 * result + (personId?.hashCode() ?: 0)
        result = 31 * result + (targetId?.hashCode() ?: 0)
        result = 31 * result + (targetType?.hashCode() ?: 0)
        result = 31 * result + votableId.hashCode()
        result = 31 * result + (reactionType?.hashCode() ?: 0)
        result = 31 * result + (votableType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(super.toString())
        sb.append(", person_id=").append(personId)
        sb.append(", target_id=").append(targetId)
        sb.append(", target_type=").append(targetType)
        sb.append(", votable_id=").append(votableId)
        sb.append(", votable_type=").append(votableType)
        sb.append(", reaction_type=").append(reactionType)
        sb.append("}")
        return sb.toString()
    }
}
