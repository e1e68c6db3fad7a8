/*
 * Binds the onboarding layout to an OnboardingViewModel through one click callback on the image
 * button; a tap calls the view model's cancel method when a view model is set. The binding watches
 * no observable fields, so the only view work in a pass is attaching the callback after a full
 * invalidation. setViewModel just stores the model, and the callback reads it at tap time. Static
 * inflate and bind methods create the binding after checking the layout tag.
 */
package com.quadaro.meisterkit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;

import com.quadaro.meisterkit.onboarding.OnboardingViewModel;
import com.quadaro.shared.R;

public class ActivityOnboardingBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Routes clicks back into _internalCallbackOnClick with source id 1.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Bit 1 marks a new view model and bit 2 a full invalidation; only bit 2 leads to view work.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final ImageButton mboundView1;
    @Nullable
    private OnboardingViewModel mViewModel;

    public ActivityOnboardingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.fragmentContainer = (FrameLayout)bindings[2];
        this.mboundView0 = (ScrollView)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.mboundView1 = (ImageButton)bindings[1];
        this.mboundView1.setTag((Object)null);
        this.setRootTag(root);
        // Created before invalidateAll, so the listener already exists when the first pass
        // attaches it.
        this.mCallback1 = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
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
        if (162 == variableId) {
            this.setViewModel((OnboardingViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable OnboardingViewModel ViewModel) {
        // No registration is made because nothing in the view model is observed. Bit 1 still
        // schedules a pass, but that pass finds no view work for bit 1 alone.
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Nullable
    public OnboardingViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch(localFieldId) {
            default:
                changed = false;
        }

        return changed;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        OnboardingViewModel viewModel = this.mViewModel;
        // The callback reads mViewModel only when tapped, so it is attached on a full pass and
        // does not need re-attaching when the view model changes.
        if ((dirtyFlags & 2L) != 0L) {
            this.mboundView1.setOnClickListener(this.mCallback1);
        }

    }

    /**
     * Every click routed here ends in cancel whatever sourceId is, and with no view model set the
     * tap does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        OnboardingViewModel viewModel = this.mViewModel;
        boolean flag = viewModel != null;
        if (flag) {
            viewModel.cancel();
        }

    }

    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityOnboardingBinding)DataBindingUtil.inflate(inflater, R.layout.activity_onboarding, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_onboarding, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOnboardingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOnboardingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, otherwise no binding is built and a
        // RuntimeException is thrown.
        if (!"layout/activity_onboarding_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityOnboardingBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // fragment_container is found by id at slot 2; slots 0 and 1 are the tagged views that the
        // constructor clears.
        sViewsWithIds.put(R.id.fragment_container, 2);
    }
}
