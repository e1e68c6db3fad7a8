/*
 * Connects the section icon screen's layout to a SectionIconListViewModel. It passes the view
 * model to a shared helper that sets up the toolbar and another that sets up the RecyclerView. A
 * new view model, or a general change notification from it, sets a dirty bit and requests a
 * rebind. executeBindings then clears the bits and applies both helpers again. The static inflate
 * and bind methods create instances from the activity_section_icon layout.
 */
package com.quadaro.meistertask.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.viewmodel.SectionIconListViewModel;

public class ActivitySectionIconBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the app bar is found by ID, at index 3 after the three tagged views.
        sViewsWithIds.put(R.id.app_bar_layout, 3);
    }
    // views
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Toolbar mboundView1;
    @NonNull
    public final RecyclerView recyclerView;
    // variables
    @Nullable
    private SectionIconListViewModel mViewModel;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ActivitySectionIconBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // A single observable slot, used for the view model.
        super(bindingComponent, root, 1);
        // Collects four views: indices 0 to 2 through binding tags and index 3 through
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.appBarLayout = (android.support.design.widget.AppBarLayout) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag used to find the view; the ID-mapped app bar keeps its tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.v7.widget.Toolbar) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough to run the only update block, whose mask 0x3 includes
                // it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit means the next executeBindings pass has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 162 goes to setViewModel; any other id returns false.
        if (162 == variableId) {
            setViewModel((SectionIconListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SectionIconListViewModel ViewModel) {
        // Moves the slot 0 listener to the new view model, so its notifications reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Bit 0x1 set just above makes the next pass call both helpers with the new view model.
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Nullable
    public SectionIconListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SectionIconListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SectionIconListViewModel ViewModel, int fieldId) {
        // Only a general change (fieldId 0) marks the view model dirty; notifications for single
        // property ids return false and request no rebind here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so a change during this pass is kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SectionIconListViewModel ViewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

            // Both helpers get the current view model, which may be null, whenever either bit is
            // set.
            com.quadaro.shared.mvvm.viewmodel.ViewModelBindings.setToolbar(this.mboundView1, ViewModel);
            com.quadaro.shared.mvvm.viewmodel.ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, ViewModel);
        }
    }

    @NonNull
    public static ActivitySectionIconBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySectionIconBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot,
        @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root when asked, and builds the
        // binding for that layout; the cast expects that binding to be this class.
        return (ActivitySectionIconBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_section_icon, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySectionIconBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySectionIconBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds, so the root view's tag is checked in bind.
        return bind(inflater.inflate(R.layout.activity_section_icon, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySectionIconBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySectionIconBinding bind(@NonNull android.view.View view,
        @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; any other tag throws a RuntimeException
        // that shows the tag found.
        if (!"layout/activity_section_icon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySectionIconBinding(bindingComponent, view);
    }
}
