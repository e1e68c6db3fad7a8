/*
 * Data binding for the renew page. The constructor finds three text views bound to the view state,
 * plus the avatar, renew and cancel views, and then marks everything dirty. setViewState, or
 * setVariable with id 163, stores a RenewViewState, ORs in dirty bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the object's
 * lock and, when either bit is set, copies the state's title, subtitle and body into the three
 * text views. The static inflate and bind overloads end in the constructor; bind first checks the
 * root's tag.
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

/**
 * Binding of layout/fragment_subscribe_renew: the renew page's title, plan and text from its view
 * state, the avatar and the renew and cancel buttons.
 */
public class FragmentSubscribeRenewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the views used from code have an id entry here. The three bound text views have no
        // entry, yet mapBindings still places them in slots 1 to 3, which the constructor reads.
        sViewsWithIds.put(com.quadaro.meisterkit.R.id.avatar_image_view, 4);
        sViewsWithIds.put(com.quadaro.meisterkit.R.id.renew_button, 5);
        sViewsWithIds.put(com.quadaro.meisterkit.R.id.cancel_button, 6);
    }

    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.ImageView avatarImageView;
    @NonNull
    public final android.widget.Button renewButton;
    @NonNull
    public final android.widget.Button cancelButton;
    // variables
    @Nullable
    private com.quadaro.meisterkit.subscriptions.model.RenewViewState mViewState;

    // General
    private long mDirtyFlags = -1L;

    public FragmentSubscribeRenewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots, indexes 0 to 6, cover the highest index read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the binding tag through which mapBindings found this view, once the view is held
        // in a field.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.avatarImageView = (android.widget.ImageView) bindings[4];
        this.renewButton = (android.widget.Button) bindings[5];
        this.cancelButton = (android.widget.Button) bindings[6];
        setRootTag(root);
        // Marks everything dirty, so the first pass writes the three texts even if no view state
        // has been set; they then receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh and setViewState uses 0x1. executeBindings
                // tests the mask 0x3, so either bit makes the texts refresh.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 163 is the viewState variable, the same number setViewState passes to
        // notifyPropertyChanged. Any other id returns false. A null variable is accepted, but an
        // object of another type throws a ClassCastException.
        if (163 == variableId) {
            setViewState((com.quadaro.meisterkit.subscriptions.model.RenewViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewState(@Nullable com.quadaro.meisterkit.subscriptions.model.RenewViewState ViewState) {
        this.mViewState = ViewState;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll. For example, 0x2 | 0x1 gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change observers of this binding that variable 163 changed, before the
        // rebind is queued.
        notifyPropertyChanged(163);
        // Calls made before the pass runs only add to the flags, and the pass reads whatever
        // mViewState holds at that moment.
        super.requestRebind();
    }
    @Nullable
    public com.quadaro.meisterkit.subscriptions.model.RenewViewState getViewState() {
        return mViewState;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the title, subtitle and body in this pass all come from the
        // same state object.
        com.quadaro.meisterkit.subscriptions.model.RenewViewState viewState = mViewState;
        java.lang.String viewStateTitle = null;
        java.lang.String viewStateSubtitle = null;
        java.lang.String viewStateBody = null;
        // After setViewState the flags are 0x1 and 0x1 & 0x3 = 0x1; after the constructor they are
        // 0x2 and 0x2 & 0x3 = 0x2. Both write the texts, while flags of 0 skip every write.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null state leaves all three strings null, and they are still passed to the three
            // views below.
            if (viewState != null) {
                viewStateTitle = viewState.getTitle();
                viewStateSubtitle = viewState.getSubtitle();
                viewStateBody = viewState.getBody();
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewStateTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewStateSubtitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewStateBody);
        }
    }

    @NonNull
    public static FragmentSubscribeRenewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSubscribeRenewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attached or not, and returns the binding
        // it created for it.
        return DataBindingUtil.<FragmentSubscribeRenewBinding>inflate(inflater, com.quadaro.meisterkit.R.layout.fragment_subscribe_renew, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSubscribeRenewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSubscribeRenewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.quadaro.meisterkit.R.layout.fragment_subscribe_renew, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSubscribeRenewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSubscribeRenewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Refuses any root that lacks this layout's binding tag, a null tag included, by throwing
        // a RuntimeException that shows the tag it found.
        if (!"layout/fragment_subscribe_renew_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSubscribeRenewBinding(bindingComponent, view);
    }
}
