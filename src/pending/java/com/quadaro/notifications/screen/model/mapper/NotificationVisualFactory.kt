/*
 * Converts a domain notification into the screen's visual Notification model: a header built from
 * the notification's metadata, plus a content variant chosen by the notification's runtime type
 * and, for most types, its event. mapToNotificationVisual is the single entry point. The private
 * map extensions below translate each nested domain object (note, discussion, comment, task, role,
 * reaction) field by field into its visual counterpart. Free text from comments, discussions and
 * checklist items is parsed into markdown up front and wrapped in TextSource.Markdown, while the
 * relative date text comes from the injected formatter. The factory keeps no state between calls
 * beyond its two injected collaborators.
 */
package com.quadaro.notifications.screen.model.mapper

import com.quadaro.meistertask.notifications.Notification as DomainNotification
import com.quadaro.meistertask.notifications.Note
import com.quadaro.meistertask.notifications.NotificationNoteComment
import com.quadaro.meistertask.notifications.NotificationNoteDiscussion
import com.quadaro.meistertask.notifications.NotificationNoteMembership
import com.quadaro.meistertask.notifications.NotificationTask
import com.quadaro.meistertask.notifications.NotificationTaskAssignee
import com.quadaro.meistertask.notifications.NotificationTaskChecklistItem
import com.quadaro.meistertask.notifications.NotificationTaskComment
import com.quadaro.meistertask.notifications.NotificationTaskCommentReaction
import com.quadaro.meistertask.notifications.Task
import com.quadaro.meistertask.notifications.NotificationTaskUserEvent
import com.quadaro.notifications.screen.model.NoteRole
import com.quadaro.notifications.screen.model.ReactionType

import datetime.RelativeDateTimeFormatter

import javax.inject.Inject

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import markdown.MarkdownSpannableParser

import visual.NoteVisual
import visual.Notification
import visual.NotificationContent
import visual.TaskUserVisual
import visual.TextSource

/**
 * Both collaborators are used only inside mapToNotificationVisual: the parser for every content
 * text, and the formatter for the header date.
 */
