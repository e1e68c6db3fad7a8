/*
 * Binds a TaskHeaderAdapterViewModel to a header row made of four views: a LinearLayout root that
 * forwards clicks to the view model, a title TextView, an arrow ImageView that is shown or hidden,
 * and a count TextView. Setting the view model, or a change the view model reports, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then copies and clears those bits and writes
 * only the values they mark. Instances come from the static inflate and bind methods, and bind
 * rejects a view whose root tag does not match this layout.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.viewmodel.adapter.TaskHeaderAdapterViewModel;

public class AdapterHeaderTaskBinding extends ViewDataBinding {
    /**
     * There are no included layouts and no views found only by id, so mapBindings gets null for
     * both tables.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 marks the whole view model as changed, 0x2 the title, 0x4 the arrow visibility, 0x8
     * the count and 0x10 a full invalidation. Starting at -1 sets every bit until the
     * constructor's invalidateAll narrows the flags to 0x10.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private TaskHeaderAdapterViewModel mViewModel;
    /**
     * One click listener is cached and reused across rebinds, so a new view model only changes its
     * target and no new listener is created.
     */
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;

    public AdapterHeaderTaskBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument reserves one observable slot, which the view model uses at local
        // field id 0.
        super(bindingComponent, root, 1);
        // Collects the layout's four views by index; clearing their tags afterwards removes the
        // markers mapBindings used to find them.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (ImageView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings pass write every view, because 0x10 is part of every
        // mask checked there.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags instead of OR-ing them: 0x10 alone already hits all four
            // view masks (0x11, 0x13, 0x15, 0x19).
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one set by a field change that has not been
            // bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 162 is accepted; any other id returns false, so the caller knows this
        // binding ignored it.
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.adapter.TaskHeaderAdapterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meistertask.viewmodel.adapter.TaskHeaderAdapterViewModel ViewModel) {
        // Moves the property-change listener from the previous view model to the new one, or only
        // drops it when the new one is null. Later changes then arrive in onFieldChange with local
        // field id 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is in every mask, so swapping the view model rewrites the title, arrow,
            // count and click listener.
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
        // Only slot 0 exists; any other local id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.quadaro.meistertask.viewmodel.adapter.TaskHeaderAdapterViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.quadaro.meistertask.viewmodel.adapter.TaskHeaderAdapterViewModel ViewModel, int fieldId) {
        // Field id 0 means all properties changed, so it sets the same bit as replacing the view
        // model. The other ids each map to one view; for example, 155 sets 0x2, which only the
        // title mask 0x13 picks up. Unknown ids return false and cause no rebind.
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
        else if (fieldId == 3) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change reported while views
            // are being written sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        int viewModelArrowVisibleViewVISIBLEViewGONE = 0;
        com.quadaro.meistertask.viewmodel.adapter.TaskHeaderAdapterViewModel viewModel = mViewModel;
        java.lang.String viewModelCount = null;
        boolean viewModelArrowVisible = false;
        OnClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener = null;

        // 0x1f covers every bit, so all reads are skipped when nothing is dirty. With a null view
        // model each value keeps its default: null text, a false arrow flag and a null listener.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a count change sets 0x8. 0x8 & 0x19 is nonzero while 0x8 & 0x13, 0x15 and
            // 0x11 are all zero, so only getCount runs and only the count TextView is rewritten.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.count
                        viewModelCount = viewModel.getCount();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.arrowVisible
                        viewModelArrowVisible = viewModel.isArrowVisible();
                    }
                if((dirtyFlags & 0x15L) != 0) {
                    if(viewModelArrowVisible) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.arrowVisible ? View.VISIBLE : View.GONE
                    viewModelArrowVisibleViewVISIBLEViewGONE = ((viewModelArrowVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x11L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onClick
                        viewModelOnClickAndroidViewViewOnClickListener = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // When the view model is null this receives null, which clears the click listener.
            this.mboundView0.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.mboundView2.setVisibility(viewModelArrowVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelCount);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.viewmodel.adapter.TaskHeaderAdapterViewModel value;
        public OnClickListenerImpl setValue(com.quadaro.meistertask.viewmodel.adapter.TaskHeaderAdapterViewModel value) {
            this.value = value;
            // Returning null for a null target lets the caller install no listener at all, rather
            // than one with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Sends each click on the row root to the current view model.
            this.value.onClick(view); 
        }
    }
    @NonNull
    public static AdapterHeaderTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterHeaderTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AdapterHeaderTaskBinding)DataBindingUtil.<com.quadaro.meistertask.databinding.AdapterHeaderTaskBinding>inflate(inflater, R.layout.adapter_header_task, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterHeaderTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterHeaderTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout with no parent, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.adapter_header_task, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterHeaderTaskBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterHeaderTaskBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root carries this tag. Any other view, including the root of a different
        // layout, is rejected with a RuntimeException before any cast happens.
        if (!"layout/adapter_header_task_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterHeaderTaskBinding(bindingComponent, view);
    }
}
