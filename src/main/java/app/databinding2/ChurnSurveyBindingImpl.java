/*
 * Connects the churn survey layout to its view model through click listeners only; no text or
 * state flows from the model into the views. The constructor maps the layout into a six-slot
 * array, clears the binding tags and calls invalidateAll. That call's flag makes the first
 * executeBindings attach both listeners. Each click reaches _internalCallbackOnClick with a
 * numeric source id, and that method reads mViewModel at click time, so a model set later still
 * receives clicks without re-attaching anything.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.databinding.generated.callback.OnClickListener;

import com.quadaro.meisterkit.BR;
import com.quadaro.meisterkit.DialogViewIds;
import com.quadaro.meisterkit.subscriptions.churnSurvey.viewModel.ChurnSurveyViewModel;

public class ChurnSurveyBindingImpl extends ChurnSurveyBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views found by id, each keyed to its slot in the bindings array; the two clickable
     * buttons are found by binding tag, in slots 1 and 2.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(DialogViewIds.thirdButton, 3);
        sViewsWithIds.put(DialogViewIds.messageText, 4);
        sViewsWithIds.put(DialogViewIds.titleText, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener firstButtonClickListener;
    private final android.view.View.OnClickListener secondButtonClickListener;

    // dirty flag
    private long mDirtyFlags = -1L;
    /**
     * Constructs a new instance of {@link ChurnSurveyBindingImpl}.
     *
     * @param bindingComponent The binding component to use with this view binding.
     * @param root The existing layout that this view binding should manage.
     */
    public ChurnSurveyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ChurnSurveyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes firstButton and slot 1 becomes secondButton, so slot order does not
        // follow the button names.
        super(bindingComponent, root, 0, (android.widget.Button)bindings[2], (android.widget.Button)bindings[1],
                (android.widget.Button)bindings[3], (android.widget.TextView)bindings[5], (android.widget.TextView)bindings[4]);
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        // initialize
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.secondButtonClickListener = new OnClickListener(this, 1);
        this.firstButtonClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Used to inject the view model into the binding class.
     * @param model - The view model to inject.
     */
    @Override
    public void setViewModel(@Nullable ChurnSurveyViewModel model) {
        this.mViewModel = model;
        synchronized(this) {
            // Raises only bit 0x1, which executeBindings never tests, so a new model changes no
            // views; clicks pick it up by reading mViewModel.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any pending model bit is replaced by the rebind bit 0x2;
            // the constructor's call also replaces the initial -1.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.viewModel returns false and leaves the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((ChurnSurveyViewModel) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observables are registered, so there is no field change
        // to react to.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so bits raised during this pass are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only on passes that include bit 0x2, so the listeners are attached after
            // invalidateAll and not on each model change.
            this.firstButton.setOnClickListener(firstButtonClickListener);
            this.secondButton.setOnClickListener(secondButtonClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source id 1 is the second button: the model is read once into a local, and
            // onStartSurveyClicked runs only if a model is set; otherwise the click is dropped.
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.quadaro.meisterkit.subscriptions.churnSurvey.viewModel.ChurnSurveyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onStartSurveyClicked();
                }
                break;
            }
            // Source id 2 is the first button, which calls onDismissClicked under the same null
            // check.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.quadaro.meisterkit.subscriptions.churnSurvey.viewModel.ChurnSurveyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onDismissClicked();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
