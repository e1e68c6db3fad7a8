/*
 * Binds an empty-state layout, made of a title, a description and an icon, to an EmptyStateData
 * value. The static factories inflate LayoutIds.emptyState or wrap an already inflated view. The
 * short overloads supply the default binding component before delegating to the deprecated
 * overloads, which take one explicitly. Any subclass provides setEmptyState and the view updates.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.model.EmptyStateData;

public abstract class EmptyStateBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView descriptionText;
    public final ImageView iconImage;
    /**
     * Holds the current state object. This class never assigns it, so getEmptyState stays null
     * until a subclass or same-package code does.
     */
    protected EmptyStateData mEmptyState;
    protected EmptyStateBinding(final Object bindingComponent, final View root,
            final int localFieldCount, final TextView titleText,
            final TextView descriptionText, final ImageView iconImage) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.iconImage = iconImage;
    }

    public abstract void setEmptyState(EmptyStateData emptyState);

    public EmptyStateData getEmptyState() {
        return mEmptyState;
    }

    /**
     * attachToParent decides whether the inflated root is added to parent right away or only sized
     * against it.
     */
    public static EmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and does not attach the result.
     */
    public static EmptyStateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static EmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return (EmptyStateBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.emptyState, parent, attachToParent, bindingComponent);
    }
    @Deprecated
    public static EmptyStateBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (EmptyStateBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.emptyState, null, false, bindingComponent);
    }
    /**
     * Binds to an existing view from the same layout instead of inflating a new one.
     */
    public static EmptyStateBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EmptyStateBinding bind(View view, Object bindingComponent) {
        return (EmptyStateBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.emptyState);
    }
}
