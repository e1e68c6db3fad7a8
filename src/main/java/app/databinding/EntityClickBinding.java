/*
 * Binds the entity_click layout to a RecurringTaskPrefsLineEntity and a click listener. The static
 * helpers wrap or inflate the layout and cast the library's result to this type. The two abstract
 * setters are filled in by a subclass, and the getters read back the protected fields that those
 * setters store into.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;

import model.RecurringTaskPrefsLineEntity;

public abstract class EntityClickBinding extends ViewDataBinding {

    /**
     * Kept apart from the superclass root: _root goes to ViewDataBinding, while this field holds
     * whatever view the subclass passes as the last constructor argument.
     */
    public final View root;

    protected RecurringTaskPrefsLineEntity entity;
    protected View.OnClickListener onClick;

    protected EntityClickBinding(Object _bindingComponent, View _root, int localFieldCount, View root) {
        super(_bindingComponent, _root, localFieldCount);
        this.root = root;
    }

    /**
     * Overloads without a component argument pass the library's default component to the
     * deprecated overloads, which do the actual bind or inflate for entity_click.
     */
    public static EntityClickBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EntityClickBinding bind(View view, Object bindingComponent) {
        return (EntityClickBinding)bind(bindingComponent, view, LayoutIds.entity_click);
    }

    public static EntityClickBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EntityClickBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (EntityClickBinding)inflateInternal(inflater, LayoutIds.entity_click, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with a null parent and attachToRoot false, so layout params from a parent are not
     * applied to the root.
     */
    public static EntityClickBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EntityClickBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (EntityClickBinding)inflateInternal(inflater, LayoutIds.entity_click, null, false, bindingComponent);
    }

    public abstract void setEntity(RecurringTaskPrefsLineEntity entity);

    public RecurringTaskPrefsLineEntity getEntity() {
        return entity;
    }

    /**
     * A subclass implements this; getOnClick only returns the protected field, so what it yields
     * depends on that implementation storing the listener there.
     */
    public abstract void setOnClick(View.OnClickListener onClick);

    public View.OnClickListener getOnClick() {
        return onClick;
    }
}
