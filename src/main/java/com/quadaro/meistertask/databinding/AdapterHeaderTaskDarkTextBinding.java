/*
 * Binds a TaskHeaderAdapterViewModel to a header row with two texts: a LinearLayout root, a title
 * TextView and a count TextView, with no click handling and no arrow. setViewModel and change
 * callbacks from the view model set bits in mDirtyFlags and request a rebind. executeBindings
 * copies and clears those bits and rewrites only the text views whose mask they hit. Instances
 * come from the static inflate and bind methods, and bind rejects a view whose root tag does not
 * match this layout.
 */
package com.quadaro.meistertask.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.viewmodel.adapter.TaskHeaderAdapterViewModel;

public class AdapterHeaderTaskDarkTextBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 marks the whole view model, 0x2 the title, 0x4 the count and 0x8 a full
     * invalidation. The value -1 keeps every bit dirty until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private TaskHeaderAdapterViewModel mViewModel;

    public AdapterHeaderTaskDarkTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Collects the three views by index and clears the tags used to find them.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of both text masks (0xb for the title, 0xd for the count), so a full
            // invalidation rewrites both.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 162 is handled; other ids return false.
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.adapter.TaskHeaderAdapterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meistertask.viewmodel.adapter.TaskHeaderAdapterViewModel ViewModel) {
        // Registers the change listener on the new view model at local field id 0, so its property
        // changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is in both text masks, so a new view model rewrites the title and the count.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Nullable
    public com.quadaro.meistertask.viewmodel.adapter.TaskHeaderAdapterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.quadaro.meistertask.viewmodel.adapter.TaskHeaderAdapterViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.quadaro.meistertask.viewmodel.adapter.TaskHeaderAdapterViewModel ViewModel, int fieldId) {
        // Field id 0 marks everything dirty, like a new view model; 155 sets only the title bit
        // and 20 only the count bit. Any other id returns false and causes no rebind, including 3,
        // which AdapterHeaderTaskBinding uses for its arrow.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 155) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes arriving during binding
            // mark the next pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        com.quadaro.meistertask.viewmodel.adapter.TaskHeaderAdapterViewModel viewModel = mViewModel;
        java.lang.String viewModelCount = null;

        // Example: a title change sets 0x2. 0x2 & 0xb is nonzero and 0x2 & 0xd is zero, so only
        // getTitle runs and only the title view is written.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    // A null view model leaves both strings null, so both views are given null
                    // text.
                    if (viewModel != null) {
                        // read viewModel.count
                        viewModelCount = viewModel.getCount();
                    }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelCount);
        }
    }
    @NonNull
    public static AdapterHeaderTaskDarkTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterHeaderTaskDarkTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AdapterHeaderTaskDarkTextBinding)DataBindingUtil.<com.quadaro.meistertask.databinding.AdapterHeaderTaskDarkTextBinding>inflate(inflater, R.layout.adapter_header_task_dark_text, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterHeaderTaskDarkTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterHeaderTaskDarkTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout with no parent, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.adapter_header_task_dark_text, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterHeaderTaskDarkTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterHeaderTaskDarkTextBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects, with a RuntimeException, any view whose root tag is not this layout's marker.
        if (!"layout/adapter_header_task_dark_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterHeaderTaskDarkTextBinding(bindingComponent, view);
    }
}
