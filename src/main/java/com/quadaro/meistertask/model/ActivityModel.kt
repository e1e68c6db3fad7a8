/*
 * Builds the display fields for one feed entry, which is either a task comment or a generic
 * activity. Two private constructors fill the shared fields through blocking repository lookups.
 * The suspending create functions run those constructors on Dispatchers.Default and then try to
 * load the attachment. The public three-argument constructor builds on the calling thread and
 * skips the attachment step. After construction, toggleVote can still change votes, and equals and
 * hashCode take in all loaded state.
 */
package com.quadaro.meistertask.model

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import com.google.gson.JsonObject
import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.meisterkit.utils.RelativeDateFormatter
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.util.MarkdownParser
import com.quadaro.meistertask.util.extension.formattedTextOrParse
import com.quadaro.meistertask.util.extension.replaceTagsWithMentions
import com.quadaro.meistertask.util.parser.MeisterTag
import com.quadaro.shared.model.Activity
import com.quadaro.shared.model.Attachment
import com.quadaro.shared.model.Comment
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Vote
import com.quadaro.shared.model.attachmentId
import com.quadaro.shared.repository.ActivityRepository
import com.quadaro.shared.repository.AttachmentRepository
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.TaskRepository
import com.quadaro.shared.repository.VoteRepository
import com.quadaro.shared.util.DateHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import java.util.Date

/**
 * Maps an Activity or a Comment to the fields that are shown for it.
 */
class ActivityModel {

    /**
     * Holds TYPE_COMMENT or TYPE_ACTIVITY, and only the constructors set it.
     */
    var type: Int = 0
    /**
     * For a comment this is the remoteId of the matching activity, or the comment's own remoteId
     * when no activity matches; for an activity it is the activity's remoteId.
     */
    var objectId: Long = 0
    var person: Person? = null
    @JvmField
    var personImageUrl: String? = null
    var title: String? = null
    /**
     * Has no initializer, so each constructor must assign it through getTimeString before it is
     * read.
     */
    var timeString: String

    var item: JsonObject? = null
    var taskName: String? = null

    var furtherInfo: CharSequence? = null
        private set
    var quote: CharSequence? = null
        private set
    var quoteAuthorText: CharSequence? = null
        private set

    var icon: Int = -1

    /**
     * Each change assigns a new list here rather than changing the old one, so a list held by
     * another caller stays as it was.
     */
    var votes: List<Vote> = emptyList()
        private set

    var activity: Activity? = null
        private set

    /** Older API: the activity's likes (votes) and whether the current user gave one. */
    val likeCount: Int get() = votes.size
    /**
     * True for a vote of any reaction type by the current user, while toggleVote only looks at
     * like votes.
     */
    val likedByUser: Boolean get() = votes.any { it.personId == PersonRepository.getInstance().currentUserId() }

    /** Older API: takes the current user's like back, else likes the activity (a "thumbsup" vote). */
    fun toggleVote() {
        // With no activity there is nothing to vote on, so the call changes nothing.
        val activity = activity ?: return
        val userId = PersonRepository.getInstance().currentUserId()
        // Keeps only the current user's like votes; if there are any, each is deleted and all are
        // dropped from the list, e.g. [other like, own like] becomes [other like].
        val own = votes.filter { it.personId == userId && it.reactionType == Reaction.LIKE.key }
        votes = if (own.isNotEmpty()) {
            own.forEach { it.delete() }
            votes - own.toSet()
        } else {
            // The new vote is saved before it is appended, so the list holds only persisted votes.
            votes + VoteRepository.getInstance().createEntity().apply {
                votableId = activity.remoteId
                // The votable type is a fixed string, and the activity's remoteId and item type
                // identify what is voted on.
                votableType = "PaperTrail::Version"
                personId = userId
                targetType = activity.itemType
                reactionType = Reaction.LIKE.key
                save()
            }
        }
    }

    var addedMember: Person? = null

    var createdAt: Double = 0.0

    var updatedAt: Double = 0.0

    /**
     * Stays -1 for activity entries, and a comment entry sets it to the comment's remoteId.
     */
    var commentId: Long = -1

    private val context: Context

    /**
     * Caches a failed lookup so that later fetchAttachment calls return null without asking the
     * repository again.
     */
    private var hasNoAttachment = false
    var attachment: Attachment? = null
        private set

