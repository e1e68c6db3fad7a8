/*
 * Binds the project list screen: the swipe-refresh spinner, the list's visibility and the progress
 * bar's tint. Four observable slots set dirty bits 0x1 to 0x8, and 0x10 marks a full rebind.
 * executeBindings tests three masks, so each change refreshes only the views that depend on it.
 * The view model is observed in slot 2, and on each pass its loading and list-items LiveData are
 * fetched again, registered in slots 1 and 3, and read for their current values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.LiveData;

import com.quadaro.meistertask.features.projectlist.v2.NewProjectListViewModel;

public class ProjectListBinding2 extends ProjectListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by ID alone; mapBindings finds all four through their tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public ProjectListBinding2(DataBindingComponent bindingComponent, View root) {
        // Four slots hold bindings indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ProjectListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first 4 is the number of observable slots, IDs 0 to 3, which are dispatched in
        // onFieldChange.
        super(bindingComponent, root, 4, (android.widget.FrameLayout) bindings[0], (android.widget.ProgressBar) bindings[3], (com.quadaro.meistertask.view.recyclerview.DragDropRecyclerView) bindings[2], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]);
        this.frameLayout.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is in all three masks executeBindings tests (0x14, 0x16 and 0x1c), so the tint,
            // the refresh state and the list visibility are all refreshed together.
            mDirtyFlags = 0x10L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (73 == variableId) {
            setHasListItemsLiveData((LiveData<Boolean>) variable);
        }
        else if (251 == variableId) {
            setViewModel((NewProjectListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasListItemsLiveData(LiveData<Boolean> HasListItemsLiveData) {
        this.hasListItemsLiveData = HasListItemsLiveData;
    }
    @Override
    public void setViewModel(NewProjectListViewModel ViewModel) {
        // Observing the model in slot 2 means a whole-object notification sets 0x4, which is in
        // every mask, so executeBindings fetches fresh LiveData instances from it.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot ORs its own bit: slot 0 sets 0x1, slot 1 sets 0x2, slot 2 sets 0x4 and slot 3
        // sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeHasListItems((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModel((NewProjectListViewModel) object, fieldId);
            case 3 :
                return onChangeEmptyVisible((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHasListItems(LiveData<Boolean> HasListItems, int fieldId) {
        // Only the whole-value notification counts; any other field ID returns false and changes
        // nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(LiveData<Boolean> Loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(NewProjectListViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyVisible(LiveData<Boolean> EmptyVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot is cleared under the lock, so bits set while binding runs start another
            // pass.
            mDirtyFlags = 0;
        }
        com.quadaro.meistertask.features.projectlist.v2.NewProjectListViewModel viewModel = this.viewModel;
        boolean viewModelIsFromTaskDetail = false;
        int viewModelIsFromTaskDetailProgressColor = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> loading = null;
        java.lang.Boolean loadingGetValue = null;
        int emptyVisibleViewVISIBLEViewGONE = 0;
        boolean emptyVisibleGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> emptyVisible = null;

        // 0x14 is the view-model bit plus the full-rebind bit; the tint depends on the model alone
        // and on no LiveData.
        if ((dirtyFlags & 0x14L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isFromTaskDetail
                    viewModelIsFromTaskDetail = viewModel.isFromTaskDetail();
                }
                if ((dirtyFlags & 0x14L) != 0) {
                    if(viewModelIsFromTaskDetail) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // isFromTaskDetail picks the task-detail colour resource and anything else picks
                // the default; with no model the flag stays false, so the default colour is used.
                viewModelIsFromTaskDetailProgressColor = androidx.databinding.ViewDataBinding.getColorFromResource(progressBar, viewModelIsFromTaskDetail ? com.quadaro.meistertask.ColorResources.taskDetailProgress : com.quadaro.meistertask.ColorResources.defaultProgress);
        }
        // Example: when the loading LiveData emits, onChangeLoading sets 0x2; 0x2 & 0x16 is
        // non-zero, but 0x2 & 0x14 and 0x2 & 0x1c are zero, so only the swipe-refresh state is
        // updated.
        if ((dirtyFlags & 0x16L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    loading = viewModel.isLoading();
                }
                // Points slot 1 at the LiveData the model returns now, so that LiveData's later
                // emissions reach onChangeLoading.
                updateLiveDataRegistration(1, loading);


                if (loading != null) {
                    // read viewModel.loading.getValue()
                    loadingGetValue = loading.getValue();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasListItems: the list shows once it has rows (the empty state is one)
                    emptyVisible = viewModel.getHasListItems();
                }
                // Slot 3 follows the LiveData from getHasListItems, and its emissions set 0x8,
                // which only the 0x1c mask contains; safeUnbox below turns a missing LiveData or a
                // null value into false.
                updateLiveDataRegistration(3, emptyVisible);


                // read safeUnbox(viewModel.emptyVisible.getValue())
                emptyVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(emptyVisible != null ? emptyVisible.getValue() : null);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(emptyVisibleGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read safeUnbox(viewModel.emptyVisible.getValue()) ? View.VISIBLE : View.GONE
                emptyVisibleViewVISIBLEViewGONE = ((emptyVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // setIndeterminateTintList exists only from API 21 on, so older devices keep the bar's
            // default tint.
            if (getBuildSdkInt() >= 21) {

                this.progressBar.setIndeterminateTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(viewModelIsFromTaskDetailProgressColor));
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Example: a true value from getHasListItems makes the list VISIBLE, and false or null
            // makes it GONE.
            this.recyclerView.setVisibility(emptyVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // loadingGetValue is passed boxed and is null when there is no model, no LiveData or
            // no value yet.
            com.quadaro.meistertask.view.BindingAdapters.setRefreshing(this.swipeRefreshLayout, loadingGetValue);
        }
    }
}
