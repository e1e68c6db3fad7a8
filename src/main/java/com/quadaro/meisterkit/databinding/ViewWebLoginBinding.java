/*
 * Connects the view_web_login layout to a WebLoginViewModel. The error text, the web view and the
 * loading image are found by id and exposed as public fields. The root RelativeLayout is found by
 * tag. setViewModel stores the model without registering it or requesting a rebind, and
 * executeBindings writes nothing to the views.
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
import com.quadaro.meisterkit.login.WebLoginViewModel;

public class ViewWebLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 of the mapBindings array receive the three views found by resource id; slot 0
     * is the tagged root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.error_text_view, 1);
        sViewsWithIds.put(R.id.web_wiew, 2);
        sViewsWithIds.put(R.id.loading_view, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private WebLoginViewModel mViewModel;

    @NonNull
    public final android.widget.TextView errorTextView;
    @NonNull
    public final android.widget.ImageView loadingView;
    @NonNull
    public final android.webkit.WebView webWiew;
    private long mDirtyFlags = -1;

    public ViewWebLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observed local field; onFieldChange handles slot 0, and setViewModel does
        // not register anything there.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.errorTextView = (android.widget.TextView) bindings[1];
        this.loadingView = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Only the root is found by binding tag, so it is the only view whose tag is cleared.
        this.mboundView0.setTag(null);
        this.webWiew = (android.webkit.WebView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full refresh; 0x1 is set only by onChangeViewModel.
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
        // Only variable id 162 is accepted; any other id returns false, and a value of the wrong
        // type fails with ClassCastException in the cast.
        boolean variableSet = true;
        // 162: viewModel variable id
        if (162 == variableId) {
            setViewModel((WebLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable WebLoginViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no pass is scheduled, so getViewModel
        // returns it and nothing else reads it.
        this.mViewModel = ViewModel;
    }
    @Nullable
    public WebLoginViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((WebLoginViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(WebLoginViewModel ViewModel, int fieldId) {
        // Field id 0 stands for all properties; it sets 0x1 and returns true so that a rebind is
        // scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }




    @Override
    protected void executeBindings() {
        // A pass here only takes and clears the pending bits under the lock, which is what makes
        // hasPendingBindings return false afterwards; no view is updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static ViewWebLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewWebLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewWebLoginBinding)DataBindingUtil.<ViewWebLoginBinding>inflate(inflater, com.quadaro.meisterkit.R.layout.view_web_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewWebLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewWebLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.quadaro.meisterkit.R.layout.view_web_login, null, false), bindingComponent);
    }
    @NonNull
    public static ViewWebLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewWebLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binding to a root whose tag does not match this layout throws a RuntimeException that
        // includes the tag it found.
        if (!"layout/view_web_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewWebLoginBinding(bindingComponent, view);
    }
}
