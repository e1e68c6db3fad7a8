/*
 * Adapter view model for one user notification row. It derives message text, optional comment
 * text, relative time, icon and target name from the UserNotification's fields, and forwards
 * clicks to the listener. The message is chosen by event, then by target and notifier type, falls
 * back by target type, and gets the author name in bold. Comment text comes from a local database
 * query by the notifier's remote id, so getCommentText and hasComment each run that query. All
 * string lookups go through the stored Context.
 */
package com.quadaro.meistertask.features.dashboard.usernotifications.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;

import com.quadaro.meistertask.util.HtmlTextFormatter;
import com.quadaro.meistertask.util.text.CommentTextMapper;
import com.quadaro.shared.model.Comment;
import com.quadaro.shared.model.Comment_Table;
import com.quadaro.shared.model.UserNotification;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;
import com.quadaro.shared.util.DateHelper;

import com.raizlabs.android.dbflow.sql.language.SQLite;

/**
 * ViewModel for a UserNotification.
 */
public class UserNotificationAdapterViewModel extends BaseViewModel {

    //region Construct
    private UserNotification notification;
    private Context context;
    private NotificationActions.ClickListener listener;

    UserNotificationAdapterViewModel(Bundle savedState, UserNotification notification, Context context, NotificationActions.ClickListener listener) {
        super(savedState);
        this.listener = listener;
        this.notification = notification;
        this.context = context;
        init();
    }
    //endregion

    //region Update

    private void init() {

    }
    //endregion

    //region Helper

    public static void setIconResource(final ImageView imageView, int resource) {
        // Static helper that sets an icon resource id on an ImageView.
        imageView.setImageResource(resource);
    }
    //endregion

    //region Getter

    public CharSequence getMessage() {
        String event = notification.event;
        String notifierType = notification.notifierType;
        String authorName = notification.getAuthorDisplayName();
        String targetType = notification.targetType;

        String message = null;

        // Returns null without any fallback, since every message is formatted with the author
        // name.
        if (notifierType == null || event == null || authorName == null) {
            return message;
        }

        switch (event) {
            case "create":
                // A create event without a target type leaves the message null; the fallback also
                // needs a target type, so the result is null.
                if (targetType == null) {
                    break;
                }
                switch (targetType) {
                    case "Task":
                        // For Task targets the notifier type picks the string, and any notifier
                        // not listed, Comment included, uses the default one.
                        switch (notifierType) {
                            case "Attachment":message = context.getString(2131952740, authorName); break;
                            case "ChecklistItem":message = context.getString(2131951871, authorName); break;
                            case "Vote":message = context.getString(2131952523, authorName); break;
                            default:message = context.getString(2131952522, authorName);
                        }
                        break;
                    case "Project":
                        message = context.getString(2131952339, authorName);
                        break;
                    default:
                        // Unknown target types are logged and left to the fallback below.
                        o.a.a.b("Unknown Notification TargetType %s for event create", targetType);
                }
                break;

            case "complete":
                message = context.getString(2131952526, authorName);
                break;
            case "mention":
                message = context.getString(2131952524, authorName);
                break;
            case "unblock":
                // Unblock yields its own message only for TaskRelationship targets; anything else
                // goes to the fallback.
                if (targetType != null && targetType.equals("TaskRelationship")) {
                    message = context.getString(2131952525, authorName);
                }
                break;
            case "assign":
                message = context.getString(2131952519, authorName);
                break;
            case "trash":
                message = context.getString(2131952547, authorName);
                break;
            case "due_set":
                message = context.getString(2131952521, authorName);
                break;
            case "due_clear":
                message = context.getString(2131952535, authorName);
                break;
            case "start":
                message = context.getString(2131952735, authorName);
                break;
            case "stop":
                message = context.getString(2131952736, authorName);
                break;
            // Events not listed leave the message null for the fallback.
            default:
                break;
        }

        // fallback message
        if (message == null ) {
            // The fallback covers only Project and Task targets; any other target type returns
            // null.
            if (targetType != null) {
                if (targetType.equals("Project")) {
                    message = context.getString(2131952344, authorName);
                } else if (targetType.equals("Task")){
                    message = context.getString(2131952548, authorName);
                }
            }
        }

        if (message != null) {
            // Bolds the first occurrence of the author name. "Ann completed a task" with author
            // "Ann" bolds range 0 to 3; if the name does not appear, the plain String is returned.
            int indexOfAuthor = message.indexOf(authorName);
            if (indexOfAuthor > -1) {
                Spannable spannable = new SpannableString(message);
                spannable.setSpan(
                        new StyleSpan(Typeface.BOLD),
                        indexOfAuthor,
                        indexOfAuthor + authorName.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                return spannable;
            }
        }

        return message;
    }

    public CharSequence getCommentText() {
        String notifierType = notification.notifierType;
        // Only Comment notifiers with a positive id are looked up; querySingle gives one matching
        // row or null.
        if (notifierType != null && notifierType.equals("Comment")
                && notification.notifierID > 0) {
            Comment comment = SQLite
                    .select()
                    .from(Comment.class)
                    .where(Comment_Table.remoteId.eq(notification.notifierID))
                    .querySingle();
            if (comment != null && comment.text != null) {
                // The comment is mapped to text first, then formatted from HTML.
                return HtmlTextFormatter.format(CommentTextMapper.map(comment));
            }
        }

        return null;
    }

    public String getRelativeTime() {
        // The cast drops any fractional part of createdAt before it is passed on.
        long createDate = (long) notification.createdAt;
        return DateHelper.getRelativeTime(context, createDate);
    }

    public int getIconResource() {
        // This default is returned for a null event, for events not listed, and for complete or
        // create with a null notifier type.
        int icon = 2131231259;

        String event = notification.event;
        if (event == null) {
            return icon;
        }

        String notifierType = notification.notifierType;
        switch (event) {
            case "mention": icon = 2131231256; break;
            case "complete":
                if (notifierType == null) {
                    break;
                }

                // Checklist and ChecklistItem share one complete icon; every other non-null
                // notifier type gets another.
                if (notifierType.equals("Checklist") || notifierType.equals("ChecklistItem")) {
                    icon = 2131231251;
                } else {
                    icon = 2131231262;
                }
                break;
            case "assign": icon = 2131231261; break;
            case "trash": icon = 2131231264; break;
            case "create":
                if (notifierType == null) {
                    break;
                }

                // The create icon depends only on the notifier type, while getMessage also checks
                // the target type.
                switch (notifierType) {
                    case "Comment": icon = 2131231252;break;
                    case "ChecklistItem":icon = 2131231250; break;
                    case "Attachment": icon = 2131231249; break;
                    case "Vote": icon = 2131231255; break;
                    case "ProjectRight": icon = 2131231258; break;
                    default: icon = 2131231263;
                }
                break;
            default:
                break;
        }

        return icon;
    }

    public String getTargetName() {
        // Task name wins when present; otherwise the project name, which may also be null.
        return notification.taskName != null ? notification.taskName : notification.projectName;
    }

    public boolean hasComment() {
        // Runs the full getCommentText, including the database query and formatting, just to test
        // for null.
        return getCommentText() != null;
    }
    //endregion

    //region Listener

    public void onClick(View v) {
        if (listener != null) {
            // Taps are ignored when no listener was given.
            listener.onNotificationClick(notification);
        }
    }
    //endregion

}
