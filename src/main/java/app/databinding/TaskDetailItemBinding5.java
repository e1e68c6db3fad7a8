/*
 * Concrete binding that wires an ActionViewModel to a row layout; its only effect is to set or
 * clear the click listener of titleView. setViewModel and whole-object change notifications set
 * bit 0x1, and invalidateAll sets 0x2. executeBindings recomputes the listener when either bit is
 * set. One reusable ClickListener holds the current view model and forwards clicks to its onClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.task.detail.adapter.ActionViewModel;

public class TaskDetailItemBinding5 extends TaskDetailItemBinding4 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = null;
    private final LinearLayout layout;
    private final TextView titleView;
    /**
     * Bits: 0x1 means the view model was replaced or changed as a whole, and 0x2 is a full rebind;
     * starting at -1 forces the first pass.
     */
    private long dirtyFlags = -1L;
    private ClickListener clickListener;
    public TaskDetailItemBinding5(DataBindingComponent bindingComponent, View root) {
        // Two views are mapped: index 0 is the root LinearLayout and index 1 is titleView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIdMap));
    }
    private TaskDetailItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the view model registration slot 0.
        super(bindingComponent, root, 1
        );
        this.layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits; 0x2 alone passes the 0x3 mask, so a full rebind reapplies the
            // listener.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 251 is the only one accepted; others return false.
        if (251 == variableId) {
            setViewModel((ActionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ActionViewModel ViewModel) {
        // Observing the view model in slot 0 lets its notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        super.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((ActionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChange(ActionViewModel ViewModel, int fieldId) {
        // Only field 0, meaning every property, triggers a rebind; specific property ids return
        // false because no single property is bound here.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are copied and cleared under the lock, so changes that arrive during the pass
            // are kept for the next one.
            this.dirtyFlags = 0;
        }
        ActionViewModel ViewModel = super.mViewModel;
        android.view.View.OnClickListener viewModelCallback2 = null;

        if ((dirtyFlags & 0x3L) != 0) {

             if (ViewModel != null) {
                 // Created lazily and then reused across rebinds, so a new view model is set on
                 // the same listener object instead of allocating another.
                 if (this.clickListener == null) {
                     this.clickListener = new ClickListener();
                 }
                 viewModelCallback2 = this.clickListener.setValue(ViewModel);
            }

        }
        // Also runs for a null view model, where viewModelCallback2 is still null, so the title's
        // listener is cleared.
        if ((dirtyFlags & 0x3L) != 0) {

            this.titleView.setOnClickListener(viewModelCallback2);
        }
    }

    /**
     * Bridges View clicks to the view model's onClick; each binding keeps one instance in its
     * clickListener field.
     */
    public static class ClickListener implements android.view.View.OnClickListener{
        private ActionViewModel viewModel;
        // returns null when there is no view model, so the view gets no listener
        public ClickListener setValue(ActionViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The binding sets this listener on the view only after setValue with a non-null view
            // model, so viewModel is set when clicks arrive that way.
            this.viewModel.onClick(arg0);
        }
    }
}
