/*
 * Binds an editable checklist row to its view model through bit flags: setters and observed
 * property changes set bits in a dirty mask, and executeBindings later clears the mask and pushes
 * only the affected values onto the edit text and the remove button. Text typed into the edit text
 * flows back through an inverse-binding listener that calls the view model's setName, so the name
 * is bound both ways. Bit 0x1 marks a new or wholly changed view model, 0x2 and 0x4 mark two
 * observed property ids, and 0x8 is the full-refresh bit that invalidateAll sets.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.view.FocusControlEditText;

public class ChecklistItemEditBinding extends PersonalChecklistItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.ImageButton mRemoveButton;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mCallback = new androidx.databinding.InverseBindingListener(){
        @Override
        public void onChange() {

            // Reads the current edit text as a string and hands it to whichever view model is
            // bound when the change happens; with no view model the typed text is dropped.
            java.lang.String nameEditGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
                com.quadaro.meistertask.features.dashboard.personalchecklist.adapter.NewChecklistItemViewModel viewModel = ChecklistItemEditBinding.this.viewModel;

            if (viewModel != null) {
                // Send this to the viewModel's method
                viewModel.setName(nameEditGet);
            }
        }
    };

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated tree and fills a three-slot array by binding tag: slot 0 is
     * the card, 1 the remove button and 2 the edit text; nothing is looked up by view id because
     * sViewsWithIds is null.
     */
    public ChecklistItemEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChecklistItemEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves a single observer slot, which setViewModel uses for
        // the view model.
        super(bindingComponent, root, 1
            , (CardView) bindings[0]
            , (FocusControlEditText) bindings[2]
            );
        // Clearing the tags that mapBindings relied on frees the views for other uses, and
        // setRootTag then links the root back to this binding.
        this.cardView.setTag(null);
        this.editText.setTag(null);
        this.mRemoveButton = (android.widget.ImageButton) bindings[1];
        this.mRemoveButton.setTag(null);
        setRootTag(root);
        // Starts with the full-refresh bit so the first executeBindings writes every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing loses nothing, because 0x8 is inside every mask that
            // executeBindings tests.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means some view still shows a stale value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 251 is accepted here; any other id returns false so the caller knows the
        // variable was not taken.
        if (251 == variableId) {
            setViewModel((com.quadaro.meistertask.features.dashboard.personalchecklist.adapter.NewChecklistItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quadaro.meistertask.features.dashboard.personalchecklist.adapter.NewChecklistItemViewModel ViewModel) {
        // Moves the observer in slot 0 to the new view model so later property changes arrive in
        // onFieldChange; bit 0x1 then reruns all three view-model bindings.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so any other slot returns false and asks for no rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModel((com.quadaro.meistertask.features.dashboard.personalchecklist.adapter.NewChecklistItemViewModel) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModel(com.quadaro.meistertask.features.dashboard.personalchecklist.adapter.NewChecklistItemViewModel ViewModel, int fieldId) {
        // Field id 0 sets the same bit as replacing the view model; 145 sets 0x2, which only the
        // editor-action mask 0xb tests, and 130 sets 0x4, which only the name mask 0xd tests.
        // Unknown ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 145) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 130) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and zeroed under the lock, so changes arriving while the views are
        // updated set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelName = null;
        ChecklistItemClickListener viewModelSubmit = null;
        com.quadaro.meistertask.features.dashboard.personalchecklist.adapter.NewChecklistItemViewModel viewModel = this.viewModel;
        android.widget.TextView.OnEditorActionListener viewModelEditorActionListener = null;

        if ((dirtyFlags & 0xfL) != 0) {

                if ((dirtyFlags & 0xdL) != 0) {

                        // With no view model the name stays null and the edit text is cleared
                        // below.
                        if (viewModel != null) {
                            // read viewModel.name
                            viewModelName = viewModel.getName();
                        }
                }
                if ((dirtyFlags & 0x9L) != 0) {

                        // One listener object is created lazily and reused; each pass only points
                        // it at the current view model.
                        if (viewModel != null) {
                            // read viewModel::submit
                            viewModelSubmit = (((mClickListener == null) ? (mClickListener = new ChecklistItemClickListener()) : mClickListener)).withViewModel(viewModel);
                        }
                }
                if ((dirtyFlags & 0xbL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.editorActionListener
                            viewModelEditorActionListener = viewModel.getEditorActionListener();
                        }
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.editText.setOnEditorActionListener(viewModelEditorActionListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelName);
        }
        // The text watcher carrying the inverse callback is installed only on a full refresh, not
        // on each view-model change, since the callback reads the view model field itself when the
        // text changes.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, mCallback);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // When there is no view model the listener is null, which removes the button's click
            // handling.
            this.mRemoveButton.setOnClickListener(viewModelSubmit);
        }
    }
    // Listener Stub Implementations
    public static class ChecklistItemClickListener implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.features.dashboard.personalchecklist.adapter.NewChecklistItemViewModel value;
        /**
         * Returns null for a null view model so the button gets no listener instead of one whose
         * click would have no target.
         */
        public ChecklistItemClickListener withViewModel(com.quadaro.meistertask.features.dashboard.personalchecklist.adapter.NewChecklistItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to the view model's submit method.
            this.value.submit(arg0);
        }
    }
    private ChecklistItemClickListener mClickListener;
}
