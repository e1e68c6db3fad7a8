/*
 * Abstract data-binding base for the add-checklist-item layout. It holds final references to six
 * views and two bindable variables, a click listener and an AddChecklistItemViewObservable;
 * subclasses implement the setters for both. The inflate overloads go through
 * ViewDataBinding.inflateInternal with the add_checklist_item layout id, and the bind overloads go
 * through ViewDataBinding.bind with the same id. The overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.task.detail.adapter.AddChecklistItemViewObservable;
import com.quadaro.meistertask.view.MeisterSocialEditText;

public abstract class AddChecklistItemBinding extends ViewDataBinding {


    @NonNull
    public final RecyclerView mChecklistRecycler;

    @NonNull
    public final MeisterSocialEditText mDescriptionEdit;

    @NonNull
    public final ImageButton mAddItemButton;

    @NonNull
    public final ImageView mIcon;

    @NonNull
    public final ConstraintLayout mLayout;

    @NonNull
    public final Barrier mBarrier;


    /**
     * getOnClickListener returns this field as it is, so it reflects a listener only if the
     * subclass's setOnClickListener stores the listener here; the same holds for mViewObservable
     * and getViewObservable.
     */
    protected View.OnClickListener mOnClickListener;

    protected AddChecklistItemViewObservable mViewObservable;

    /**
     * _localFieldCount is handed to ViewDataBinding as the number of observable slots the subclass
     * registers. The views arrive already located, and each final field is assigned once here.
     */
    protected AddChecklistItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView mIcon, ConstraintLayout mLayout, Barrier mBarrier, RecyclerView mChecklistRecycler, MeisterSocialEditText mDescriptionEdit, ImageButton mAddItemButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mIcon = mIcon;
        this.mLayout = mLayout;
        this.mBarrier = mBarrier;
        this.mChecklistRecycler = mChecklistRecycler;
        this.mDescriptionEdit = mDescriptionEdit;
        this.mAddItemButton = mAddItemButton;
    }

    /**
     * Abstract: how the listener is stored and applied to the views is decided by the implementing
     * subclass.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public abstract void setViewObservable(@Nullable AddChecklistItemViewObservable addChecklistItemViewObservable);

    @Nullable
    public AddChecklistItemViewObservable getViewObservable() {
        return mViewObservable;
    }

    @NonNull
    @Deprecated
    public static AddChecklistItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on the add_checklist_item layout id producing an AddChecklistItemBinding
        // subclass.
        return (AddChecklistItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.add_checklist_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AddChecklistItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddChecklistItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, which inflates with no parent and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AddChecklistItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (AddChecklistItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.add_checklist_item,
                null, false, bindingComponent);
    }

    /**
     * Binds a view that has already been inflated from add_checklist_item instead of inflating a
     * new one.
     */
    public static AddChecklistItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AddChecklistItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from add_checklist_item, so that the binding
        // created for it is this type.
        return (AddChecklistItemBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.add_checklist_item);
    }
}
