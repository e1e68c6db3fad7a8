/*
 * Declares the abstract binding for a layout with an app bar, a toolbar, a navigation button, a
 * content layout and a fragment container. It carries one variable, a LiveData<Boolean> whose
 * setter is abstract, so a concrete subclass stores and observes it. The static inflate and bind
 * methods create or attach the binding for the toolbarFragment layout, with or without an explicit
 * binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.LayoutIds;

public abstract class ToolbarFragmentBinding extends ViewDataBinding {

    public final Toolbar toolbar;

    public final FragmentContainerView fragmentContainer;

    public final AppBarLayout appBarLayout;

    public final LinearLayout contentLayout;

    public final ImageButton navigationButton;

    /**
     * Written by the subclass setter. The getter returns the LiveData object itself, not its
     * current value.
     */
    protected LiveData<Boolean> mIsAutomationValidLiveData;

    /**
     * The parameter order differs from the field declaration order, so callers must follow this
     * signature.
     */
    protected ToolbarFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBarLayout, ImageButton navigationButton,
        LinearLayout contentLayout, FragmentContainerView fragmentContainer,
        Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.navigationButton = navigationButton;
        this.contentLayout = contentLayout;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }

    /**
     * Abstract so that the concrete binding can register the LiveData and update views when its
     * value changes.
     */
    public abstract void setIsAutomationValidLiveData(LiveData<Boolean> isAutomationValidLiveData);

    public LiveData<Boolean> getIsAutomationValidLiveData() {
        return mIsAutomationValidLiveData;
    }

    public static ToolbarFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolbarFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.toolbarFragment, root, attachToRoot, component);
    }

    public static ToolbarFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolbarFragmentBinding inflate(LayoutInflater inflater,
            Object component) {
        // Inflates with no parent and no attachment, so the caller must add the root view itself.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.toolbarFragment, null, false, component);
    }

    public static ToolbarFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolbarFragmentBinding bind(View view, Object component) {
        // The view must come from the toolbarFragment layout for this bind to produce this
        // binding.
        return ViewDataBinding.bind(component, view, LayoutIds.toolbarFragment);
    }
}
