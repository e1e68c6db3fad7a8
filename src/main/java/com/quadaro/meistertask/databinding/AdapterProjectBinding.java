/*
 * Binds one project row layout to a ProjectAdapterViewModel. It pushes the name, open-task count,
 * image, height, highlight background, dark-text styling, sync visibility and a click handler into
 * eight views. Setting the view model and each observed property change only OR a bit into
 * mDirtyFlags under the instance lock and ask for a rebind. executeBindings later takes and clears
 * those bits, reads the view model, and writes only the views whose bits were set. With a null
 * view model every view receives the default locals: null text and image URL, height 0, no
 * background, no listener, and false for each flag.
 */
package com.quadaro.meistertask.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.viewmodel.adapter.ProjectAdapterViewModel;

/**
 * Holds direct references to the row's views plus the current view model and its pending dirty
 * bits.
 */
public class AdapterProjectBinding extends ViewDataBinding  {

    /**
     * No included layouts and no extra id-only views, so mapBindings fills the array only from the
     * layout's binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final LinearLayout adapterProjectContainer;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final View mboundView7;
    /**
     * Cached across rebinds; the same instance is retargeted with setValue instead of allocating a
     * new listener on every pass.
     */
    private OnClickListenerImpl mViewModelOnItemSelectedAndroidViewViewOnClickListener;
    @Nullable
    private ProjectAdapterViewModel mViewModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x80 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    public AdapterProjectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed objects: the view model, registered as local field 0 in
        // setViewModel.
        super(bindingComponent, root, 1);
        // Returns 8 slots indexed by the numbers in the layout's tags; slot 0 is the root and slot
        // 2 is the container.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.adapterProjectContainer = (LinearLayout) bindings[2];
        // Each view's binding tag has served its purpose once it is located, so it is cleared from
        // the view.
        this.adapterProjectContainer.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (View) bindings[7];
        this.mboundView7.setTag(null);
        // Tags the root so the binding can later be looked up from the view itself.
        setRootTag(root);
        // Forces the first executeBindings to write every view, even before a view model is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask tested in executeBindings (0x81, 0x83, 0x85, 0x89,
                // 0x91, 0xa1, 0xc1), so this single bit makes every view update.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than 162, which tells the caller this layout has no such
     * variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 162: viewModel variable id
            if (162 == variableId) {
                setViewModel((ProjectAdapterViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(@Nullable ProjectAdapterViewModel ViewModel) {
        // Moves the property-change observer from the old view model to the new one, so its
        // changes arrive in onFieldChange as local field 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is also in every mask, so swapping the view model rewrites every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Nullable
    public ProjectAdapterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the view model, is ever registered, so any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ProjectAdapterViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ProjectAdapterViewModel ViewModel, int fieldId) {
        // Each property id maps to one dirty bit, and returning true makes the base class schedule
        // a rebind. For example, id 142 sets 0x20, and only the 0xa1 group (sync visibility) then
        // contains a set bit besides none of the others, so views 5 and 6 alone are rewritten.
        switch (fieldId) {
            // all properties
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // height
            case 49: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // darkText
            case 22: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // highlighted
            case 51: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // imageUrl
            case 58: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // syncInProgress
            case 142: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // numberOfOpenTasksForUser
            case 89: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change arriving while bindings run sets fresh
        // bits and triggers another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals keep their defaults whenever the view model is null or its group is not
        // dirty.
        int viewModelHeightForHolograph = 0;
        java.lang.String projectName = null;
        boolean syncInProgress = false;
        android.view.View.OnClickListener viewModelOnItemSelectedAndroidViewViewOnClickListener = null;
        int layoutVisible = 0;
        int viewGoneTextViewTasksVisible = 0;
        boolean viewModelHighlighted = false;
        boolean viewModelDarkText = false;
        java.lang.String numberOfTasks = null;
        java.lang.String viewModelImageUrl = null;
        android.graphics.drawable.Drawable drawableDrawableBgGroupSelectedMboundView1 = null;
        int viewGoneProgressBarSyncVisible = 0;

        ProjectAdapterViewModel viewModel = mViewModel;

        // 0xff covers every bit that can be set, 0x1 through 0x80.
        if ((dirtyFlags & 0xffL) != 0) {



                // Sync state drives two mutually exclusive views: true makes view 5 VISIBLE and
                // view 6 GONE, false does the reverse.
                if ((dirtyFlags & 0xa1L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.syncInProgress
                            syncInProgress = viewModel.isSyncInProgress();
                        }
                    if((dirtyFlags & 0xa1L) != 0) {
                        if(syncInProgress) {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x1000L;
                        }
                    }
                        // read viewModel.syncInProgress ? android.view.View.VISIBLE : android.view.View.GONE
                        viewGoneProgressBarSyncVisible = (syncInProgress) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                        // read viewModel.syncInProgress ? android.view.View.GONE : android.view.View.VISIBLE
                        viewGoneTextViewTasksVisible = (syncInProgress) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.numberOfOpenTasksForUser
                            numberOfTasks = viewModel.getNumberOfOpenTasksForUser();
                        }
                }
                // The name and the click listener share one group. With a null view model the
                // listener stays null, which removes any earlier click handler.
                if ((dirtyFlags & 0x81L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.name
                            projectName = viewModel.getName();
                            // read (viewModel)::onItemSelected
                            if(mViewModelOnItemSelectedAndroidViewViewOnClickListener == null) {
                                mViewModelOnItemSelectedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                            }
                            viewModelOnItemSelectedAndroidViewViewOnClickListener = mViewModelOnItemSelectedAndroidViewViewOnClickListener.setValue(viewModel);
                        }
                }
                // Highlighted rows get the bg_group_selected drawable; otherwise the background is
                // set to null.
                if ((dirtyFlags & 0x89L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.highlighted
                            viewModelHighlighted = viewModel.isHighlighted();
                        }
                    if((dirtyFlags & 0x89L) != 0) {
                        if(viewModelHighlighted) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                        // read viewModel.highlighted ? @drawable/bg_group_selected : null
                        drawableDrawableBgGroupSelectedMboundView1 = (viewModelHighlighted) ? getDrawableFromResource(mboundView1, R.drawable.bg_group_selected) : null;
                }
                if ((dirtyFlags & 0x83L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.height
                            viewModelHeightForHolograph = viewModel.getHeight();
                        }
                }
                // darkText feeds the root background, the name's text color and view 7's
                // visibility (VISIBLE only when true).
                if ((dirtyFlags & 0x85L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.darkText
                            viewModelDarkText = viewModel.isDarkText();
                        }
                    if((dirtyFlags & 0x85L) != 0) {
                        if(viewModelDarkText) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                        // read viewModel.darkText ? android.view.View.VISIBLE : android.view.View.GONE
                        layoutVisible = (viewModelDarkText) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
                if ((dirtyFlags & 0x91L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.imageUrl
                            viewModelImageUrl = viewModel.getImageUrl();
                        }
                }
        }
        // Reads and writes are split so that a view is touched only when its own group's bits are
        // set.
        if ((dirtyFlags & 0xa1L) != 0) {
            this.mboundView5.setVisibility(viewGoneProgressBarSyncVisible);
            this.mboundView6.setVisibility(viewGoneTextViewTasksVisible);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            this.adapterProjectContainer.setOnClickListener(viewModelOnItemSelectedAndroidViewViewOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, projectName);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, drawableDrawableBgGroupSelectedMboundView1);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            // Static helpers on the view model are used as setters here, and they receive null or
            // default values when no view model is bound.
            com.quadaro.meistertask.viewmodel.adapter.ProjectAdapterViewModel.loadImage(this.mboundView3, viewModelImageUrl);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, numberOfTasks);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            com.quadaro.meistertask.viewmodel.adapter.ProjectAdapterViewModel.setLayoutHeight(this.mboundView0, viewModelHeightForHolograph);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            // One flag drives three views, so all three are rewritten together whenever darkText
            // or the view model changes.
            com.quadaro.meistertask.viewmodel.adapter.ProjectAdapterViewModel.setBackGround(this.mboundView0, viewModelDarkText);
            com.quadaro.meistertask.viewmodel.adapter.ProjectAdapterViewModel.setTextColor(this.mboundView4, viewModelDarkText);
            this.mboundView7.setVisibility(layoutVisible);
        }
    }
    @NonNull
    public static AdapterProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.adapter_project and constructs the matching binding
        // for its root, which is cast to this type.
        return (AdapterProjectBinding)DataBindingUtil.<AdapterProjectBinding>inflate(inflater, com.quadaro.meistertask.R.layout.adapter_project, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterProjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(com.quadaro.meistertask.R.layout.adapter_project, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterProjectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterProjectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout is rejected before
        // the constructor casts its children.
        if (!"layout/adapter_project_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterProjectBinding(bindingComponent, view);
    }
    /**
     * One instance per binding that forwards clicks to whichever view model it last received.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ProjectAdapterViewModel value;
        public OnClickListenerImpl setValue(ProjectAdapterViewModel value) {
            this.value = value;
            // Returning null for a null model means no listener is installed, rather than one
            // whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The view model is read at click time, so a later setValue takes effect without
            // re-registering the listener.
            this.value.onItemSelected(arg0); 
        }
    }
}
