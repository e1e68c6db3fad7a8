/*
 * Exposes a single user notification to data binding as display-ready values: a localized message
 * with the author's name in bold, a relative timestamp, an icon resource and a target name. Clicks
 * are forwarded to the adapter's listener. Two static binding adapters set an ImageView's image
 * from a resource id and fill a CommentView asynchronously with the comment or checklist item the
 * notification points to, hiding the view when there is nothing to show.
 */
package com.quadaro.meistertask.features.dashboard.usernotifications.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import androidx.databinding.BaseObservable
import androidx.databinding.BindingAdapter
import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.model.ActivityModel
import com.quadaro.meistertask.model.Reaction
import com.quadaro.meistertask.util.MarkdownParser
import com.quadaro.meistertask.util.parser.MeisterTagsParser
import com.quadaro.meistertask.view.CommentView
import com.quadaro.meisterkit.utils.RelativeDateFormatter
import com.quadaro.shared.model.UserNotification
import com.quadaro.shared.repository.ChecklistItemRepository
import com.quadaro.shared.repository.CommentRepository
import com.quadaro.shared.repository.PersonRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Date
import logging.Logger

/**
 * Holds the notification, a Context used to resolve string resources, and the listener that
 * receives clicks on the row.
 */
class UserNotificationViewObservable(private val notification: UserNotification, private val context: Context, private val userNotificationClickListener: UserNotificationsAdapter.OnUserNotificationClickListener) : BaseObservable() {

    /**
     * The clicked view is ignored; the listener always receives this observable's notification.
     */
    fun onClick(sender: View) {
        this.userNotificationClickListener.onUserNotificationClick(notification)
    }

    fun getNotification(): UserNotification {
        return this.notification
    }

