/*
 * Abstract binding for the viewEntity layout that exposes no views of its own and only holds a
 * LabelEntity, which a concrete subclass stores through setViewEntity.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import label.LabelEntity;

public abstract class ViewEntityBinding extends ViewDataBinding {

    /**
     * Stays null until a subclass setter stores an entity; getViewEntity only returns it.
     */
    protected LabelEntity mViewEntity;

    /**
     * With no view fields, only the component, root and local field count are passed on to the
     * base class.
     */
    protected ViewEntityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewEntity(LabelEntity viewEntity);

    public LabelEntity getViewEntity() {
        return mViewEntity;
    }

    /**
     * Uses the default component and no parent, so the result is not attached.
     */
    public static ViewEntityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewEntityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root; false uses root only for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewEntityBinding inflate(LayoutInflater inflater, ViewGroup root,
                                            boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.viewEntity, root, attachToRoot, component);
    }

    @Deprecated
    public static ViewEntityBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.viewEntity, null, false, component);
    }

    /**
     * Binds an already inflated view with the default component.
     */
    public static ViewEntityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewEntityBinding bind(View view, Object component) {
        return (ViewEntityBinding)ViewDataBinding.bind(component, view, LayoutIds.viewEntity);
    }
}
