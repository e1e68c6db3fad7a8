/*
 * Binds the login layout's views to a LoginActivityViewModel. The constructor resolves sixteen
 * views. setViewModel, and change events reported by the view model, set bits in mDirtyFlags and
 * request a rebind; executeBindings later reads and clears those bits to decide what to push to
 * the views. Three cached click listeners forward taps to the view model's login, signUp and
 * createDemoUser methods, and the view model's main background value is passed to an image view.
 * Static inflate and bind methods create the binding, and bind first checks the root view's layout
 * tag.
 */
package com.quadaro.meisterkit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quadaro.meisterkit.R;
import com.quadaro.meisterkit.login.LoginActivityViewModel;
import com.quadaro.meisterkit.login.SignView;
import com.quadaro.meisterkit.login.WebLoginView;
import com.quadaro.meisterkit.login.view.CirclePageIndicator;

public class ActivityLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Cached listener instances are created on the first pass that has a view model, then reused
     * on later passes with only their target view model replaced.
     */
    private OnClickListenerImpl mViewModelCreateDemoUserAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelLoginAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelSignUpAndroidViewViewOnClickListener;
    /**
     * Bit set of pending work: 1 means the view model reference changed, 2 means the view model
     * reported field 79, and 4 comes from invalidateAll. Starting at -1 marks every bit dirty
     * until the constructor's invalidateAll replaces it with 4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout baseLayout;
    @NonNull
    public final ScrollView bottomSheet;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final Button btnSignUp;
    @NonNull
    public final LinearLayout buttonContainer;
    @NonNull
    public final TextView demoTextView;
    @NonNull
    public final ImageView loginSpinner;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    public final ViewPager onboardingViewpager;
    @NonNull
    public final CirclePageIndicator pagerIndicator;
    @NonNull
    public final SignView signView;
    @NonNull
    public final LinearLayout socialList;
    @NonNull
    public final ImageView spinningSyncView;
    @NonNull
    public final LinearLayout syncProgress;
    @NonNull
    public final WebLoginView webLoginView;
    @Nullable
    private LoginActivityViewModel mViewModel;

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable slots this binding watches; slot 0 holds the view
        // model, registered in setViewModel.
        super(bindingComponent, root, 1);
        // mapBindings fills a 16-entry array, and each view lands at the index that the
        // assignments below read.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.baseLayout = (RelativeLayout)bindings[8];
        this.bottomSheet = (ScrollView)bindings[14];
        this.btnLogin = (Button)bindings[3];
        // Views at slots 0 to 4 carry binding tags, which are cleared here once the view has been
        // located.
        this.btnLogin.setTag((Object)null);
        this.btnSignUp = (Button)bindings[2];
        this.btnSignUp.setTag((Object)null);
        this.buttonContainer = (LinearLayout)bindings[11];
        this.demoTextView = (TextView)bindings[4];
        this.demoTextView.setTag((Object)null);
        this.loginSpinner = (ImageView)bindings[5];
        this.mboundView0 = (FrameLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.mboundView1 = (ImageView)bindings[1];
        this.mboundView1.setTag((Object)null);
        this.onboardingViewpager = (ViewPager)bindings[9];
        this.pagerIndicator = (CirclePageIndicator)bindings[10];
        this.signView = (SignView)bindings[12];
        this.socialList = (LinearLayout)bindings[15];
        this.spinningSyncView = (ImageView)bindings[7];
        this.syncProgress = (LinearLayout)bindings[6];
        this.webLoginView = (WebLoginView)bindings[13];
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full pass.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing still refreshes everything, because bit 4 falls inside
            // both masks that executeBindings tests (7 and 5).
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 162 is the only id this binding accepts, and it routes to the view model; any other id
        // returns false so the caller knows the variable was not taken.
        if (162 == variableId) {
            this.setViewModel((LoginActivityViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable LoginActivityViewModel ViewModel) {
        // Moves the slot 0 change listener onto this view model so that its notifications reach
        // onFieldChange.
        this.updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Notifies observers of this binding about property 162, then schedules executeBindings
        // instead of updating the views right away.
        this.notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Nullable
    public LoginActivityViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                // Slot 0 is the view model registered in setViewModel, so the cast matches what
                // was registered.
                return this.onChangeViewModel((LoginActivityViewModel)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(LoginActivityViewModel ViewModel, int fieldId) {
        // fieldId 0 is handled like a new view model and sets bit 1, so the click listeners are
        // rebuilt too. Field 79 sets only bit 2, which refreshes the background image but leaves
        // the listeners alone. Other ids are reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else if (fieldId == 79) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int viewModelMainBackground = 0;
        OnClickListenerImpl viewModelCreateDemoUserAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelLoginAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelSignUpAndroidViewViewOnClickListener = null;
        LoginActivityViewModel viewModel = this.mViewModel;
        if ((dirtyFlags & 7L) != 0L) {
            // Listeners are rebuilt only when bit 1 or bit 4 is set and a view model exists. With
            // no view model they stay null, and the setOnClickListener calls below then remove the
            // click handlers.
            if ((dirtyFlags & 5L) != 0L && viewModel != null) {
                if (this.mViewModelCreateDemoUserAndroidViewViewOnClickListener == null) {
                    this.mViewModelCreateDemoUserAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }

                // setValue returns the same cached instance, now pointed at the current view
                // model.
                viewModelCreateDemoUserAndroidViewViewOnClickListener = this.mViewModelCreateDemoUserAndroidViewViewOnClickListener.setValue(viewModel);
                if (this.mViewModelLoginAndroidViewViewOnClickListener == null) {
                    this.mViewModelLoginAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }

                viewModelLoginAndroidViewViewOnClickListener = this.mViewModelLoginAndroidViewViewOnClickListener.setValue(viewModel);
                if (this.mViewModelSignUpAndroidViewViewOnClickListener == null) {
                    this.mViewModelSignUpAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                }

                viewModelSignUpAndroidViewViewOnClickListener = this.mViewModelSignUpAndroidViewViewOnClickListener.setValue(viewModel);
            }

            // With no view model the background stays 0, and that 0 is still passed to the image
            // below.
            if (viewModel != null) {
                viewModelMainBackground = viewModel.getMainBackground();
            }
        }

        // Example: flags 2 (only field 79 changed) give 2 & 5 = 0, so the click listeners are left
        // as they were, while 2 & 7 is nonzero and the image below is still refreshed.
        if ((dirtyFlags & 5L) != 0L) {
            this.btnLogin.setOnClickListener(viewModelLoginAndroidViewViewOnClickListener);
            this.btnSignUp.setOnClickListener(viewModelSignUpAndroidViewViewOnClickListener);
            this.demoTextView.setOnClickListener(viewModelCreateDemoUserAndroidViewViewOnClickListener);
        }

        if ((dirtyFlags & 7L) != 0L) {
            // Hands the background value to the static setImage adapter for the bound image view.
            com.quadaro.meistertask.features.dashboard.usernotifications.adapter.UserNotificationViewObservable.setImage(this.mboundView1, viewModelMainBackground);
        }

    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which returns the binding for the inflated layout and
        // attaches it to root when attachToRoot is true.
        return (ActivityLoginBinding)DataBindingUtil.inflate(inflater, com.quadaro.shared.R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the resulting view directly.
        return bind(inflater.inflate(com.quadaro.shared.R.layout.activity_login, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including one with no tag, throws
        // before a binding is built.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityLoginBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        // Maps view ids to the bindings-array slots 5 to 15 that the constructor reads; sIncludes
        // being null means the layout has no included layouts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_spinner, 5);
        sViewsWithIds.put(R.id.sync_progress, 6);
        sViewsWithIds.put(R.id.spinning_sync_view, 7);
        sViewsWithIds.put(R.id.base_layout, 8);
        sViewsWithIds.put(R.id.onboarding_viewpager, 9);
        sViewsWithIds.put(R.id.pager_indicator, 10);
        sViewsWithIds.put(R.id.button_container, 11);
        sViewsWithIds.put(R.id.sign_view, 12);
        sViewsWithIds.put(R.id.web_login_view, 13);
        sViewsWithIds.put(R.id.bottom_sheet, 14);
        sViewsWithIds.put(R.id.social_list, 15);
    }

    /**
     * Forwards clicks to createDemoUser on the held view model. setValue returns null for a null
     * view model, so a listener is only attached when onClick has a target.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private LoginActivityViewModel value;

        public OnClickListenerImpl setValue(LoginActivityViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.createDemoUser(arg0);
        }
    }

    /**
     * Same pattern as OnClickListenerImpl, forwarding clicks to login.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private LoginActivityViewModel value;

        public OnClickListenerImpl1 setValue(LoginActivityViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.login(arg0);
        }
    }

    /**
     * Same pattern as OnClickListenerImpl, forwarding clicks to signUp.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private LoginActivityViewModel value;

        public OnClickListenerImpl2 setValue(LoginActivityViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.signUp(arg0);
        }
    }
}
