/*
 * Exposes one task as a list row for Android data binding, deriving texts, flags, paddings and
 * images from the wrapped Task and its section, project, assignee, attachments and labels. During
 * construction it subscribes to the app-wide model change notification center for the task and for
 * each of its labels. A task update or a label change or deletion refreshes all bindings, clearing
 * the task's label cache for label events. onDestroy undoes those subscriptions, so the owner has
 * to call it when the row is discarded. Static binding adapters turn the bound values into
 * avatars, attachment previews, trend icons and a FlowLayout of attribute chips followed by label
 * views.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quadaro.meistertask.Meistertask;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.customview.LabelView;
import com.quadaro.meistertask.view.TaskAttributeView;
import com.quadaro.shared.model.ui.task.TaskAttribute;
import com.quadaro.meistertask.util.CircleTransform;
import com.quadaro.meistertask.util.MarkdownParser;
import com.quadaro.meistertask.util.TaskAdapterAssets;
import com.quadaro.meistertask.view.AttachmentView;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.meistertask.view.interfaces.OnTaskClickListener;
import com.quadaro.shared.model.Attachment;
import com.quadaro.shared.model.Label;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.ProjectImage;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;
import com.quadaro.shared.util.ModelChangeNotifier;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import com.quadaro.meistertask.util.extension.TaskExtensionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

public class TaskAdapterViewModel extends ViewModel implements ModelChangeNotifier
        .ChangeListener {

    private Task mTask;
    private OnTaskClickListener mOnTaskClickListener;
    /**
     * Selects between the project-info layout and the plain layout in the visibility getters
     * below.
     */
    private boolean mShowProjectName;
    /**
     * Right padding copied from the shared assets once in init and applied next to the assignee
     * avatar or the attachment preview.
     */
    private int mPadding16;

    /**
     * The Context argument is not stored; only the task, the listener, the flag and the padding
     * from the assets are kept.
     */
    public TaskAdapterViewModel(@Nullable Bundle savedInstanceState, Task task, Context context,
            TaskAdapterAssets assets, boolean showProjectName, OnTaskClickListener
            taskClickListener) {
        super(savedInstanceState);
        mTask = task;
        mOnTaskClickListener = taskClickListener;
        mShowProjectName = showProjectName;
        init(assets);
    }

    /**
     * Leaves the click listener unset and project info hidden.
     */
    public TaskAdapterViewModel(Task task, Context context, TaskAdapterAssets assets) {
        super(null);
        mTask = task;
        mShowProjectName = false;
        init(assets);
    }

    /**
     * Registers the task under its remote id only when it has an internal id, then registers each
     * label the task holds at this moment; labels added later are not watched by this instance.
     */
    private void init(TaskAdapterAssets assets) {
        mPadding16 = assets.mPadding16;
        if (mTask.getInternalID() != null) {
            Meistertask.Companion.getModelChangeNotificationCenter()
                    .addListener(this, Task.class, mTask.getRemoteId());
        }

        for (Label label : mTask.getLabels()) {
            Meistertask.Companion.getModelChangeNotificationCenter()
                    .addListener(this, Label.class, label.getRemoteId());
        }
    }

    @Override
    public void onInsert(Class destinationModel, long remoteId) {

    }

    @Override
    public void onUpdate(Class destinationModel, long remoteId) {
        // A task update can carry a new remote id, so the subscription is moved from the old id to
        // the new one before refreshing; otherwise notifications for the new id would not arrive.
        if (destinationModel.equals(Task.class)) {
            Meistertask.Companion.getModelChangeNotificationCenter()
                    .removeListener(this, Task.class, mTask.getRemoteId());
            mTask.setRemoteId(remoteId);
            Meistertask.Companion.getModelChangeNotificationCenter()
                    .addListener(this, Task.class, mTask.getRemoteId());
            // Property id 0 asks data binding to re-read every bindable getter of this model.
            notifyPropertyChanged(0);
        } else if (destinationModel.equals(Label.class)) {
            // Label data is cached on the task, so the cache is cleared before the refresh reads
            // the labels again.
            mTask.clearLabelsCache();
            notifyPropertyChanged(0);
        }
    }

    @Override
    public void onDelete(Class destinationModel, long remoteId) {
        // Only label deletions are handled: that label's subscription is dropped and the row is
        // redrawn, while a deleted task is ignored here.
        if (destinationModel.equals(Label.class)) {
            Meistertask.Companion.getModelChangeNotificationCenter()
                    .removeListener(this, Label.class, remoteId);
            mTask.clearLabelsCache();
            notifyPropertyChanged(0);
        }
    }

    /**
     * Hands the wrapped task to the listener, which only the first constructor sets.
     */
    public void onClick(View v) {
        mOnTaskClickListener.taskSelected(mTask);
    }

    @Override
    public void onDestroy() {
        // Unsubscribes with the keys used for registration; the task key uses the current remote
        // id, which onUpdate keeps in step with the subscription.
        super.onDestroy();
        if (mTask.getInternalID() != null) {
            Meistertask.Companion.getModelChangeNotificationCenter()
                    .removeListener(this, Task.class, mTask.getRemoteId());
        }

        for (Label label : mTask.getLabels()) {
            Meistertask.Companion.getModelChangeNotificationCenter()
                    .removeListener(this, label.getClass(), label.getRemoteId());
        }
    }

    @Bindable
    public int getHeaderPaddingRight() {
        // An assigned task leaves mPadding16 free on the header's right; otherwise the padding is
        // 0.
        return mTask.hasAssignee() ? mPadding16 : 0;
    }

    @Bindable
    public int getNotePaddingRight() {
        // The note gets the same right padding only when the task counts at least one attachment.
        return mTask.attachmentsCount > 0 ? mPadding16 : 0;
    }

    @BindingAdapter({"bind:person"})
    public static void loadPerson(AvatarView view, Person person) {
        view.setupWithPerson(person);
    }

    @BindingAdapter("bind:attachment")
    public static void loadAttachment(AttachmentView view, Attachment attachment) {
        view.setAttachment(attachment, false);
    }

    /**
     * Returns the first attachment that has a thumbnail; a null or empty list, or a list without
     * thumbnails, gives null.
     */
    @Bindable
    public Attachment getTaskAttachment() {
        List<Attachment> attachmentList = mTask.getAttachments();

        if (attachmentList == null || attachmentList.size() == 0) {
            return null;
        }

        for (Attachment attachment : attachmentList) {
            if (attachment.getHasThumbnail()) {
                return attachment;
            }
        }

        return null;
    }

    /**
     * Same scan as getTaskAttachment, but returned as a flag; this one requires getAttachments to
     * return a non-null list.
     */
    @Bindable
    public boolean isWithAttachment() {
        List<Attachment> attachmentList = mTask.getAttachments();
        for (Attachment attachment : attachmentList) {
            if (attachment.getHasThumbnail()) {
                return true;
            }
        }
        return false;
    }

    @BindingAdapter({"bind:attachmentSize"})
    public static void setAttachmentSize(View view, boolean isSmall) {
        // When small, the view is a square with attachment_small on each side; otherwise it fills
        // the parent's width at attachment_height_big height. The view must already have layout
        // params, which are edited in place.
        Resources resources = view.getResources();
        int small = (int) resources.getDimension(R.dimen.attachment_small);
        int big = (int) resources.getDimension(R.dimen.attachment_height_big);
        int width = isSmall ? small : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = isSmall ? small : big;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    @Bindable
    public String getImageUrlAvatar() {
        // Gives null when there is no assignee or the assignee cannot be loaded; otherwise gives
        // the assignee's avatar_thumb field.
        if (!mTask.hasAssignee()) {
            return null;
        }

        Person assignee = mTask.getAssignee();

        if (assignee == null) {
            return null;
        }

        return assignee.avatar_thumb;
    }

    @Bindable
    public Person getPerson() {
        if (!mTask.hasAssignee()) {
            return null;
        }

        return mTask.getAssignee();
    }

    @Bindable
    public boolean isWithNoteOrAttachment() {
        return isWithAttachment() || isWithNote();
    }

    /**
     * These three flags split where the avatar goes: with project info it shows only for an
     * assigned task, and without project info isWithAvatarAndWithoutProjectInfo covers the
     * assigned case.
     */
    @Bindable
    public boolean isWithAvatar() {
        return mShowProjectName && mTask.hasAssignee();
    }

    @Bindable
    public boolean isWithProjectInfo() {
        return mShowProjectName;
    }

    @Bindable
    public boolean isWithAvatarAndWithoutProjectInfo() {
        return !mShowProjectName && mTask.hasAssignee();
    }

    @Bindable
    public String getProjectName() {
        // Walks from the task to its section to the project; a missing link at either step gives
        // an empty name, while a project whose name is null passes that null through.
        Section section = mTask.getSection();
        String projectName = "";

        if(section == null) {
            return projectName;
        }

        Project project = section.getProject();

        if (project == null) {
            return projectName;
        }

        return project.name;
    }

    @Bindable
    public String getProjectAvatar() {
        // Follows the same path as getProjectName but ends at the project image. Any missing link
        // or a null preview path gives null; otherwise the path is appended to a fixed site root.
        Section section = mTask.getSection();
        String projectAvatar = null;

        if (section == null) {
            return projectAvatar;
        }

        Project project = section.getProject();

        if(project == null) {
            return projectAvatar;
        }

        ProjectImage image = project.getProjectImage();

        if(image == null) {
            return projectAvatar;
        }

        if(image.previewURLString != null) {
            projectAvatar = "https://www.meistertask.com/" + image.previewURLString;
        }

        return projectAvatar;
    }

    @BindingAdapter("bind:projectAvatar")
    public static void loadProjectAvatar(ImageView view, String imageUrl) {

        // A null or empty URL loads the default project drawable scaled to fit the view; a real
        // URL is loaded and passed through CircleTransform.
        if(imageUrl == null || imageUrl.isEmpty()) {
            Picasso.get().load(R.drawable.ic_project_default).fit().into(view);
        } else {
            Picasso
                    .get()
                    .load(imageUrl)
                    .transform(new CircleTransform())
                    .into(view);
        }
    }

    @Bindable
    public boolean isWithNote() {
        // Null and empty notes both count as no note.
        return mTask.notes != null && !mTask.notes.isEmpty();
    }

    @Bindable
    public Spannable getHeader() {
        // A null name becomes empty text; a done task gets a strikethrough span over the whole
        // name, from 0 to its length.
        Spannable spannable = new SpannableString(mTask.name != null ? mTask.name : "");
        if (isDone()) {
            spannable.setSpan(new StrikethroughSpan(), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    @Bindable
    public CharSequence getNote() {
        // Notes are rendered through MarkdownParser, and null notes are parsed as an empty string.
        return MarkdownParser.toCharSequence(mTask.notes != null ? mTask.notes : "");
    }

    @Bindable
    public boolean isDueDatePassed() {
        // Overdue is shown only for tasks that are not completed, so completing a task clears the
        // overdue state even after its due date.
        return mTask.isDueDatePassed() && !isDone();
    }

    @Bindable
    public boolean isTrendingTask() {
        // Null or non-positive hotness means the task is not trending.
        return mTask.hotness != null && mTask.hotness > 0;
    }

    @Bindable
    public String getHotness() {
        // Positive hotness is formatted with no decimals and rounded: 12.4 gives "12" and 12.5
        // gives "13". Otherwise the result is null.
        return (mTask.hotness != null && mTask.hotness > 0) ? String.format("%.0f",
                mTask.hotness) : null;
    }

    @Bindable
    public int getTrendIcon() {
        // Above 1 picks the up icon and below 1 the down icon, while exactly 1 or null keeps the
        // even icon; for example, 1.2 is up and 0.8 is down.
        Double trend = mTask.trend;
        int iconResId = R.drawable.ic_trend_even;
        if (trend != null) {
            if (trend > 1) {
                iconResId = R.drawable.ic_trend_up;
            } else if (trend < 1) {
                iconResId = R.drawable.ic_trend_down;
            }
        }

        return iconResId;
    }

    @BindingAdapter({"bind:trendIcon"})
    public static void loadTrendIcon(ImageView imageView, int resourceId) {
        // AppCompatResources resolves the id, which also lets vector drawables load on older
        // platform versions.
        imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.getContext(),
                resourceId));
    }

    @Bindable
    public boolean isDone() {
        // A task counts as done only when its status equals the Completed status value.
        return mTask.status == Task.TaskStatus.Completed.getValue();
    }

    private void invalidate() {
        notifyPropertyChanged(0);
    }

    @BindingAdapter("bind:taskAttributes")
    public static void setTaskAttributes(FlowLayout ll, Task task) {
        // Clearing first stops a rebound or recycled layout from keeping chips from an earlier
        // task.
        ll.removeAllViews();

        // Attribute chips are added first, then one LabelView per label, in list order.
        List<TaskAttribute> taskAttributes = generateTaskAttributesForTask(task);

        for (int i = 0, attributesSize = taskAttributes.size(); i < attributesSize; i++) {
            TaskAttribute taskAttribute = taskAttributes.get(i);

            TaskAttributeView taskAttributeView = new TaskAttributeView(ll.getContext());
            taskAttributeView.setContent(taskAttribute);
            ll.addView(taskAttributeView);
        }

        List<Label> labels = task.getLabels();
        for (int i = 0, labelsSize = labels.size(); i < labelsSize; i++) {
            LabelView labelView = new LabelView(ll.getContext());
            labelView.setLabel(labels.get(i));
            ll.addView(labelView);
        }
    }

    /**
     * The task's attribute chips (no relationship chips), loaded on the calling thread; an
     * interrupted load gives none.
     */
    private static List<TaskAttribute> generateTaskAttributesForTask(Task task) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> TaskExtensionsKt.getTaskAttributes(task, null, continuation));
        } catch (InterruptedException e) {
            return Collections.emptyList();
        }
    }

    @Bindable
    public boolean isWithAttributes() {
        // Runs the blocking attribute load again on each call, then adds attribute and label
        // counts, with null lists counting as 0. For example, 0 attributes and 2 labels gives
        // true.
        List<TaskAttribute> taskAttributes = generateTaskAttributesForTask(mTask);
        List<Label> labels = mTask.getLabels();

        int attributeSize = (taskAttributes != null) ? taskAttributes.size() : 0;
        int labelSize = (labels != null) ? labels.size() : 0;

        return attributeSize + labelSize > 0;
    }

    @Bindable
    public Task getTask() {
        return mTask;
    }
}
