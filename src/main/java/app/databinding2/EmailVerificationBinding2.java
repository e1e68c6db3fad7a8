/*
 * Binds the email verification layout to an EmailVerificationViewModel: it shows the view model's
 * email in the title and routes three button clicks to it. The constructor maps five tagged views,
 * creates three callback listeners with source ids 1 to 3 and calls invalidateAll. executeBindings
 * attaches those listeners only on a full invalidation (bit 2). It refreshes the title when bit 1,
 * for a new view model, or bit 2 is set. Clicks land in _internalCallbackOnClick, which reads the
 * current view model at click time, so replacing the view model needs no new listeners.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.quadaro.meisterkit.BR;
import com.quadaro.meisterkit.emailverification.view.EmailVerificationViewModel;

public class EmailVerificationBinding2 extends EmailVerificationBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final ImageButton closeButton;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final Button primaryButton;
    @NonNull
    private final Button secondaryButton;
    @Nullable
    private final View.OnClickListener primaryClickListener;
    @Nullable
    private final View.OnClickListener secondaryClickListener;
    @Nullable
    private final View.OnClickListener closeClickListener;

    /**
     * Bit 1 marks a new view model and bit 2 a full invalidation. The constructor's invalidateAll
     * replaces the starting -1 with 2.
     */
    private long mDirtyFlags = -1L;

    public EmailVerificationBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
    }

    private EmailVerificationBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields means nothing inside the view model is watched. A changed email
        // only reaches the title after setViewModel or invalidateAll.
        super(bindingComponent, root, 0);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.closeButton = (ImageButton) bindings[1];
        this.closeButton.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.primaryButton = (Button) bindings[3];
        this.primaryButton.setTag(null);
        this.secondaryButton = (Button) bindings[4];
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // These source ids must match the cases in _internalCallbackOnClick: 1 for close, 2 for
        // primary and 3 for secondary.
        this.primaryClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.secondaryClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.closeClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so bits set during this pass trigger another
        // one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EmailVerificationViewModel viewModel = this.viewModel;
        java.lang.String viewModelEmail = null;
        // 3 covers bits 1 and 2. Example: setViewModel leaves the flags at 1. Then 1 & 3 = 1
        // updates the title, while 1 & 2 = 0 leaves the listeners alone.
        long dirtyFlagsAndViewModel = dirtyFlags & 3;
        if (dirtyFlagsAndViewModel != 0) {
            // A null view model leaves the email null, and that null is still passed to
            // bindEmailText.
            if (viewModel != null) {
                // read viewModel.email
                viewModelEmail = viewModel.getEmail();
            }
        }
        // The listeners are fixed final objects, so they only need attaching on the full pass.
        if ((dirtyFlags & 2) != 0) {
            this.closeButton.setOnClickListener(this.closeClickListener);
            this.primaryButton.setOnClickListener(this.primaryClickListener);
            this.secondaryButton.setOnClickListener(this.secondaryClickListener);
        }
        if (dirtyFlagsAndViewModel != 0) {
            EmailVerificationViewModel.bindEmailText(this.titleText, viewModelEmail);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each case re-reads this.viewModel and does nothing when it is null, so clicks before
        // setViewModel or after clearing it are ignored. Unknown source ids match no case.
        switch (sourceId) {
            case 1: {
                boolean viewModelJavaLangObjectNull = false;
                EmailVerificationViewModel viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.dismiss();
                }
                break;
            }
            case 2: {
                boolean viewModelJavaLangObjectNull = false;
                EmailVerificationViewModel viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.markSucceeded();
                }
                break;
            }
            case 3: {
                boolean viewModelJavaLangObjectNull = false;
                EmailVerificationViewModel viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.requestActivation();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2, which both masks in executeBindings include, so the pass updates the
            // listeners and the title.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there are no field changes to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than BR.viewModel.
        if (BR.viewModel == variableId) {
            setViewModel((EmailVerificationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EmailVerificationViewModel ViewModel) {
        // The view model is not registered for observation; only bit 1 is set.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

}
