/*
 * Declares the abstract binding for the attachments toggle layout: two public image buttons plus a
 * LiveData flag and a click listener as variables. The setters are abstract, so a concrete
 * subclass must store the values and schedule the view updates, while the getters return what that
 * subclass stored. The static inflate and bind methods create or attach the binding for the
 * attachmentsToggle layout, with or without an explicit binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quadaro.meistertask.LayoutIds;

public abstract class AttachmentsToggleBinding extends ViewDataBinding {

    public final ImageButton primaryButton;

    public final ImageButton secondaryButton;

    /**
     * Written only by the subclass setter. It holds the LiveData object itself, and the value is
     * read when the bindings run.
     */
    protected LiveData<Boolean> mShowAttachments;

    protected View.OnClickListener mOnClickListener;

    protected AttachmentsToggleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton primaryButton, ImageButton secondaryButton) {
        // _localFieldCount tells ViewDataBinding how many observer slots to reserve for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    public abstract void setShowAttachments(LiveData<Boolean> showAttachments);

    public LiveData<Boolean> getShowAttachments() {
        return mShowAttachments;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public static AttachmentsToggleBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so any component-specific adapters are resolved the
        // default way.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AttachmentsToggleBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the attachmentsToggle layout and returns the binding that data binding creates
        // for it.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.attachmentsToggle, root, attachToRoot, component);
    }

    public static AttachmentsToggleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AttachmentsToggleBinding inflate(LayoutInflater inflater,
            Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.attachmentsToggle, null, false, component);
    }

    public static AttachmentsToggleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AttachmentsToggleBinding bind(View view, Object component) {
        // The cast assumes the view was inflated from the attachmentsToggle layout.
        return (AttachmentsToggleBinding) ViewDataBinding.bind(component, view, LayoutIds.attachmentsToggle);
    }
}
