/*
 * Abstract data-binding base for one activity entry in task details. It exposes two LinearLayouts,
 * an avatar, four TextViews, an attachment view, a reactions view, a more button, an icon, a
 * divider, two Barriers and a Guideline. It holds one bindable TaskDetailAdapterActivityViewModel
 * whose setter subclasses implement. The static bind and inflate helpers go through
 * ViewDataBinding with LayoutIds.TASK_ACTIVITY_ITEM.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.view.AttachmentView;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.meistertask.view.ReactionsView;
import com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterActivityViewModel;

public abstract class TaskActivityItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout activityLayout;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final TextView bodyText;

    /**
     * The only bindable variable; it sits among the view fields but is set through setViewModel
     * rather than the constructor.
     */
    @Bindable
    protected TaskDetailAdapterActivityViewModel viewModel;

    @NonNull
    public final AttachmentView attachmentView;

    @NonNull
    public final TextView authorText;

    /**
     * Filled from barrier2, while the first Barrier argument becomes startBarrier.
     */
    @NonNull
    public final Barrier endBarrier;

    /**
     * Filled from the last constructor argument, view2.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final ImageButton moreButton;

    @NonNull
    public final ReactionsView reactionsView;

    @NonNull
    public final Barrier startBarrier;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments do not follow field order: linearLayout and linearLayout2 become activityLayout
     * and contentLayout. textView through textView4 become bodyText, titleText, authorText and
     * dateText, and imageView becomes iconView. i2 is the local field count passed to
     * ViewDataBinding.
     */
    protected TaskActivityItemBinding(Object obj, View view, int i2, LinearLayout linearLayout, AvatarView avatarView, TextView textView, LinearLayout linearLayout2, ImageView imageView, TextView textView2, TextView textView3, TextView textView4, AttachmentView attachmentView, Barrier barrier, Barrier barrier2, Guideline guideline, ImageButton imageButton, ReactionsView reactionsView, View view2) {
        super(obj, view, i2);
        this.activityLayout = linearLayout;
        this.avatarView = avatarView;
        this.bodyText = textView;
        this.titleText = textView2;
        this.attachmentView = attachmentView;
        this.authorText = textView3;
        this.contentLayout = linearLayout2;
        this.dateText = textView4;
        this.divider = view2;
        this.endBarrier = barrier2;
        this.guideline = guideline;
        this.iconView = imageView;
        this.moreButton = imageButton;
        this.reactionsView = reactionsView;
        this.startBarrier = barrier;
    }

    public static TaskActivityItemBinding bind(View view) {
        // Uses the default component from DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TaskActivityItemBinding bind(View view, Object obj) {
        // The cast holds only for a view inflated from the TASK_ACTIVITY_ITEM layout.
        return (TaskActivityItemBinding) ViewDataBinding.bind(obj, view, LayoutIds.TASK_ACTIVITY_ITEM);
    }

    public static TaskActivityItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static TaskActivityItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z is attachToParent and is passed through.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TaskActivityItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (TaskActivityItemBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.TASK_ACTIVITY_ITEM, viewGroup, z, obj);
    }

    @Deprecated
    public static TaskActivityItemBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates with no parent and without attaching.
        return (TaskActivityItemBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.TASK_ACTIVITY_ITEM, null, false, obj);
    }

    @Nullable
    public TaskDetailAdapterActivityViewModel getViewModel() {
        // Returns the protected field that subclass setters write; it is null until one does.
        return this.viewModel;
    }

    public abstract void setViewModel(@Nullable TaskDetailAdapterActivityViewModel taskDetailAdapterActivityViewModel);
}
