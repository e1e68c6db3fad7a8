/*
 * Binds the login layout to a password-visibility view model and a backend environment store. The
 * constructor maps 16 views out of the inflated tree, hands most of them to LoginBinding2 and
 * calls invalidateAll, which schedules executeBindings. Dirty bits in mDirtyFlags record what
 * changed: 1 for the observed environment flow, 2 for the view model, 4 for the store variable and
 * 8 for a full invalidation. executeBindings takes and clears those bits. When bits 1, 4 or 8 are
 * set it copies the environment name into the title, and when bits 2 or 8 are set it rebuilds the
 * two button listeners.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.viewpager.widget.ViewPager;

import com.quadaro.meisterkit.BR;
import com.quadaro.meisterkit.DialogViewIds;
import com.quadaro.meisterkit.login.PasswordVisibilityBinding;
import com.quadaro.meisterkit.login.SignView;
import com.quadaro.meisterkit.login.WebLoginView;
import com.quadaro.meisterkit.login.staging.BackendEnvironment;
import com.quadaro.meisterkit.login.staging.BackendEnvironmentStore;
import com.quadaro.meisterkit.login.view.CirclePageIndicator;

import kotlinx.coroutines.flow.StateFlow;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.extensions.ViewExtensionsKt;

public class BackendLoginBinding extends LoginBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout rootFrame;
    /**
     * Kept across rebinds, so a new view model only replaces the target inside this listener
     * instead of creating another one. executeBindings attaches it to the next button.
     */
    private ViewModelClickListenerC backendClickListener;
    /**
     * Reused the same way as the other listener; executeBindings attaches it to the back button.
     */
    private ViewModelClickListenerF viewModelClickListener;
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll narrows it to 8.
     * Every read and write of it happens under synchronized (this).
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(DialogViewIds.logoImage, 4);
        sViewsWithIds.put(DialogViewIds.footerLayout, 5);
        sViewsWithIds.put(DialogViewIds.helpImage, 6);
        sViewsWithIds.put(DialogViewIds.relativeLayout, 7);
        sViewsWithIds.put(DialogViewIds.viewPager, 8);
        sViewsWithIds.put(DialogViewIds.pageIndicator, 9);
        sViewsWithIds.put(DialogViewIds.buttonLayout, 10);
        sViewsWithIds.put(DialogViewIds.signView, 11);
        sViewsWithIds.put(DialogViewIds.webLoginView, 12);
        sViewsWithIds.put(DialogViewIds.dividerView, 13);
        sViewsWithIds.put(DialogViewIds.scrollView, 14);
        sViewsWithIds.put(DialogViewIds.contentLayout, 15);
    }

    public BackendLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 16 sizes the bindings array: four tagged views plus the twelve views mapped by
        // id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includes, sViewsWithIds));
    }

    private BackendLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observed fields: slot 0 for the environment flow and slot 1
        // for the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2,
                (RelativeLayout)bindings[7],
                (ScrollView)bindings[14],
                (View)bindings[13],
                (Button)bindings[2],
                (Button)bindings[1],
                (LinearLayout) bindings[10],
                (TextView)bindings[3],
                (ImageView)bindings[4],
                (ViewPager)bindings[8],
                (CirclePageIndicator)bindings[9],
                (SignView)bindings[11],
                (LinearLayout)bindings[15],
                (ImageView)bindings[6],
                (LinearLayout)bindings[5],
                (WebLoginView)bindings[12]
                );
        // Clears the layout tags that mapBindings used to find these views.
        this.nextButton.setTag(null);
        this.backButton.setTag(null);
        this.titleText.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets bit 8, so the first executeBindings fills every bound view.
        invalidateAll();
    }

    /**
     * Forwards clicks to onShowPasswordClick of the held view model; executeBindings attaches it
     * to the back button.
     */
    public static class ViewModelClickListenerF implements View.OnClickListener {
        private PasswordVisibilityBinding viewModel;

        /**
         * Returns null for a null value, so the caller removes the button's listener instead of
         * attaching one whose onClick would dereference a null view model.
         */
        public ViewModelClickListenerF setValue(PasswordVisibilityBinding value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onShowPasswordClick(arg0); 
        }
    }

    /**
     * Forwards clicks to onHidePasswordClick of the held view model; executeBindings attaches it
     * to the next button.
     */
    public static class ViewModelClickListenerC implements View.OnClickListener {
        private PasswordVisibilityBinding viewModel;

        public ViewModelClickListenerC setValue(PasswordVisibilityBinding value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onHidePasswordClick(arg0); 
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags under the lock. Changes made while this method runs set
        // fresh bits and request another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BackendEnvironmentStore backendProvider = this.backendProvider;
        PasswordVisibilityBinding viewModel = this.viewModel;
        java.lang.String backendProviderObserveEnvironmentGetValueName = null;
        StateFlow<BackendEnvironment> backendProviderObserveEnvironment = null;
        BackendEnvironment backendProviderObserveEnvironmentGetValue = null;
        ViewModelClickListenerC viewModelNextClickListener = null;
        ViewModelClickListenerF viewModelBackClickListener = null;

        // 13 covers bits 1, 4 and 8: the flow emitted, the store was replaced, or everything was
        // invalidated. Example: after setBackendProvider alone the flags are 4. Then 4 & 13 = 4
        // runs this block, while 4 & 10 = 0 skips the listener block.
        long dirtyFlagsAndBackendProvider = dirtyFlags & 13;
        if (dirtyFlagsAndBackendProvider != 0) {
            if (backendProvider != null) {
                // read backendProvider.observeEnvironment()
                backendProviderObserveEnvironment = backendProvider.observeEnvironment();
            }
            // Moves the slot-0 observer to the current flow and drops any earlier one. It runs
            // even when the flow is null, so removing the store also stops observation. Later
            // emissions arrive through onFieldChange as slot 0 and set bit 1.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, backendProviderObserveEnvironment);

            if (backendProviderObserveEnvironment != null) {
                backendProviderObserveEnvironmentGetValue = backendProviderObserveEnvironment.getValue();
            }
            // A null store, flow or value leaves the name null, and the title text is then set to
            // null.
            if (backendProviderObserveEnvironmentGetValue != null) {
                // read backendProvider.observeEnvironment().value.name
                backendProviderObserveEnvironmentGetValueName = backendProviderObserveEnvironmentGetValue.getName();
            }
        }
        // 10 covers bits 2 and 8: a new view model or a full invalidation.
        long dirtyFlagsAndViewModel = dirtyFlags & 10;
        if (dirtyFlagsAndViewModel != 0) {
            // With a null view model both listener locals stay null, so the calls below remove the
            // buttons' listeners.
            if (viewModel != null) {
                if(backendClickListener == null) {
                    backendClickListener = new ViewModelClickListenerC();
                }
                viewModelNextClickListener = backendClickListener.setValue(viewModel);
                if(viewModelClickListener == null) {
                    viewModelClickListener = new ViewModelClickListenerF();
                }
                viewModelBackClickListener = viewModelClickListener.setValue(viewModel);
            }
        }
        if ((dirtyFlagsAndViewModel) != 0) {
            this.nextButton.setOnClickListener(viewModelNextClickListener);
            this.backButton.setOnClickListener(viewModelBackClickListener);
        }
        if (dirtyFlagsAndBackendProvider != 0) {
            TextViewBindingAdapter.setText(this.titleText, backendProviderObserveEnvironmentGetValueName);
        }
        // Only a full invalidation, bit 8, hides the title, so this runs on the first bind and
        // after invalidateAll but not on later updates. It runs after setText in the same pass.
        if ((dirtyFlags & 8) != 0) {
            ViewExtensionsKt.setVisible(this.titleText, false);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is still waiting for executeBindings to consume it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. Bit 8 alone is enough, because both masks in
            // executeBindings include it.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches on the BR id and returns false for any other id, so the caller can tell the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.backendProvider == variableId) {
            setBackendProvider((BackendEnvironmentStore) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((PasswordVisibilityBinding) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBackendProvider(@Nullable BackendEnvironmentStore BackendProvider) {
        // Only sets bit 4. The flow this store exposes is registered on the next executeBindings,
        // not here.
        this.backendProvider = BackendProvider;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.backendProvider);
        super.requestRebind();
    }

    /**
     * Flags the backend environment flow as changed; returns whether the change was handled.
     */
    private boolean onChangeBackend(StateFlow<BackendEnvironment> Backend, int fieldId) {
        boolean variableSet = true;
        // Only the whole-object id BR._all counts. Any other field id returns false and requests
        // no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Flags the view model as changed; returns whether the change was handled.
     */
    private boolean onChangeViewModel(PasswordVisibilityBinding ViewModel, int fieldId) {
        boolean variableSet = true;
        // Only BR._all sets bit 2; other field ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the environment flow registered in executeBindings, and slot 1 is the view
        // model registered in setViewModel. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBackend((StateFlow<BackendEnvironment>) object, fieldId);
            case 1 :
                return onChangeViewModel((PasswordVisibilityBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PasswordVisibilityBinding ViewModel) {
        // Registers the view model as observed slot 1 before storing it, so its later whole-object
        // changes set bit 2 through onChangeViewModel.
        updateRegistration(1, ViewModel); 
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