    private constructor(context: Context, comment: Comment, person: Person?, resources: Resources, commentActivities: List<Activity>, isTaskNameNeeded: Boolean) {
        this.context = context
        this.person = person
        this.type = TYPE_COMMENT
        commentId = comment.remoteId
        // Picks the first activity whose itemId equals the comment's remoteId.
        val activityForComment = getActivityForComment(commentActivities, comment.remoteId)
        objectId = activityForComment?.remoteId ?: comment.remoteId
        // This lookup uses objectId, so when no activity matched it looks up the comment's
        // remoteId as an activity id.
        activity = ActivityRepository.getInstance().findByIdBlocking(objectId)

        createdAt = comment.createdAt
        updatedAt = comment.updatedAt

        if (person != null) {
            title = resources.getString(ResourceIds.commentAuthorFormat, person.displayName)
            personImageUrl = person.avatar_thumb
        } else {
            // With no person, the name comes from the matching activity's personName, or from the
            // unknown-user string.
            title = resources.getString(ResourceIds.commentAuthorFormat, getPersonName(context.applicationContext, commentActivities, comment.remoteId))
        }

        timeString = getTimeString(comment.createdAt)
        parseCommentAndQuote(comment)

        // Votes load only when the activity lookup found something, and otherwise stay empty.
        votes = activity?.remoteId?.let { activityRemoteId ->
            VoteRepository.getInstance().findActivityVotesBlocking(activityRemoteId, true)
        } ?: emptyList()

        if (isTaskNameNeeded) {
            // The task id is converted to Long for the lookup, and the name stays null when no
            // task is found.
            comment.taskID?.let {
                val task = TaskRepository.getInstance().findByIdBlocking(it.toLong())
                taskName = task?.name
            }
        }
    }

    /**
     * Loads the activity's attachment from the repository and remembers when there is none.
     */
    private suspend fun fetchAttachment(): Attachment? {
        val attachmentId = activity?.attachmentId
        // A null id or -1 means the activity has no attachment, so the repository is never asked.
        if (attachmentId == null || attachmentId == -1L) return null

        if (hasNoAttachment) {
            // No attachment available
            return null
        }

        if (attachment == null && activity != null) {
            // Try loading from the repository
            attachment = AttachmentRepository.getInstance().loadById(attachmentId)
        }

        // Marks the miss so that later calls return at the hasNoAttachment check.
        if (attachment == null) {
            // No attachment available
            hasNoAttachment = true
        }

        return attachment
    }

    private fun getActivityForComment(commentActivities: List<Activity>, commentId: Long): Activity? {
        for (activity in commentActivities) {
            if (activity.itemId == commentId) {
                return activity
            }
        }

        return null
    }

    /**
     * Only the first matching activity counts; if its personName is empty, the loop breaks to the
     * unknown-user fallback instead of checking later matches.
     */
    private fun getPersonName(context: Context, commentActivities: List<Activity>, commentId: Long): String {
        for (activity in commentActivities) {
            if (activity.itemId == commentId) {
                if (TextUtils.isEmpty(activity.personName)) {
                    break
                }
                return activity.personName
            }
        }

        return context.getString(ResourceIds.unknownUser) // Unknown user
    }

    /**
     * A null personId gives null, and a person missing from the repository gives the unknown-user
     * string.
     */
    private fun getQuoteAuthorName(personId: Long?): String? {
        return personId?.let {
            PersonRepository.getInstance().findByIdBlocking(it)?.displayName
                ?: context.getString(ResourceIds.unknownUser) // Unknown user
        }
    }

    /**
     * Only the first quote match is read: group 2 is parsed as the quoted author's person id and
     * group 3 is the quoted text. Every quote match is then removed from the body, which becomes
     * furtherInfo.
     */
    private fun parseCommentAndQuote(comment: Comment) {
        val commentText = comment.formattedTextOrParse ?: ""
        val quotePattern = MeisterTag.QUOTE.pattern

        if (quotePattern.containsMatchIn(commentText)) {
            val groups = quotePattern.find(commentText)?.groupValues

            val quoteId = groups?.get(2)?.toLong()
            val quoteText = groups?.get(3)
            val insteadQuoteText = commentText.replace(quotePattern, "")

            // The author's name is wrapped as bold markdown with an @ before it, then formatted
            // and rendered.
            val quoteFromStr = context.resources.getString(ResourceIds.commentAuthorFormat, "**@${getQuoteAuthorName(quoteId)}**")

            quoteAuthorText = MarkdownParser.toCharSequence(quoteFromStr)
            quote = MarkdownParser.toCharSequence(quoteText.replaceTagsWithMentions())
            furtherInfo = MarkdownParser.toCharSequence(insteadQuoteText.replaceTagsWithMentions())
        } else {
            // Without a quote the whole comment text becomes furtherInfo, and quote and
            // quoteAuthorText stay null.
            furtherInfo = MarkdownParser.toCharSequence(comment.formattedTextOrParse.replaceTagsWithMentions())
        }
    }

