/*
 * Binds a search screen whose coordinator root holds an app bar, a toolbar, a recycler view and a
 * progress bar, of which only the progress bar's visibility is driven by data. setViewModel
 * registers the SearchViewModel as observed local field 0, so its change callbacks reach
 * onFieldChange and set dirty bits. executeBindings then reads isInProgress and shows or hides the
 * progress bar. The app bar, toolbar and recycler view are located by id and handed to the base
 * class unchanged.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.search.viewmodel.SearchViewModel;

public class SearchBinding2 extends SearchBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id is mapped to its slot in the five-entry bindings array; slots 0 and 1 hold the
        // root and the progress bar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    // views
    private final CoordinatorLayout coordinatorLayout;
    private final ProgressBar progressBar;
    // dirty flags of the bound variables
    private long flags = 0xffffffffffffffffL;

    /**
     * Instantiates a new search binding 2.
     *
     * @param bindingComponent the binding component
     * @param root the root
     * @param bindings the bindings
     */
    private SearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, used only by the view model.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[2]
                , (RecyclerView) bindings[4]
                , (Toolbar) bindings[3]
        );
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.setRootTag(root);
        // This overwrites the all-ones initial flags with 0x4 and requests the first rebind.
        invalidateAll();
    }

    /**
     * Checks for pending bindings.
     *
     * @return true, if successful
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (flags != 0) { return true; }
        }
        return false;
    }

    /**
     * On change view model.
     *
     * @param observable       the observable
     * @param fieldId         the field id
     * @return true, if successful
     */
    private boolean onChangeViewModel(SearchViewModel observable, int fieldId) {
        // Field id 0 sets bit 0x1 and field id 125 sets bit 0x2. Both lie in the 0x7 mask, so
        // either one causes the progress bar to be refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                this.flags = this.flags | 0x1L;
            }
            return true;
        }
        else if (fieldId == 125) {
            synchronized(this) {
                this.flags = this.flags | 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Only local field 0, the registered view model, is handled.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((SearchViewModel) observable, fieldId);
    }

    /**
     * Executes pending bindings.
     */
    @Override
    protected void executeBindings() {
        // This local flags shadows the field, so the field itself is reached through this.flags
        // here.
        long flags = 0;
        synchronized(this) {
            flags = this.flags;
            this.flags = 0;
        }

        SearchViewModel viewModel = this.viewModel;
        // viewModel.isInProgress
        boolean viewModelIsInProgress = false;
        // viewModel.isInProgress ? View.VISIBLE : View.GONE
        int progressBarVisibility = 0;

        // All three dirty bits lead to the same refresh: 0x1 for a new or wholly changed model,
        // 0x2 for field 125 and 0x4 for invalidation.
        if ((flags & 0x7L) != 0) {


                // With a null view model isInProgress stays false, so the bar ends up GONE.
                if (viewModel != null) {
                    viewModelIsInProgress = viewModel.isInProgress();
                }
                if((flags & 0x7L) != 0) {
                    if(viewModelIsInProgress) {
                            flags |= 0x10L;
                    }
                    else {
                            flags |= 0x8L;
                    }
                }

                // progressBarVisibility starts at 0, which is View.VISIBLE. For example,
                // isInProgress true keeps 0 and shows the bar, while false switches it to GONE.
                if (!viewModelIsInProgress) {
                    progressBarVisibility = View.GONE;
                }
        }

        if ((flags & 0x7L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
    }

    /**
     * Mark all the properties whether changed or not.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The assignment replaces other pending bits with 0x4, which still matches the 0x7
            // mask.
            flags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Sets the variable.
     *
     * @param variableId the variable id
     * @param variable   the variable
     * @return true, if successful
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (251 == variableId) {
            setViewModel((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets the view model.
     *
     * @param viewModel The new view model
     */
    @Override
    public void setViewModel(SearchViewModel viewModel) {
        // Registering the model as local field 0 routes its property notifications to
        // onFieldChange; a new model replaces the previous registration.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            flags |= 0x1L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    /**
     * mapBindings fills five slots from root, with the three id-mapped views taken from
     * sViewsWithIds.
     */
    public SearchBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
}
