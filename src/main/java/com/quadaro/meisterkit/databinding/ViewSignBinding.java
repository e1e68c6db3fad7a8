/*
 * Connects the view_sign layout to a SignViewModel: it finds the layout's views once, then copies
 * the model's titles, password hint, visibility flags and click handlers onto them. Each change is
 * recorded as a bit in mDirtyFlags. These bits come from setViewModel, from property-change
 * notifications routed through onFieldChange, or from invalidateAll. executeBindings then takes
 * the bits under the lock, reads only the model values whose bit is set, and writes them to the
 * views in a second step. The static inflate and bind methods are the ways to build an instance,
 * and bind rejects a root view whose tag is not this layout's.
 */
package com.quadaro.meisterkit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaro.meisterkit.R;
import com.quadaro.meisterkit.login.SignViewModel;

public class ViewSignBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sign_et_mail, 10);
        sViewsWithIds.put(R.id.sign_et_password, 11);
        sViewsWithIds.put(R.id.sign_tv_generic_error, 12);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.support.design.widget.TextInputLayout mboundView3;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.Button mboundView7;
    @NonNull
    private final android.widget.Button mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // variables
    @Nullable
    private SignViewModel mViewModel;
    /**
     * Listener objects are created once, on the first pass that has a model, and are then reused;
     * each pass only points them at the current model.
     */
    private OnClickListenerImpl mViewModelShowMoreAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelLoginFacebookAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelLoginGoogleAndroidViewViewOnClickListener;

    @NonNull
    public final android.widget.Button signBtn;
    @NonNull
    public final android.widget.EditText signEtMail;
    @NonNull
    public final android.widget.EditText signEtName;
    @NonNull
    public final android.widget.EditText signEtPassword;
    @NonNull
    public final android.widget.TextView signTvGenericError;
    /**
     * Bit layout: 0x1 means the model object changed, 0x2 to 0x40 mean one property each, and 0x80
     * means a full refresh; -1 sets every bit until the constructor's invalidateAll replaces it
     * with 0x80.
     */
    private long mDirtyFlags = -1;

    public ViewSignBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, the view model, which setViewModel registers at
        // slot 0.
        super(bindingComponent, root, 1);
        // Fills a 13-slot array: slots 0 to 9 hold the tagged views and slots 10 to 12 hold the
        // views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clearing the binding tag after lookup frees it; the views taken from slots 10 to 12 were
        // not found by tag, so their tags are left alone.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.support.design.widget.TextInputLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.signBtn = (android.widget.Button) bindings[4];
        this.signBtn.setTag(null);
        this.signEtMail = (android.widget.EditText) bindings[10];
        this.signEtName = (android.widget.EditText) bindings[2];
        this.signEtName.setTag(null);
        this.signEtPassword = (android.widget.EditText) bindings[11];
        this.signTvGenericError = (android.widget.TextView) bindings[12];
        setRootTag(root);
        // Schedules the first binding pass, so the views show the default values even before a
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, which is enough because every mask in executeBindings
            // contains 0x80.
            mDirtyFlags = 0x80L;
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
        // 162: viewModel variable id
        if (162 == variableId) {
            // A variable of any other type here fails with ClassCastException; any other id
            // returns false so the caller knows it was not handled.
            setViewModel((SignViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SignViewModel ViewModel) {
        // Registering at slot 0 makes the model's change notifications arrive at onFieldChange
        // with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is part of every mask in executeBindings, so swapping the model refreshes every
            // view and listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Nullable
    public SignViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SignViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SignViewModel ViewModel, int fieldId) {
        // Field id 0 stands for every property at once and sets the same bit as a model swap;
        // returning true tells the caller that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 137) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 138) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 99) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }




    @Override
    protected void executeBindings() {
        // The flags are copied and reset inside the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model is null: null text, no
        // listeners, signEtName GONE and the keyboard-dependent views VISIBLE.
        int viewModelIsKeyboardUpViewGONEViewVISIBLE = 0;
        int viewModelIsSignUpModelViewVISIBLEViewGONE = 0;
        com.quadaro.meisterkit.login.SignViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelShowMoreAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelLoginFacebookAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelLoginGoogleAndroidViewViewOnClickListener = null;
        java.lang.String viewModelGoogleButtonTitle = null;
        boolean viewModelIsSignUpModel = false;
        java.lang.String viewModelSignInTitle = null;
        java.lang.String viewModelPasswordHint = null;
        java.lang.String viewModelFacebookButtonTitle = null;
        boolean viewModelIsKeyboardUp = false;

        // Listeners depend only on the model object, so their mask 0x81 ignores the per-property
        // bits.
        if ((dirtyFlags & 0x81L) != 0) {



                if (viewModel != null) {
                    // read viewModel::showMore
                    if (mViewModelShowMoreAndroidViewViewOnClickListener == null) {
                        mViewModelShowMoreAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // Repointing the cached listener is enough when the model changes, because
                    // onClick reads the model from the listener when it runs.
                    mViewModelShowMoreAndroidViewViewOnClickListener.setValue(viewModel);
                    viewModelShowMoreAndroidViewViewOnClickListener = mViewModelShowMoreAndroidViewViewOnClickListener;
                }
            if (viewModel != null) {
                // read viewModel::loginFacebook
                if (mViewModelLoginFacebookAndroidViewViewOnClickListener == null) {
                    mViewModelLoginFacebookAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                mViewModelLoginFacebookAndroidViewViewOnClickListener.setValue(viewModel);
                viewModelLoginFacebookAndroidViewViewOnClickListener = mViewModelLoginFacebookAndroidViewViewOnClickListener;
            }
            if (viewModel != null) {
                // read viewModel::loginGoogle
                if (mViewModelLoginGoogleAndroidViewViewOnClickListener == null) {
                    mViewModelLoginGoogleAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                }
                mViewModelLoginGoogleAndroidViewViewOnClickListener.setValue(viewModel);
                viewModelLoginGoogleAndroidViewViewOnClickListener = mViewModelLoginGoogleAndroidViewViewOnClickListener;
            }
        }
        if ((dirtyFlags & 0xc1L) != 0) {



                if (viewModel != null) {
                    // read viewModel::facebookButtonTitle
                    viewModelFacebookButtonTitle = viewModel.getFacebookButtonTitle();
                }
        }
        if ((dirtyFlags & 0x89L) != 0) {



                if (viewModel != null) {
                    // read viewModel::passwordHint
                    viewModelPasswordHint = viewModel.getPasswordHint();
                }
        }
        // Example: with the model set and isSignUpModel() true, bit 0x4 passes mask 0x85, the
        // ternary yields View.VISIBLE, and the last block shows signEtName.
        if ((dirtyFlags & 0x85L) != 0) {



                if (viewModel != null) {
                    // read viewModel::isSignUpModel
                    viewModelIsSignUpModel = viewModel.isSignUpModel();
                }


                // read viewModel.isSignUpModel ? View.VISIBLE : View.GONE
                viewModelIsSignUpModelViewVISIBLEViewGONE = ((viewModelIsSignUpModel) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: flags 0x10 from a field-70 notification pass mask 0x91; if isKeyboardUp()
        // returns true the value becomes View.GONE, which hides mboundView5 to mboundView9.
        if ((dirtyFlags & 0x91L) != 0) {



                if (viewModel != null) {
                    // read viewModel::isKeyboardUp
                    viewModelIsKeyboardUp = viewModel.isKeyboardUp();
                }


                // read viewModel.isKeyboardUp ? View.GONE : View.VISIBLE
                viewModelIsKeyboardUpViewGONEViewVISIBLE = ((viewModelIsKeyboardUp) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xa1L) != 0) {



                if (viewModel != null) {
                    // read viewModel::googleButtonTitle
                    viewModelGoogleButtonTitle = viewModel.getGoogleButtonTitle();
                }
        }
        if ((dirtyFlags & 0x83L) != 0) {



                if (viewModel != null) {
                    // read viewModel::signInTitle
                    viewModelSignInTitle = viewModel.getSignInTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x83L) != 0) {

            // The same sign-in title string goes both to the heading text and to the sign button.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelSignInTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.signBtn, viewModelSignInTitle);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            this.mboundView3.setHint(viewModelPasswordHint);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            this.mboundView5.setVisibility(viewModelIsKeyboardUpViewGONEViewVISIBLE);
            this.mboundView6.setVisibility(viewModelIsKeyboardUpViewGONEViewVISIBLE);
            this.mboundView7.setVisibility(viewModelIsKeyboardUpViewGONEViewVISIBLE);
            this.mboundView8.setVisibility(viewModelIsKeyboardUpViewGONEViewVISIBLE);
            this.mboundView9.setVisibility(viewModelIsKeyboardUpViewGONEViewVISIBLE);
        }
        // With a null model the local listeners stay null, so these calls remove any click
        // handlers set by an earlier pass.
        if ((dirtyFlags & 0x81L) != 0) {

            this.mboundView7.setOnClickListener(viewModelLoginGoogleAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(viewModelLoginFacebookAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(viewModelShowMoreAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelGoogleButtonTitle);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelFacebookButtonTitle);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            this.signEtName.setVisibility(viewModelIsSignUpModelViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * setValue returns this for a non-null model and null otherwise; executeBindings does not
         * use the return value.
         */
        private SignViewModel value;
        public OnClickListenerImpl setValue(SignViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click and its view to the model that was set by the most recent binding
            // pass.
            this.value.showMore(view); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private SignViewModel value;
        public OnClickListenerImpl1 setValue(SignViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.loginFacebook(view); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private SignViewModel value;
        public OnClickListenerImpl2 setValue(SignViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.loginGoogle(view); 
        }
    }
    /**
     * The inflate overloads without a component fall back to DataBindingUtil's default component.
     */
    @NonNull
    public static ViewSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates view_sign into the given parent and returns its binding for the
        // layout.
        return (ViewSignBinding)DataBindingUtil.<ViewSignBinding>inflate(inflater, com.quadaro.meisterkit.R.layout.view_sign, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewSignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then goes through the tag check in
        // bind.
        return bind(inflater.inflate(com.quadaro.meisterkit.R.layout.view_sign, null, false), bindingComponent);
    }
    @NonNull
    public static ViewSignBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSignBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; if a view from another layout is passed
        // here, a RuntimeException is thrown that shows the tag it found.
        if (!"layout/view_sign_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSignBinding(bindingComponent, view);
    }
}