    /**
     * Compares every field except context, including the loaded votes, the activity, the cached
     * attachment and the miss flag, so a model whose attachment loaded differs from one that did
     * not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityModel) return false

        if (type != other.type) return false
        if (title != other.title) return false
        if (personImageUrl != other.personImageUrl) return false
        if (timeString != other.timeString) return false
        if (taskName != other.taskName) return false
        if (furtherInfo != other.furtherInfo) return false
        if (quote != other.quote) return false
        if (quoteAuthorText != other.quoteAuthorText) return false
        if (icon != other.icon) return false
        if (person != other.person) return false
        if (objectId != other.objectId) return false
        if (item != other.item) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false
        if (addedMember != other.addedMember) return false
        if (commentId != other.commentId) return false
        if (votes != other.votes) return false
        if (activity != other.activity) return false
        if (attachment != other.attachment) return false
        if (hasNoAttachment != other.hasNoAttachment) return false

        return true
    }

    /**
     * Hashes the same fields that equals compares, each folded in with a factor of 31, so equal
     * models get equal hashes.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (personImageUrl?.hashCode() ?: 0)
        result = 31 * result + timeString.hashCode()
        result = 31 * result + (taskName?.hashCode() ?: 0)
        result = 31 * result + (furtherInfo?.hashCode() ?: 0)
        result = 31 * result + (quote?.hashCode() ?: 0)
        result = 31 * result + (quoteAuthorText?.hashCode() ?: 0)
        result = 31 * result + icon
        result = 31 * result + (person?.hashCode() ?: 0)
        result = 31 * result + objectId.hashCode()
        result = 31 * result + (item?.hashCode() ?: 0)
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + (addedMember?.hashCode() ?: 0)
        result = 31 * result + commentId.hashCode()
        result = 31 * result + votes.hashCode()
        result = 31 * result + (activity?.hashCode() ?: 0)
        result = 31 * result + (attachment?.hashCode() ?: 0)
        result = 31 * result + hasNoAttachment.hashCode()
        return result
    }

    // The attachment URL is read from the activity's item JSON
    val activityAttachmentURL: String?
        get() = item?.get("url")?.asString

    /**
     * Truncates the double to Long milliseconds since the epoch and formats it relative to now; on
     * any exception it logs, reports and falls back to DateHelper.relativeTime.
     */
    private fun getTimeString(timeD: Double): String {
        val timeInMsUnix = timeD.toLong()
        return try {
            val past = Date(timeInMsUnix)
            val now = Date()
            RelativeDateFormatter.formatRelativeDate(context, past, now)
        } catch (e: Exception) {
            Logger.error("Error when converting time to relative duration: $timeInMsUnix")
            ErrorReporter.report(e)
            DateHelper.relativeTime(context, timeInMsUnix)
        }
    }

    /**
     * The comment id is set to -1 for activity entries, and the title, icon, item and task name
     * come straight from the activity.
     */
    private constructor(context: Context, activity: Activity, loadVotes: Boolean = true) {
        commentId = -1
        this.context = context
        this.activity = activity
        this.type = TYPE_ACTIVITY
        objectId = activity.remoteId
        person = activity.person
        personImageUrl = activity.personAvatarURLString
        title = activity.getLocalizedStatusMessage(context)
        timeString = getTimeString(activity.createdAt)
        icon = activity.icon
        item = activity.item
        taskName = activity.taskName

        // Passing loadVotes false skips the repository and leaves votes empty.
        votes = if (loadVotes) {
            VoteRepository.getInstance().findActivityVotesBlocking(activity.remoteId)
        } else {
            emptyList()
        }

        addedMember = activity.addedMember
    }

    /** The older activity lists' form: built on the calling thread, with the activity's votes. */
    constructor(context: Context, activity: Activity, resources: Resources) : this(context, activity, true)

    companion object {

        const val TYPE_COMMENT = 0
        const val TYPE_ACTIVITY = 1

        // Runs the blocking constructor off the calling thread and then awaits fetchAttachment,
        // which stores any result in attachment.
        suspend fun create(context: Context, comment: Comment, person: Person?, resources: Resources, commentActivities: List<Activity>, isTaskNameNeeded: Boolean): ActivityModel =
            withContext(Dispatchers.Default) {
                ActivityModel(context, comment, person, resources, commentActivities, isTaskNameNeeded)
                    .apply { fetchAttachment() }
            }

        // Does the same for an activity, forwarding loadVotes and then loading the attachment.
        suspend fun create(context: Context, activity: Activity, loadVotes: Boolean = true): ActivityModel =
            withContext(Dispatchers.Default) {
                ActivityModel(context, activity, loadVotes)
                    .apply { fetchAttachment() }
            }
    }
}
