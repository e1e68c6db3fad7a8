/*
 * Turns a Notification into what a notification row shows: a localized sentence naming the sender,
 * an icon or emoji visual with theme colors, and any comment text. The two composable functions
 * read string resources and AppTheme tokens, so they can only run inside composition, while
 * commentText is a plain property usable anywhere. All three branch on the notification's type.
 * The whens in the two composables list each of the same sixteen types with no else, so both must
 * be extended together when a type is added.
 */
package com.quadaro.notifications.screen.model.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quadaro.notifications.screen.model.ReactionType
import notification.IconVisual
import notification.NotificationType
import notification.Notification
import resources.IconRes
import resources.StringRes
import theme.AppTheme
import color.themed

@Composable
internal fun Notification.actionName(): String {
    // This is wrapped in a composable lambda so the fallback string is looked up only when the
    // sender has no name.
    val unknownPersonName = @Composable { stringResource(StringRes.unknownPerson) }
    val actionResource =
        when (type) {
            is NotificationType.Note.Invite -> {
                // The invite sentence takes the project's display name as a second format
                // argument, so this branch returns directly instead of reaching the shared
                // one-argument formatting at the end.
                val projectName = stringResource((type as NotificationType.Note.Invite).project.resName)
                return stringResource(
                    id = StringRes.noteInviteAction,
                    sender.name ?: unknownPersonName(),
                    projectName,
                )
            }
            is NotificationType.Note.Comment -> StringRes.noteCommentAction
            is NotificationType.Note.CommentResolved -> StringRes.noteCommentResolvedAction
            is NotificationType.Task.Attachment -> StringRes.taskAttachmentAction
            is NotificationType.Task.Assign -> StringRes.taskAssignAction
            is NotificationType.Note.CommentMention -> StringRes.noteCommentMentionAction
            is NotificationType.Task.CommentMention -> StringRes.taskCommentMentionAction
            is NotificationType.Note.Mention -> StringRes.noteMentionAction
            is NotificationType.Task.Unblock -> StringRes.taskUnblockAction
            is NotificationType.Task.Comment -> StringRes.taskCommentAction
            is NotificationType.Task.Complete -> StringRes.taskCompleteAction
            is NotificationType.Task.Delete -> StringRes.taskDeleteAction
            is NotificationType.Task.ChecklistMention -> StringRes.checklistMentionAction
            is NotificationType.Task.ChecklistAdd -> StringRes.checklistAddAction
            is NotificationType.Task.Reaction -> StringRes.taskReactionAction
            is NotificationType.Task.ChecklistInvite -> StringRes.checklistInviteAction
        }

    // Every other type formats its action string with exactly one argument: the sender's name or,
    // when that is null, the unknown-person string.
    return stringResource(id = actionResource, sender.name ?: unknownPersonName())
}

@Composable
internal fun Notification.iconVisual(): IconVisual {
    // Several types share one visual; for example, Note.Invite and Task.ChecklistInvite both get
    // the invite icon on the strong interactive background. Because the when has no else, a new
    // NotificationType subtype must be added here before this compiles.
    return when (type) {
        is NotificationType.Note.Comment -> IconVisual.Icon(
            icon = IconRes.noteComment,
            iconColor = AppTheme.tokens.icon.onAccent.themed(),
            backgroundColor = AppTheme.tokens.background.interactive.strong.themed(),
        )

        is NotificationType.Note.CommentResolved -> IconVisual.Icon(
            icon = IconRes.commentResolved,
            iconColor = AppTheme.tokens.palette.contrast,
            backgroundColor = AppTheme.tokens.background.positive.subtle.themed(),
        )

        is NotificationType.Note.Invite,
        is NotificationType.Task.ChecklistInvite,
        -> IconVisual.Icon(
            icon = IconRes.invite,
            iconColor = AppTheme.tokens.icon.onAccent.themed(),
            backgroundColor = AppTheme.tokens.background.interactive.strong.themed(),
        )

        is NotificationType.Note.Mention,
        is NotificationType.Task.Comment,
        -> IconVisual.Icon(
            icon = IconRes.comment,
            iconColor = AppTheme.tokens.icon.onAccent.themed(),
            backgroundColor = AppTheme.tokens.background.info.subtle.themed(),
        )

        is NotificationType.Note.CommentMention,
        is NotificationType.Task.ChecklistMention,
        is NotificationType.Task.CommentMention,
        -> IconVisual.Icon(
            icon = IconRes.mention,
            iconColor = AppTheme.tokens.icon.onAccent.themed(),
            backgroundColor = AppTheme.tokens.background.info.subtle.themed(),
        )

        is NotificationType.Task.ChecklistAdd -> IconVisual.Icon(
            icon = IconRes.checklistAdd,
            iconColor = AppTheme.tokens.text.secondary.emphasis.themed(),
            backgroundColor = AppTheme.tokens.background.neutral.subtle.themed(),
        )

        is NotificationType.Task.Attachment -> IconVisual.Icon(
            icon = IconRes.attachment,
            iconColor = AppTheme.tokens.text.secondary.emphasis.themed(),
            backgroundColor = AppTheme.tokens.background.neutral.subtle.themed(),
        )

        // Only a like gets an icon; the other reactions are shown as their emoji.
        is NotificationType.Task.Reaction -> when (type.reaction) {
            // A like reuses the on-accent icon color and strong interactive background also used
            // for assign and invite.
            ReactionType.Like ->
                IconVisual.Icon(
                    icon = IconRes.like,
                    iconColor = AppTheme.tokens.icon.onAccent.themed(),
                    backgroundColor = AppTheme.tokens.background.interactive.strong.themed(),
                )

            // Emoji visuals carry only the character, with no icon or background colors.
            ReactionType.Heart -> IconVisual.Emoji("\u2764\ufe0f")
            ReactionType.Joy -> IconVisual.Emoji("\ud83d\ude02")
            ReactionType.Sad -> IconVisual.Emoji("\ud83d\ude1e")
            ReactionType.Rocket -> IconVisual.Emoji("\ud83d\ude80")
        }

        is NotificationType.Task.Assign -> IconVisual.Icon(
            icon = IconRes.assign,
            iconColor = AppTheme.tokens.icon.onAccent.themed(),
            backgroundColor = AppTheme.tokens.background.interactive.strong.themed(),
        )

        is NotificationType.Task.Delete -> IconVisual.Icon(
            icon = IconRes.delete,
            iconColor = AppTheme.tokens.text.secondary.emphasis.themed(),
            backgroundColor = AppTheme.tokens.background.neutral.subtle.themed(),
        )

        is NotificationType.Task.Unblock,
        is NotificationType.Task.Complete,
        -> IconVisual.Icon(
            icon = IconRes.complete,
            iconColor = AppTheme.tokens.palette.contrast,
            backgroundColor = AppTheme.tokens.background.positive.subtle.themed(),
        )
    }
}

/**
 * Any type implementing Task.WithComment exposes its comment text here, and every other type
 * yields null, so a null result means the type carries no comment.
 */
internal val Notification.commentText: String?
    get() = when (type) {
        is NotificationType.Task.WithComment -> type.comment.text
        else -> null
    }