    /**
     * Recomputed on every read. Returns null unless event, notifierType and author name are all
     * present. The event picks a string resource, and the author name is passed as its format
     * argument.
     */
    val message: CharSequence?
        get() {
            val event = notification.event
            val notifierType = notification.notifierType
            val authorDisplayName = notification.authorDisplayName
            val targetType = notification.targetType
            if (notifierType != null && event != null && authorDisplayName != null) {
                var message: String? = null
                // Unlisted events, and branches that leave message null (a mention whose
                // notifierType is neither Comment nor ChecklistItem, or an unblock whose target is
                // not TaskRelationship), fall through to the target-type fallback below.
                when (event) {
                    "create" -> if (targetType != null) {
                        // A create event with a null targetType sets nothing here; a targetType
                        // other than Project or Task is logged and then also gets no fallback
                        // text.
                        if (targetType == "Project") {
                            message = context.getString(
                                ResourceIds.notification_project_created,
                                authorDisplayName
                            )
                        } else if (targetType == "Task") {
                            message = when (notifierType) {
                                "ChecklistItem" -> {
                                    context.getString(
                                        ResourceIds.notification_checklist_item_created,
                                        authorDisplayName
                                    )
                                }

                                "Attachment" -> {
                                    context.getString(
                                        ResourceIds.notification_attachment_added,
                                        authorDisplayName
                                    )
                                }

                                "Vote" -> {
                                    // An iconKey that maps to no reaction is treated like a like,
                                    // so only a known non-like reaction gets the generic reacted
                                    // text.
                                    val reaction: Reaction? =
                                        Reaction.getReactionFromNotificationKey(notification.iconKey)
                                    if (reaction is Reaction.LIKE || reaction == null) {
                                        context.getString(
                                            ResourceIds.notification_task_liked,
                                            authorDisplayName
                                        )
                                    } else {
                                        context.getString(
                                            ResourceIds.notification_task_reacted,
                                            authorDisplayName
                                        )
                                    }
                                }

                                else -> context.getString(
                                    ResourceIds.notification_task_created,
                                    authorDisplayName
                                )
                            }
                        } else {
                            Logger.logMessage("Unknown Notification TargetType %s for event create", targetType)
                        }
                    }

                    "complete" -> message = context.getString(
                        ResourceIds.notification_task_completed,
                        authorDisplayName
                    )

                    "start" -> message = context.getString(
                        ResourceIds.notification_started,
                        authorDisplayName
                    )

                    "stop" -> message = context.getString(
                        ResourceIds.notification_stopped,
                        authorDisplayName
                    )

                    "assign" -> message = context.getString(
                        ResourceIds.notification_task_assigned,
                        authorDisplayName
                    )

                    "due_set" -> message = context.getString(
                        ResourceIds.notification_due_date_set,
                        authorDisplayName
                    )

                    "due_clear" -> message = context.getString(
                        ResourceIds.notification_due_date_cleared,
                        authorDisplayName
                    )

                    "mention" -> if (notifierType == "Comment") {
                        message = context.getString(
                            ResourceIds.notification_mentioned_in_comment,
                            authorDisplayName
                        )
                    } else if (notifierType == "ChecklistItem") {
                        message = context.getString(
                            ResourceIds.notification_mentioned_in_checklist_item,
                            authorDisplayName
                        )
                    }

                    "trash" -> message = context.getString(
                        ResourceIds.notification_trashed,
                        authorDisplayName
                    )

                    "unblock" -> if (targetType == "TaskRelationship") {
                        message = context.getString(
                            ResourceIds.notification_task_unblocked,
                            authorDisplayName
                        )
                    }
                }

                // Fallback for events that produced no text. For example, an unlisted event on a
                // Task gives the task-updated string, while the same event on another target type
                // leaves the message null.
                if (message == null && targetType != null) {
                    if (targetType == "Project") {
                        message =
                            context.getString(ResourceIds.notification_project_updated, authorDisplayName)
                    } else if (targetType == "Task") {
                        message =
                            context.getString(ResourceIds.notification_task_updated, authorDisplayName)
                    }
                }

                return if (message != null) {
                    // The case-sensitive search finds the first occurrence of the author name. For
                    // author "Ann" and a message starting "Ann …", start is 0 and the bold span
                    // covers 0 to 3. If the formatted text does not contain the name verbatim, the
                    // plain string is returned.
                    val start = message.indexOf(authorDisplayName, 0, false)
                    if (start > -1) {
                        val spannable: Spannable = SpannableString(message)
                        spannable.setSpan(
                            StyleSpan(Typeface.BOLD),
                            start,
                            start + authorDisplayName.length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        spannable
                    } else {
                        message
                    }
                } else {
                    null
                }
            } else {
                return null
            }
        }

    /**
     * createdAt is converted to a Long and passed to Date as milliseconds. The comparison is
     * against the current time at each read, so rebinding refreshes the text.
     */
    val timeAgo: String
        get() {
            val from = Date(notification.createdAt.toLong())
            val to = Date()
            return RelativeDateFormatter.formatRelativeDate(context, from, to)
        }

    /**
     * Maps event and notifierType to a drawable. A null event, a complete or create event with a
     * null notifierType, and any unlisted event all give the generic notification icon.
     */
    val iconRes: Int
        get() {
            val event = notification.event
                ?: return DrawableResources.noun_notification
            when (event) {
                "assign" -> return DrawableResources.noun_assignment
                "trash" -> return DrawableResources.noun_delete
                "complete" -> {
                    val notifierType = notification.notifierType
                    if (notifierType != null) {
                        // Both Checklist and ChecklistItem notifiers get the checklist icon; every
                        // other non-null notifierType counts as a task completion.
                        return if (notifierType == "Checklist" || notifierType == "ChecklistItem") {
                            DrawableResources.noun_checklist_complete
                        } else {
                            DrawableResources.noun_task_complete
                        }
                    }
                }

                "mention" -> return DrawableResources.noun_mention

                "create" -> {
                    val notifierType = notification.notifierType
                    if (notifierType != null) {
                        when (notifierType) {
                            "Comment" -> return DrawableResources.noun_comment
                            "Attachment" -> return DrawableResources.noun_paperclip
                            "Vote" -> {
                                val reaction: Reaction? =
                                    Reaction.getReactionFromNotificationKey(
                                        notification.iconKey
                                    )
                                // A recognised reaction supplies its own drawable; an unknown
                                // iconKey falls back to the like icon, matching the liked text in
                                // message.
                                return if (reaction != null) {
                                    reaction.drawableRes
                                } else {
                                    DrawableResources.noun_like
                                }
                            }

                            "ChecklistItem" -> return DrawableResources.noun_checkoff
                            "ProjectRight" -> return DrawableResources.noun_invite
                        }
                        // Create events with a non-null notifierType not matched above, such as
                        // Task, get the task-created icon.
                        return DrawableResources.noun_task_created
                    }
                }
            }
            return DrawableResources.noun_notification
        }

    /**
     * The task name takes precedence; the project name is used only when there is no task name,
     * and null results when both are missing.
     */
    fun getTargetName(): String? {
        val taskName = notification.taskName
        return taskName ?: notification.projectName
    }

    companion object {
        /**
         * Binding adapter for android:src when bound to an Int, so layouts can pass the iconRes
         * value straight to an ImageView.
         */
        @JvmStatic
        @BindingAdapter("android:src")
        fun setImage(view: ImageView, imageResourceID: Int) {
            view.setImageResource(imageResourceID)
        }

        /**
         * Loads the comment or checklist item the notification refers to into [view].
         */
        @JvmStatic
        @BindingAdapter("loadComment")
        fun loadComment(
            view: CommentView,
            notification: UserNotification,
            coroutineScope: CoroutineScope
        ) {
            // The view is changed from inside the coroutine, so the scope must dispatch on the
            // main thread, as Android requires for view access. Repository lookups run in this
            // same coroutine.
            coroutineScope.launch {
                val notifierType = notification.notifierType
                val notifierId = notification.notifierId
                // A missing or empty notifierType, or a null or non-positive notifierId (0 for
                // example), means there is nothing to load, so the view is hidden.
                if (notifierType == null ||
                    notifierType.isEmpty() ||
                    notifierId == null ||
                    notifierId <= 0
                ) {
                    view.visibility = View.GONE
                    return@launch
                }

                if (notifierType == "Comment") {
                    // If the comment or its author cannot be loaded, the coroutine returns without
                    // touching visibility, so the view keeps whatever state it already had.
                    val comment =
                        CommentRepository.getInstance().loadById(notifierId, false)
                            ?: return@launch
                    val person =
                        PersonRepository.getInstance().loadById(comment.personID)
                            ?: return@launch
                    // A comment without text is hidden rather than shown empty.
                    if (comment.text == null) {
                        view.visibility = View.GONE
                        return@launch
                    }

                    // The comment is turned into an ActivityModel, and its furtherInfo is shown as
                    // the comment body.
                    val activityModel =
                        ActivityModel.create(view.context, comment, person, view.resources, ArrayList(), false)
                    view.visibility = View.VISIBLE
                    view.setComment(activityModel.furtherInfo)
                    // Set the quote if available
                    activityModel.quote?.let {
                        // The code expects quoteAuthorText to be set whenever quote is; if it is
                        // null, the not-null assertion throws inside the coroutine.
                        view.setQuote(it, activityModel.quoteAuthorText!!)
                    }
                } else if (notifierType == "ChecklistItem") {
                    // As with comments, an item that cannot be loaded leaves the view's visibility
                    // unchanged.
                    val item =
                        ChecklistItemRepository.getInstance().loadById(notifierId)
                            ?: return@launch
                    val itemName = item.name
                    if (itemName != null) {
                        // Mentions in the item name are rendered first, and the result is then
                        // parsed as Markdown into styled text for the comment view.
                        val cs = MarkdownParser.toCharSequence(MeisterTagsParser.renderMentions(itemName))
                        view.setComment(cs)
                        view.visibility = View.VISIBLE
                    } else {
                        view.visibility = View.GONE
                    }
                } else {
                    // Only Comment and ChecklistItem notifiers have content to show; every other
                    // type hides the view.
                    view.visibility = View.GONE
                }
            }
        }
    }
}
