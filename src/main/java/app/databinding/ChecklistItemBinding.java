/*
 * Binds a HintButtonViewModel to a row made of a root LinearLayout and a title text: the title
 * shows the model's hint, and tapping the row calls the model's onClick. setViewModel registers
 * the model in observable slot 0, onFieldChange and onChangeViewModel turn its notifications into
 * dirty bits, and executeBindings later updates only the views those bits cover. dirtyFlags is
 * shared state guarded by synchronized(this). Its bits are 0x1 for a new model or all properties
 * changed, 0x2 for property 83, and 0x4 for a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadaro.meistertask.features.task.detail.adapter.HintButtonViewModel;

public class ChecklistItemBinding extends TaskDetailItemBinding3  {

    /**
     * Both tables are null because the layout includes no other layouts and has no id-only views;
     * mapBindings fills the two slots from the tagged views.
     */
    private static final  androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final  SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleText;
    // listeners
    private ClickListener clickHandler;
    // dirty flag
    private  long dirtyFlags = -1;
    public ChecklistItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ChecklistItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    // Links the binding to its root view so it can later be looked up from that view.
    setRootTag(root);
    invalidateAll();
}

@Override
public void invalidateAll() {
    synchronized(this) {
            dirtyFlags = 0x4L;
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
public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 251 is the only variable id this binding accepts. Any other id returns false, telling the
    // caller the value was not applied.
    if (251 == variableId) {
        setViewModel((HintButtonViewModel) variable);
    }
    else {
        variableSet = false;
    }
            return variableSet;
}

@Override
public void setViewModel(@Nullable HintButtonViewModel ViewModel) {
    // Registers the new model at local slot 0, which replaces the registration for any previous
    // model in that slot.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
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
                return onChangeViewModel((HintButtonViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(HintButtonViewModel object, int fieldId) {
        // field id 0 means every property of the view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 83) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String hintButtonViewModelHint = null;
        app.databinding.ChecklistItemBinding.ClickListener androidViewViewOnClickListener = null;
        com.quadaro.meistertask.features.task.detail.adapter.HintButtonViewModel viewModel = this.viewModel;
        // Mask 0x7 covers all three bits, so the hint is read on any change. Example: a
        // property-83 notification sets 0x2, which passes this test but fails the 0x5 tests below,
        // so only the title is rebound and the click listener stays as it was.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.hint
                    hintButtonViewModelHint = viewModel.getHint();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {



                if (viewModel == null) {
                    androidViewViewOnClickListener = null;
                } else {
                    // A single ClickListener is created lazily and reused; setValue only swaps the
                    // model it forwards clicks to.
                    if (clickHandler == null) {
                        clickHandler = new ClickListener();
                    }
                    androidViewViewOnClickListener = clickHandler.setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.rootLayout.setOnClickListener(androidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, hintButtonViewModelHint);
        }
    }
    // Listener Stub Implementations
    public static class ClickListener implements android.view.View.OnClickListener{
        private HintButtonViewModel value;
        public ClickListener setValue(HintButtonViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the view's listener instead of
            // installing one with no model behind it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
