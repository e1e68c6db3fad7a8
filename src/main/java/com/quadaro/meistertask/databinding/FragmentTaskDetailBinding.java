/*
 * Binds the task detail layout to a TaskDetailViewModel. It maps the inflated views and observes
 * the view model. On each rebind it turns the view model's loading and error flags into visibility
 * for a loading image, the list and an error container, and hands the view model to the list
 * through ViewModelBindings. setViewModel, onChangeViewModel and invalidateAll record changes as
 * bits in mDirtyFlags, and executeBindings later takes and clears them, so only views whose inputs
 * changed are touched. The static inflate and bind methods are the entry points, and bind rejects
 * a view that lacks this layout's tag.
 */
package com.quadaro.meistertask.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.viewmodel.taskdetail.TaskDetailViewModel;
import com.quadaro.shared.mvvm.viewmodel.ViewModelBindings;

public class FragmentTaskDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the view id of textView4 to slot 4 of the array that mapBindings fills, so that view is
     * located by id rather than by a layout tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView4, 4);
    }
    // views
    public final ImageView loadingView;
    /**
     * mboundView0 is the root and mboundView3 is the container whose visibility follows
     * viewModel.error; neither is exposed outside the class.
     */
    private final FrameLayout mboundView0;
    private final LinearLayout mboundView3;
    public final RecyclerView recyclerView;
    public final TextView textView4;
    // variables
    private TaskDetailViewModel mViewModel;

    // runtime
    private long mDirtyFlags = -1L;

    public FragmentTaskDetailBinding(@NonNull DataBindingComponent root, @NonNull View rootView) {
        // The 1 reserves one observed-object slot, which setViewModel fills through
        // updateRegistration(0, ...).
        super(root, rootView, 1);

        // Fills a 5-element array (indices 0 to 4) from the view tree; each cast below depends on
        // its index holding the matching view type.
        final Object[] bindings = mapBindings(root, rootView, 5, sIncludes, sViewsWithIds);
        this.loadingView = (ImageView) bindings[2];
        // Each mapped view's tag is cleared once it is found, except textView4, which was located
        // by id.
        this.loadingView.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.textView4 = (TextView) bindings[4];
        setRootTag(rootView);
        // Sets bit 0x8, which every mask in executeBindings contains, so the first pass sets all
        // bound views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any pending bits, which is harmless: 0x8 lies in
            // masks 0xb, 0xd and 0x9, so this one bit reaches every branch.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change bit is set, that is, until executeBindings takes and clears
            // them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object viewModel) {
        boolean variableSet = true;
        // Only id 162 is accepted. Any other id returns false, so the caller can tell this layout
        // has no such variable, and a value of the wrong type fails the cast.
        if (162 == variableId) {
            setViewModel((TaskDetailViewModel) viewModel);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TaskDetailViewModel viewModel) {
        // Moves observation to the new view model in slot 0, so its property notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is in every mask, so a new view model refreshes visibility and the list
            // binding together.
            mDirtyFlags |= 0x1L;
        }
        // Notifies anything observing this binding that the variable changed.
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Nullable
    public TaskDetailViewModel getViewModel() {
        return mViewModel;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered object, so every other slot returns false.
                return onChangeViewModel((TaskDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(TaskDetailViewModel viewModel, int fieldId) {
        // Field id 0 is handled like a replaced view model (bit 0x1). Id 78 sets bit 0x2, which
        // only mask 0xb tests, driving loading visibility. Id 36 sets bit 0x4, which only mask 0xd
        // tests, driving the error container. Other ids return false and request no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 78) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 36) {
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
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change arriving while views
            // update sets fresh bits and schedules another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLoading1ViewGone = 0;
        int viewModelErrorViewVisible = 0;
        int viewModelLoading0ViewVisible = 0;
        boolean viewModelLoading = false;
        boolean viewModelError = false;
        // Read once into a local, so the whole pass works against a single view model.
        com.quadaro.meistertask.viewmodel.taskdetail.TaskDetailViewModel viewModel = mViewModel;

        if (((dirtyFlags & 0xfL) != 0)) {

            // 0xd covers bits 0x1, 0x4 and 0x8 (new view model, error change or full refresh).
            // With a null view model, viewModelError stays false and the container becomes GONE.
            if (((dirtyFlags & 0xdL) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.error
                        viewModelError = viewModel.isError();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelError) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.error ? View.VISIBLE : View.GONE
                    viewModelErrorViewVisible = ((viewModelError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xb covers bits 0x1, 0x2 and 0x8. For example, loading true gives loadingView
            // VISIBLE and recyclerView INVISIBLE, while false gives GONE and VISIBLE, so exactly
            // one of the two shows; INVISIBLE keeps the list's layout space.
            if (((dirtyFlags & 0xbL) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.isLoading();
                    }
                if((dirtyFlags & 0xbL) != 0) {
                    if(viewModelLoading) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.loading ? View.VISIBLE : View.GONE
                    viewModelLoading0ViewVisible = ((viewModelLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.loading ? View.INVISIBLE : View.VISIBLE
                    viewModelLoading1ViewGone = ((viewModelLoading) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
        }
        // These use the same masks as the reads above, so a view is set only when its value was
        // computed in this pass; otherwise the default locals would overwrite it.
        if ((dirtyFlags & 0xbL) != 0) {

            this.loadingView.setVisibility(viewModelLoading0ViewVisible);
            this.recyclerView.setVisibility(viewModelLoading1ViewGone);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView3.setVisibility(viewModelErrorViewVisible);
        }
        // 0x9 excludes bits 0x2 and 0x4, so loading or error changes never rebind the list; only a
        // new view model or a full refresh does.
        if ((dirtyFlags & 0x9L) != 0) {

            ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, viewModel);
        }
    }

    @NonNull
    public static FragmentTaskDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTaskDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // DataBindingUtil picks the binding class for the layout; with attachToRoot false, root
        // only supplies layout parameters.
        return (FragmentTaskDetailBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_task_detail, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTaskDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, then checks the result's tag through bind.
        return bind(inflater.inflate(R.layout.fragment_task_detail, null, false), component);
    }
    @NonNull
    public static FragmentTaskDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTaskDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must carry this layout's tag; a view from another layout, or one with no tag,
        // throws.
        if (!"layout/fragment_task_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTaskDetailBinding(component, view);
    }
}
