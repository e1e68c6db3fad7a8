/*
 * Drives the login form views from a LoginViewModel. setViewModel registers the model as observed
 * field 0, so its property changes come through onFieldChange and onChangeViewModel, which set one
 * bit each in mDirtyFlags. requestRebind later runs executeBindings, which takes and clears the
 * flags under the lock, calls only the getters whose bits are set, and writes the values to the
 * views. Three cached listener objects are re-pointed at the current model on each rebind. The
 * forgot-password button instead uses one shared callback that ends in _internalCallbackOnClick.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.quadaro.meisterkit.BR;
import com.quadaro.meisterkit.DialogViewIds;
import com.quadaro.meisterkit.login.LoginViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.extensions.ViewExtensionsKt;

public class LoginBinding extends LoginFragmentBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 13 to 18 are found by view id in the static block; mapBindings fills the other slots
     * from the views' own binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final TextView emailText;
    @NonNull
    private final TextInputLayout inputLayout;
    @NonNull
    private final View divider;
    @NonNull
    private final TextView hintText;
    @NonNull
    private final AppCompatTextView subtitleText3;
    /**
     * Shared callback for forgotPasswordButton; its id 1 returns as sourceId in
     * _internalCallbackOnClick.
     */
    @NonNull
    private final View.OnClickListener onClickListener;
    /**
     * Created lazily in executeBindings and reused, so a rebind re-points one instance instead of
     * allocating a new one.
     */
    @Nullable
    private FirstClickListener mFirstListener;
    @Nullable
    private SecondClickListener mSecondListener;
    @Nullable
    private ThirdClickListener mThirdListener;
    /**
     * Bit 0x1 means a new model, bits 0x2 to 0x200 mean one property each as mapped in
     * onChangeViewModel, and 0x400 means full invalidation.
     */
    private long mDirtyFlags;

    private LoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The local field count of 1 reserves field 0 for the view model; every index must match
        // the layout's tag numbering and the static block.
        super(bindingComponent, root, 1, (Button) bindings[5], (ImageView) bindings[18], (Button) bindings[4], (EditText) bindings[14], (EditText) bindings[15], (EditText) bindings[13], (TextInputLayout) bindings[3], (Button) bindings[10], (LinearLayout) bindings[8], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[16], (TextView) bindings[17]);
        this.mFirstListener = null;
        this.mSecondListener = null;
        this.mThirdListener = null;
        // Overwritten to 0x400 by invalidateAll at the end of this constructor.
        this.mDirtyFlags = -1L;
        // Tags of bound views are cleared here once mapBindings has read them.
        this.loginButton.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.emailText = (TextView) bindings[1];
        this.emailText.setTag(null);
        this.inputLayout = (TextInputLayout) bindings[2];
        this.inputLayout.setTag(null);
        this.divider = (View) bindings[6];
        this.divider.setTag(null);
        this.hintText = (TextView) bindings[7];
        this.hintText.setTag(null);
        this.subtitleText3 = (AppCompatTextView) bindings[9];
        this.subtitleText3.setTag(null);
        this.forgotPasswordButton.setTag(null);
        this.passwordLayout.setTag(null);
        this.registerButton.setTag(null);
        this.formLayout.setTag(null);
        this.errorText.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(root);
        // Built after every view field is set; since 1 is its only source id, the callback never
        // needs to check sourceId.
        this.onClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Must stay last so the first pass sees every view assigned.
        this.invalidateAll();
    }

    public LoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the bindings array size, slots 0 to 18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, since 0x400 alone passes every mask in executeBindings and
            // makes pending partial bits redundant.
            this.mDirtyFlags = 1024L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only BR.viewModel is accepted. Any other id returns false and changes nothing. A
     * value that is not a LoginViewModel fails the cast, but null passes.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((LoginViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        // Registers the model as local field 0 so its property callbacks reach onFieldChange; a
        // null model drops the earlier registration.
        this.updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model refreshes every value it feeds.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        // Only schedules executeBindings, so several setter calls in a row cost one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Field 0 is the only field registered, by setViewModel.
                return this.onChangeViewModel((LoginViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Maps a changed property id to its dirty bit and returns true to get a rebind scheduled.
     * BR._all sets 0x1, so it refreshes everything, and an unknown id returns false. A new
     * observed property needs its own bit, a mask in executeBindings, and a wider 2047.
     */
    private boolean onChangeViewModel(LoginViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else if (fieldId == BR.title) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else if (fieldId == BR.signUpMode) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else if (fieldId == BR.switchAction) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else if (fieldId == BR.keyboardUp) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
            }

            return true;
        } else if (fieldId == BR.actionText) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
            }

            return true;
        } else if (fieldId == BR.switchPrompt) {
            synchronized(this) {
                this.mDirtyFlags |= 64L;
            }

            return true;
        } else if (fieldId == BR.facebookButtonVisible) {
            synchronized(this) {
                this.mDirtyFlags |= 128L;
            }

            return true;
        } else if (fieldId == BR.seeMoreVisible) {
            synchronized(this) {
                this.mDirtyFlags |= 256L;
            }

            return true;
        } else if (fieldId == BR.termsText) {
            synchronized(this) {
                this.mDirtyFlags |= 512L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads the model at click time; with no model set the click does nothing.
        LoginViewModel ViewModel = this.mViewModel;
        if (ViewModel != null) {
            ViewModel.onCancelClick();
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared together under the lock, so a change arriving during the
        // pass sets a fresh bit and causes another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // These defaults apply when the model is null: null text and false visibility.
        String switchPrompt = null;
        boolean signUpMode = false;
        boolean facebookButtonVisible = false;
        String title = null;
        LoginBinding.ThirdClickListener ViewModelOnSwitchModeClickViewAndroidViewViewComponent = null;
        LoginViewModel ViewModel = this.mViewModel;
        boolean seeMoreVisible = false;
        LoginBinding.FirstClickListener ViewModelOnFacebookViewComponent = null;
        String ViewModelActionText = null;
        boolean ViewModelIsKeyboardUpNot = false;
        LoginBinding.SecondClickListener ViewModelOnGoogleClickViewComponent = null;
        CharSequence ViewModelTermsText = null;
        String ViewModelSwitchAction = null;
        boolean ViewModelIsActionVisible = false;
        // Bit 0x400 is set by invalidateAll and is part of every mask below, so a full invalidation rebinds every view.
        if ((dirtyFlags & 2047L) != 0L) {
            // Each mask is 0x400 plus 0x1 plus one property bit; for example 1281 is 1024 + 256 +
            // 1, so a title change (0x2) gives 0x2 & 1281 = 0 and skips this getter, while 0x2 &
            // 1027 = 2 reads the title.
            if ((dirtyFlags & 1281L) != 0L && ViewModel != null) {
                seeMoreVisible = ViewModel.isSeeMoreVisible();
            }

            if ((dirtyFlags & 1029L) != 0L && ViewModel != null) {
                signUpMode = ViewModel.isSignUpMode();
            }

            // Mask 1025 has no property bit, so the listeners are rebound only for a new model or
            // a full invalidation.
            if ((dirtyFlags & 1025L) != 0L && ViewModel != null) {
                if (this.mThirdListener == null) {
                    this.mThirdListener = new LoginBinding.ThirdClickListener();
                }

                ViewModelOnSwitchModeClickViewAndroidViewViewComponent = this.mThirdListener.bindThird(ViewModel);
                if (this.mFirstListener == null) {
                    this.mFirstListener = new LoginBinding.FirstClickListener();
                }

                ViewModelOnFacebookViewComponent = this.mFirstListener.bindFirst(ViewModel);
                if (this.mSecondListener == null) {
                    this.mSecondListener = new LoginBinding.SecondClickListener();
                }

                ViewModelOnGoogleClickViewComponent = this.mSecondListener.bindSecond(ViewModel);
            }

            if ((dirtyFlags & 1537L) != 0L && ViewModel != null) {
                ViewModelTermsText = ViewModel.getTermsText();
            }

            if ((dirtyFlags & 1057L) != 0L && ViewModel != null) {
                ViewModelActionText = ViewModel.getActionText();
            }

            // Runs even with a null model: isKeyboardUp stays false, so ViewModelIsActionVisible
            // is true and the divider and hint are shown.
            if ((dirtyFlags & 1041L) != 0L) {
                if (ViewModel != null) {
                    ViewModelIsKeyboardUpNot = ViewModel.isKeyboardUp();
                }

                ViewModelIsActionVisible = !ViewModelIsKeyboardUpNot;
            }

            if ((dirtyFlags & 1153L) != 0L && ViewModel != null) {
                facebookButtonVisible = ViewModel.isFacebookButtonVisible();
            }

            if ((dirtyFlags & 1089L) != 0L && ViewModel != null) {
                switchPrompt = ViewModel.getSwitchPrompt();
            }

            if ((dirtyFlags & 1027L) != 0L && ViewModel != null) {
                title = ViewModel.getTitle();
            }

            if ((dirtyFlags & 1033L) != 0L && ViewModel != null) {
                ViewModelSwitchAction = ViewModel.getSwitchAction();
            }
        }

        // Only on full invalidation, because the shared callback object never changes.
        if ((dirtyFlags & 1024L) != 0L) {
            this.forgotPasswordButton.setOnClickListener(this.onClickListener);
        }

        if ((dirtyFlags & 1027L) != 0L) {
            // The title feeds two views.
            TextViewBindingAdapter.setText(this.emailText, title);
            TextViewBindingAdapter.setText(this.loginButton, title);
        }

        if ((dirtyFlags & 1029L) != 0L) {
            ViewExtensionsKt.setVisible(this.inputLayout, signUpMode);
        }

        if ((dirtyFlags & 1041L) != 0L) {
            ViewExtensionsKt.setVisible(this.divider, ViewModelIsActionVisible);
            ViewExtensionsKt.setVisible(this.hintText, ViewModelIsActionVisible);
        }

        if ((dirtyFlags & 1057L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText3, ViewModelActionText);
        }

        if ((dirtyFlags & 1033L) != 0L) {
            this.passwordLayout.setHint(ViewModelSwitchAction);
        }

        if ((dirtyFlags & 1025L) != 0L) {
            // With a null model the listener locals stay null, so these calls remove the listeners
            // set earlier.
            this.registerButton.setOnClickListener(ViewModelOnFacebookViewComponent);
            this.formLayout.setOnClickListener(ViewModelOnGoogleClickViewComponent);
            this.errorText.setOnClickListener(ViewModelOnSwitchModeClickViewAndroidViewViewComponent);
        }

        if ((dirtyFlags & 1089L) != 0L) {
            TextViewBindingAdapter.setText(this.registerButton, switchPrompt);
        }

        if ((dirtyFlags & 1153L) != 0L) {
            ViewExtensionsKt.setVisible(this.registerButton, facebookButtonVisible);
        }

        if ((dirtyFlags & 1281L) != 0L) {
            ViewExtensionsKt.setVisible(this.errorText, seeMoreVisible);
        }

        if ((dirtyFlags & 1537L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, ViewModelTermsText);
        }

    }

    static {
        sIncludes = null;
        // Slot numbers must match the constructor casts: 13 to 15 are EditText, 16 and 17
        // TextView, 18 ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(DialogViewIds.nameInput, 13);
        sViewsWithIds.put(DialogViewIds.emailInput, 14);
        sViewsWithIds.put(DialogViewIds.passwordInput, 15);
        sViewsWithIds.put(DialogViewIds.loginInfoText, 16);
        sViewsWithIds.put(DialogViewIds.loginFooterText, 17);
        sViewsWithIds.put(DialogViewIds.loginLogo, 18);
    }

    /**
     * Keeps the model in a mutable field so one instance serves every rebind; bindFirst returns
     * null for a null model, leaving the view with no listener instead of one that would
     * dereference null.
     */
    public static class FirstClickListener implements View.OnClickListener {

        private LoginViewModel viewModel;

        public LoginBinding.FirstClickListener bindFirst(LoginViewModel ViewModel) {
            this.viewModel = ViewModel;
            return ViewModel == null ? null : this;
        }

        @Override
        public void onClick(View callbackArg_0) {
            // executeBindings attaches this listener only after binding a non-null model.
            this.viewModel.onFacebookClick(callbackArg_0);
        }
    }

    /**
     * Same pattern as FirstClickListener, forwarding to onGoogleClick.
     */
    public static class SecondClickListener implements View.OnClickListener {

        private LoginViewModel viewModel;

        public LoginBinding.SecondClickListener bindSecond(LoginViewModel ViewModel) {
            this.viewModel = ViewModel;
            return ViewModel == null ? null : this;
        }

        @Override
        public void onClick(View callbackArg_0) {
            this.viewModel.onGoogleClick(callbackArg_0);
        }
    }

    /**
     * Same pattern as FirstClickListener, forwarding to onSwitchModeClick.
     */
    public static class ThirdClickListener implements View.OnClickListener {

        private LoginViewModel viewModel;

        public LoginBinding.ThirdClickListener bindThird(LoginViewModel ViewModel) {
            this.viewModel = ViewModel;
            return ViewModel == null ? null : this;
        }

        @Override
        public void onClick(View callbackArg_0) {
            this.viewModel.onSwitchModeClick(callbackArg_0);
        }
    }
}
