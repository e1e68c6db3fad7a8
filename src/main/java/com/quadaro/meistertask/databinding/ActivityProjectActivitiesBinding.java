/*
 * Binds the project-activities screen to a ProjectActivitiesViewModel by passing the whole model
 * to a RecyclerView helper and a Toolbar helper. Only two dirty bits exist: bit 1 for a new or
 * wholly changed model and bit 2 for invalidateAll. Either bit makes executeBindings rebind both
 * views. The inflate and bind entry points work like those of the other layout bindings and end in
 * the constructor.
 */
package com.quadaro.meistertask.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.viewmodel.ProjectActivitiesViewModel;
import com.quadaro.shared.mvvm.viewmodel.ViewModelBindings;

public class ActivityProjectActivitiesBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull

    public final AppBarLayout appBarLayout;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private ProjectActivitiesViewModel mViewModel;
    @NonNull

    public final RecyclerView recyclerView;
    @NonNull

    public final Toolbar toolbar;

    static {
        sIncludes = null;
        // The app bar has an id but no binding expression, so it is listed here to get its own
        // slot (index 3) from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 3);
    }

    /**
     * All bits set, so the binding is dirty until its first executeBindings.
     */
    private long mDirtyFlags = -1;

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the invalidate-all bit; it is included in mask 3 in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 162; for any other id it returns false and changes nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (162 == variableId) {
            setViewModel((ProjectActivitiesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Switches the observation in slot 0 to the new model before storing it, then marks bit 1 and
     * requests a rebind.
     */
    public void setViewModel(@Nullable ProjectActivitiesViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Nullable
    public ProjectActivitiesViewModel getViewModel() {
        return mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean objectReadableValue;
        switch (localFieldId) {
            case (0):
                objectReadableValue = onChangeViewModel((ProjectActivitiesViewModel) object, fieldId);
                break;
            default:
                objectReadableValue = false;
        }
        return objectReadableValue;
    }

    /**
     * Only a whole-object change (field id 0) marks the binding dirty; changes to single
     * properties return false and trigger no rebind.
     */
    private boolean onChangeViewModel(ProjectActivitiesViewModel ViewModel, int fieldId) {
        boolean viewModelChanged = true;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
        } else {
            viewModelChanged = false;
        }
        return viewModelChanged;
    }

    /**
     * Mask 3 is bit 1 or bit 2, so either a model change or invalidateAll rebinds both the list
     * and the toolbar with the current model.
     */
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the same lock, so a change that arrives while
        // bindings run is kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProjectActivitiesViewModel viewModel = mViewModel;
        if ((dirtyFlags & 3) != 0) {
            ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, viewModel);
            ViewModelBindings.setToolbar(this.toolbar, viewModel);
        }
    }

    /**
     * Four slots are mapped: root 0, toolbar 1, list 2 and the app bar 3. The superclass is told
     * there is one observed slot.
     */
    public ActivityProjectActivitiesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only views that carry binding tags have them cleared; the app bar, mapped by id, is left
        // as it is.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbar.setTag(null);
        setRootTag(root);
        // Forces the first bind to push the model, even when it is still null.
        invalidateAll();
    }

    @NonNull
    public static ActivityProjectActivitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityProjectActivitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityProjectActivitiesBinding) DataBindingUtil.inflate(inflater, R.layout.activity_project_activities, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityProjectActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityProjectActivitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then requires the root tag check in bind to pass.
        return bind(inflater.inflate(R.layout.activity_project_activities, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityProjectActivitiesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityProjectActivitiesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Any tag other than this layout's marker, including null, throws instead of creating a
        // binding.
        if ("layout/activity_project_activities_0".equals(tag)) {
            return new ActivityProjectActivitiesBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + tag);
    }
}
