/*
 * Wraps one UserNotification for a data-bound list row and works out every display value from its
 * event, notifierType and targetType fields each time a getter is called. getTitle turns those
 * fields into a string resource formatted with the author, and getIcon turns them into a drawable
 * id. getCommentText looks up the linked Comment in the local database through DBFlow and renders
 * its markdown, and isWithComment depends on that lookup. onClick passes the wrapped notification
 * to an optional listener, and the static loadImage binding adapter sets the icon id on an
 * ImageView. Both constructors set mContext before calling init, because init reads resources
 * through it.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.util.MarkdownParser;
import com.quadaro.meistertask.util.extension.CommentExtensionsKt;
import com.quadaro.meistertask.view.adapter.UserNotificationsAdapterView;
import com.quadaro.shared.model.Comment;
import com.quadaro.shared.model.Comment_Table;
import com.quadaro.shared.model.UserNotification;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;
import com.quadaro.shared.util.DateUtil;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import timber.log.Timber;

public class UsernotificationAdapterViewModel extends ViewModel {

    Context mContext;
    UserNotification mUserNotification;
    /**
     * Pixel value of the 16dp dimension, read once in init; the int cast drops any fractional
     * pixels.
     */
    int mPadding16;
    /**
     * Null when the two-argument constructor is used, and in that case onClick does nothing.
     */
    UserNotificationsAdapterView.OnUserNotificationClickListener mOnUserNotificationClickListener;

    /**
     * The saved-state bundle goes to the base ViewModel, and the fields are assigned before init
     * because init reads mContext.
     */
    public UsernotificationAdapterViewModel(@Nullable Bundle state, UserNotification userNotification, Context context, UserNotificationsAdapterView.OnUserNotificationClickListener onUserNotificationClickListener) {
        super(state);

        mOnUserNotificationClickListener = onUserNotificationClickListener;
        mUserNotification = userNotification;
        mContext = context;
        init();
    }

    /**
     * Builds a row with no saved state and no click listener, so clicks on rows built this way are
     * ignored.
     */
    public UsernotificationAdapterViewModel(UserNotification userNotification, Context context) {
        super(null);

        mUserNotification = userNotification;
        mContext = context;
        init();
    }

    private void init() {
        mPadding16 = (int)mContext.getResources().getDimension(R.dimen.dimen16dp);
    }

    /**
     * Matches the data-binding click-handler signature; the view is ignored and only the
     * notification is reported.
     */
    public void onClick(View view) {
        if (mOnUserNotificationClickListener != null) {
            mOnUserNotificationClickListener.userNotificationSelected(mUserNotification);
        }
    }

    @Bindable
    public String getFormattedDate() {
        // createdAt is cast to long because the relative-date formatter takes a long timestamp.
        return DateUtil.getRelativeFormattedDateString(mContext, (long)mUserNotification.getCreatedAt());
    }

    /**
     * Returns null if notifierType, event or author is missing. Specific events are checked first.
     * An event with no branch of its own, or a create or unblock case that returns nothing, falls
     * through to a generic updated-project or updated-task title chosen by targetType, and
     * otherwise null.
     */
    @Override
    @Bindable
    public String getTitle() {
        String event = mUserNotification.event;
        String notifierType = mUserNotification.notifierType;
        String author = mUserNotification.getAuthorDisplayName();
        String targetType = mUserNotification.targetType;
        if ((notifierType != null) && (event != null) && (author != null)) {
            if (event.equals("assign")) {
                return mContext.getString(R.string.___assigned_you, author);
            }
            if (event.equals("mention")) {
                return mContext.getString(R.string.___mentioned_you_in_a_comment_on, author);
            }
            if (event.equals("complete")) {
                return mContext.getString(R.string.___completed_the_task, author);
            }
            if (event.equals("create")) {
                if (targetType != null) {
                    if (targetType.equals("Project")) {
                        return mContext.getString(R.string.___invited_you_to_a_project, author);
                    } else if (targetType.equals("Task")) {
                        // For create on a Task, notifierType picks the title: Vote, Attachment or
                        // ChecklistItem each have their own string, and any other value, Comment
                        // included, gets the commented-on title.
                        if (notifierType.equals("Vote")) {
                            // Like
                            return mContext.getString(R.string.___liked_your_comment, author);
                        }
                        if (notifierType.equals("Attachment")) {
                            // Attachment
                            return mContext.getString(R.string.___added_an_attachment, author);
                        }
                        if (notifierType.equals("ChecklistItem")) {
                            // Checklist
                            return mContext.getString(R.string.___added_a_checklist_item, author);
                        }
                        // Comment
                        return mContext.getString(R.string.___commented_on, author);
                    } else {
                        // This only logs. Control then reaches the generic targetType check below,
                        // which also returns null for an unknown targetType.
                        Timber.e("Unknown Notification TargetType %s for event create", targetType);
                    }
                }
            } else if (event.equals("trash")) {
                return mContext.getString(R.string.___trashed, author);
            } else if (event.equals("due_set")) {
                return mContext.getString(R.string.___changed_the_due_date_of_task, author);
            } else if (event.equals("due_clear")) {
                return mContext.getString(R.string.___removed_the_due_date_of_task, author);
            } else if (event.equals("start")) {
                return mContext.getString(R.string.___started_working, author);
            } else if (event.equals("stop")) {
                return mContext.getString(R.string.___stopped_working, author);
            } else if (event.equals("unblock")) {
                // unblock has its own title only for TaskRelationship. For example, unblock on a
                // Task falls through and gets the updated-the-task title.
                if (targetType != null && targetType.equals("TaskRelationship")) {
                    return mContext.getString(R.string.___completed_a_blocking_task, author);
                }
            }
            // Fallback for events with no branch of their own, such as an unknown event string
            // whose targetType is Project.
            if (targetType != null) {
                if (targetType.equals("Project")) {
                    return mContext.getString(R.string.___updated_the_project, author);
                } else if (targetType.equals("Task")) {
                    return mContext.getString(R.string.___updated_the_task, author);
                }
            }

            return null;
        } else {
            return null;
        }
    }

    @Bindable
    public String getSubtitle() {
        // Prefers the task name and falls back to the project name, which may itself be null.
        return mUserNotification.taskName != null ? mUserNotification.taskName : mUserNotification.projectName;
    }

    @Bindable
    public String getTaskName() {
        // Gives an empty string instead of null, so bound text views get a value when there is no
        // task.
        return mUserNotification.taskName != null ? mUserNotification.taskName : "";
    }

    @Bindable
    public boolean isWithComment() {
        // Calls getCommentText, so the database query and the markdown parse run again on every
        // call.
        return getCommentText() != null;
    }

    @Bindable
    public Spanned getCommentText() {
        // Only Comment notifiers with a positive notifierId are looked up. notifierId is a boxed
        // value, so it is null-checked before the comparison.
        if (mUserNotification.notifierType != null &&
                mUserNotification.notifierType.equals("Comment") &&
                mUserNotification.notifierId != null && mUserNotification.notifierId > 0) {

            // TODO this should be done async to be easy on the UI thread
            Comment notifierComment = SQLite.select().from(Comment.class).where(Comment_Table.remoteId.is(mUserNotification.notifierId)).querySingle();

            // A comment missing from the local database, or one with null text, gives null, and
            // isWithComment then reports false.
            if (notifierComment != null && notifierComment.getText() != null) {
                // The comment's formatted or parsed markdown is turned into styled text.
                // SpannableString.valueOf returns the same object when it is already a
                // SpannableString.
                CharSequence formattedText = MarkdownParser.toCharSequence(CommentExtensionsKt.getFormattedTextOrParse(notifierComment));
                return formattedText == null ? null : SpannableString.valueOf(formattedText);
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Unlike getTitle, this returns an icon in every case: a null event, a null notifierType or an
     * unmatched event all give the system-launch icon.
     */
    @Bindable
    public int getIcon() {
        String event = mUserNotification.event;

        if (event == null) {
            return R.drawable.icon_notification_system_launch;
        } else if (event.equals("assign")) {
            return R.drawable.icon_notification_task_assign;
        } else if (event.equals("mention")) {
            return R.drawable.icon_notification_mention;
        } else if (event.equals("complete")) {
            // If this is a completed checklist
            String notifierType = mUserNotification.notifierType;
            if (notifierType != null) {
                // Both Checklist and ChecklistItem count as a checklist completion; any other
                // non-null notifierType gets the task-complete icon.
                if (notifierType.equals("Checklist") || notifierType.equals("ChecklistItem")) {
                    return R.drawable.icon_notification_checklist_complete;
                } else {
                    return R.drawable.icon_notification_task_complete;
                }
            } else {
                return R.drawable.icon_notification_system_launch;
            }
        } else if (event.equals("create")) {
            String notifierType = mUserNotification.notifierType;
            if (notifierType != null) {
                // A notifierType not listed here, for example Task, gets the task-create icon.
                if (notifierType.equals("Comment")) {
                    return R.drawable.icon_notification_comment;
                } else if (notifierType.equals("Vote")) {
                    return R.drawable.icon_notification_like;
                } else if (notifierType.equals("Attachment")) {
                    return R.drawable.icon_notification_attachment;
                } else if (notifierType.equals("ChecklistItem")) {
                    return R.drawable.icon_notification_checklist_add;
                } else if (notifierType.equals("WorkInterval")) {
                    return R.drawable.icon_notification_timetracking;
                } else {
                    return R.drawable.icon_notification_task_create;
                }
            } else {
                return R.drawable.icon_notification_system_launch;
            }
        } else if (event.equals("trash")) {
            return R.drawable.icon_notification_task_trash;
        } else {
            return R.drawable.icon_notification_system_launch;
        }
    }

    /**
     * Static binding adapter for the bind:src attribute, so a layout can pass the int from getIcon
     * straight to the ImageView.
     */
    @BindingAdapter("bind:src")
    public static void loadImage(ImageView imageView, int icon) {
        imageView.setImageResource(icon);
    }
}