class NotificationVisualFactory @Inject constructor(
    private val markdownSpannableParser: MarkdownSpannableParser,
    private val relativeDateTimeFormatter: RelativeDateTimeFormatter,
) {

    /**
     * Builds the content first and the header second; neither step feeds the other, so their order
     * carries no data. Because both the type switch and the event switches are when expressions, a
     * new notification subclass or a new event constant fails compilation until a branch is added
     * here.
     */
    suspend fun mapToNotificationVisual(notification: DomainNotification): Notification {
        // The is checks run top to bottom and the first match wins, so a type matched earlier
        // never reaches a later branch. Membership, task user events, the four plain task events
        // and assignee changes carry no content text; every other branch parses exactly one string
        // as markdown.
        val content = when (notification) {
            is NotificationNoteComment -> when (notification.event) {
                NotificationNoteComment.Event.Created -> NotificationContent.Note.CommentCreated(
                    note = notification.comment.discussion.note.map(),
                    discussion = notification.comment.discussion.map(),
                    comment = notification.comment.map(),
                    contentTextSource = TextSource.Markdown(markdownSpannableParser.parse(notification.comment.text)),
                )
                // A mention inside a note comment yields the same Mentioned variant as a mention
                // on a discussion below, so the content type alone does not tell the two sources
                // apart.
                NotificationNoteComment.Event.Mentioned -> NotificationContent.Note.Mentioned(
                    note = notification.comment.discussion.note.map(),
                    discussion = notification.comment.discussion.map(),
                    comment = notification.comment.map(),
                    contentTextSource = TextSource.Markdown(markdownSpannableParser.parse(notification.comment.text)),
                )
            }
            is NotificationNoteDiscussion -> when (notification.event) {
                // Created and Resolved differ only in the variant chosen. Both parse the
                // notification's comment string, which the Mentioned branch also reuses as its
                // comment text.
                NotificationNoteDiscussion.Event.Created -> NotificationContent.Note.DiscussionCreated(
                    note = notification.discussion.note.map(),
                    discussion = notification.discussion.map(),
                    contentTextSource = TextSource.Markdown(markdownSpannableParser.parse(notification.comment)),
                )
                NotificationNoteDiscussion.Event.Resolved -> NotificationContent.Note.DiscussionResolved(
                    note = notification.discussion.note.map(),
                    discussion = notification.discussion.map(),
                    contentTextSource = TextSource.Markdown(markdownSpannableParser.parse(notification.comment)),
                )
                NotificationNoteDiscussion.Event.Mentioned -> NotificationContent.Note.Mentioned(
                    note = notification.discussion.note.map(),
                    discussion = notification.discussion.map(),
                    // The discussion's own id and text stand in for the mentioning comment
                    comment = NoteVisual.Discussion.Comment(
                        id = notification.discussion.id,
                        text = notification.comment,
                    ),
                    contentTextSource = TextSource.Markdown(markdownSpannableParser.parse(notification.comment)),
                )
            }
            is NotificationNoteMembership -> NotificationContent.Note.Membership(
                note = notification.note.map(),
                role = notification.role.map(),
            )
            is NotificationTaskUserEvent -> NotificationContent.Task.UserEvent(
                user = notification.user.map(),
            )
            is NotificationTask -> when (notification.event) {
                // The four task events share one field layout: taskUser is mapped from the task's
                // user and taskDetails from the task itself. Which private map overload runs is
                // picked by each receiver's static type.
                NotificationTask.Event.Assigned -> NotificationContent.Task.Assigned(
                    taskUser = notification.task.user.map(),
                    taskDetails = notification.task.map(),
                )
                NotificationTask.Event.Completed -> NotificationContent.Task.Completed(
                    taskUser = notification.task.user.map(),
                    taskDetails = notification.task.map(),
                )
                NotificationTask.Event.Deleted -> NotificationContent.Task.Deleted(
                    taskUser = notification.task.user.map(),
                    taskDetails = notification.task.map(),
                )
                NotificationTask.Event.Unblocked -> NotificationContent.Task.Unblocked(
                    taskUser = notification.task.user.map(),
                    taskDetails = notification.task.map(),
                )
            }
            is NotificationTaskAssignee -> NotificationContent.Task.AssigneeChanged(
                taskUser = notification.assignee.task.user.map(),
                taskDetails = notification.assignee.task.map(),
                assignee = notification.assignee.map(),
            )
            is NotificationTaskChecklistItem -> when (notification.event) {
                // Created and Mentioned both pass the item's text twice: once raw inside
                // checklistItem and once parsed as contentTextSource.
                NotificationTaskChecklistItem.Event.Created -> NotificationContent.Task.ChecklistItemCreated(
                    taskUser = notification.checklistItem.task.user.map(),
                    taskDetails = notification.checklistItem.task.map(),
                    checklistItem = notification.checklistItem.map(),
                    contentTextSource = TextSource.Markdown(markdownSpannableParser.parse(notification.checklistItem.text)),
                )
                NotificationTaskChecklistItem.Event.Mentioned -> NotificationContent.Task.ChecklistItemMentioned(
                    taskUser = notification.checklistItem.task.user.map(),
                    taskDetails = notification.checklistItem.task.map(),
                    checklistItem = notification.checklistItem.map(),
                    contentTextSource = TextSource.Markdown(markdownSpannableParser.parse(notification.checklistItem.text)),
                )
            }
            is NotificationTaskComment -> when (notification.event) {
                // Same pairing as for checklist items: the comment's raw text is kept in comment
                // and its parsed markdown in contentTextSource.
                NotificationTaskComment.Event.Created -> NotificationContent.Task.CommentCreated(
                    taskUser = notification.comment.task.user.map(),
                    taskDetails = notification.comment.task.map(),
                    comment = notification.comment.map(),
                    contentTextSource = TextSource.Markdown(markdownSpannableParser.parse(notification.comment.text)),
                )
                NotificationTaskComment.Event.Mentioned -> NotificationContent.Task.CommentMentioned(
                    taskUser = notification.comment.task.user.map(),
                    taskDetails = notification.comment.task.map(),
                    comment = notification.comment.map(),
                    contentTextSource = TextSource.Markdown(markdownSpannableParser.parse(notification.comment.text)),
                )
            }
            is NotificationTaskCommentReaction -> NotificationContent.Task.CommentReaction(
                taskUser = notification.comment.task.user.map(),
                taskDetails = notification.comment.task.map(),
                comment = notification.comment.map(),
                reactionType = notification.type.map(),
                contentTextSource = TextSource.Markdown(markdownSpannableParser.parse(notification.comment.text)),
            )
        }
        // The lambda receives the metadata's time value read as milliseconds. For example, 90000
        // becomes a Duration of 1m 30s for the formatter, while the header also keeps 90000 in
        // millis.
        return Notification(
            header = notification.metadata.map { millis ->
                relativeDateTimeFormatter.format(millis.toDuration(DurationUnit.MILLISECONDS))
            },
            content = content,
        )
    }

    // region Mappers
    private fun Task.Data.Assignee.map(): TaskUserVisual.TaskDetails.Assignee = when (this) {
        is Task.Data.Assignee.Group -> TaskUserVisual.TaskDetails.Assignee.Group(
            id = id,
            name = name,
            avatarUrl = avatar,
        )
        is Task.Data.Assignee.Individual -> TaskUserVisual.TaskDetails.Assignee.Individual(
            id = id,
            name = name,
            avatarUrl = avatar,
        )
    }

    /**
     * Plain field copy; the text stays unparsed here, since parsing happens in the calling branch.
     */
    private fun Task.Data.ChecklistItem.map() = TaskUserVisual.TaskDetails.ChecklistItem(
        id = id,
        text = text,
    )

    /**
     * Also used for note comments; the discussion Mentioned branch instead builds this visual type
     * directly from discussion data.
     */
    private fun Note.Discussion.Comment.map() = NoteVisual.Discussion.Comment(
        id = id,
        text = text,
    )

    /**
     * Plain field copy of id and unparsed text.
     */
    private fun Task.Data.Comment.map() = TaskUserVisual.TaskDetails.Comment(
        id = id,
        text = text,
    )

    /**
     * Only the id is carried over; the discussion's note and comment are mapped separately by the
     * callers.
     */
    private fun Note.Discussion.map() = NoteVisual.Discussion(
        id = id,
    )

    /**
     * Takes the formatter as a function, so this extension needs no access to the injected
     * formatter. Both the formatted date and the raw time reach the header.
     */
    private fun DomainNotification.Metadata.map(formatToRelativeTimeSpan: (Long) -> String) = Notification.Header(
        id = id,
        title = title,
        avatarUrl = avatarUrl,
        date = formatToRelativeTimeSpan(time),
        millis = time,
    )

    /**
     * Each role maps to the NoteRole of the same name. Because this is an exhaustive when
     * expression, a new role fails compilation here until it is mapped.
     */
    private fun NotificationNoteMembership.Role.map() = when (this) {
        // Admin maps to NoteRole.Admin.
        NotificationNoteMembership.Role.Admin -> NoteRole.Admin
        // Member maps to NoteRole.Member.
        NotificationNoteMembership.Role.Member -> NoteRole.Member
        // Commenter maps to NoteRole.Commenter.
        NotificationNoteMembership.Role.Commenter -> NoteRole.Commenter
        // Viewer maps to NoteRole.Viewer.
        NotificationNoteMembership.Role.Viewer -> NoteRole.Viewer
    }

    /**
     * Copies id, title and imageUrl unchanged into the visual note.
     */
    private fun Note.map() = NoteVisual(
        id = id,
        title = title,
        imageUrl = imageUrl,
    )

    /**
     * Builds the user part of a task visual; the domain avatar lands in a field named avatar, not
     * avatarUrl as it does for assignees.
     */
    private fun Task.map() = TaskUserVisual(
        id = id,
        avatar = avatar,
        name = name,
    )

    /**
     * Same one-to-one naming as for roles, for example Rocket to ReactionType.Rocket.
     */
    private fun NotificationTaskCommentReaction.Type.map() = when (this) {
        // Like maps to ReactionType.Like.
        NotificationTaskCommentReaction.Type.Like -> ReactionType.Like
        // Heart maps to ReactionType.Heart.
        NotificationTaskCommentReaction.Type.Heart -> ReactionType.Heart
        // Joy maps to ReactionType.Joy.
        NotificationTaskCommentReaction.Type.Joy -> ReactionType.Joy
        // Sad maps to ReactionType.Sad.
        NotificationTaskCommentReaction.Type.Sad -> ReactionType.Sad
        // Rocket maps to ReactionType.Rocket.
        NotificationTaskCommentReaction.Type.Rocket -> ReactionType.Rocket
    }

    /**
     * Keeps only id, title and project title. Checklist items, comments and assignees go through
     * their own mappers.
     */
    private fun Task.Data.map() = TaskUserVisual.TaskDetails(
        id = id,
        title = title,
        projectTitle = projectTitle,
    )
    // endregion
}
