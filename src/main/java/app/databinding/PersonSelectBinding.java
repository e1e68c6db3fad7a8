/*
 * Abstract binding for the personSelect layout. It exposes the avatar, checkbox and name text
 * views and holds an isSelected flag and a Person that subclasses apply through the abstract
 * setters. The short inflate and bind overloads add DataBindingUtil's default component and
 * delegate to the deprecated overloads, which inflate or bind the layout and cast the result to
 * this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.shared.model.Person;

public abstract class PersonSelectBinding extends ViewDataBinding {
    public final AvatarView avatar;
    public final MaterialCheckBox checkBox;
    public final TextView nameText;
    /**
     * A boxed Boolean, so it can be null until setIsSelected is called; getIsSelected returns it
     * as stored.
     */
    protected Boolean isSelected;
    protected Person person;

    public abstract void setIsSelected(Boolean isSelected);

    public abstract void setPerson(Person person);

    /**
     * Stores the views that the subclass located; they are public final so callers can reach them
     * directly.
     */
    protected PersonSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, AvatarView avatar, MaterialCheckBox checkBox, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.checkBox = checkBox;
        this.nameText = nameText;
    }

    public Boolean getIsSelected() {
        return this.isSelected;
    }

    public Person getPerson() {
        return this.person;
    }

    public static PersonSelectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PersonSelectBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PersonSelectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates LayoutIds.personSelect under root. The cast throws ClassCastException if the
        // resulting binding is of another type.
        return (PersonSelectBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.personSelect, root, attachToRoot, component);
    }

    @Deprecated
    public static PersonSelectBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates without a parent; the root view comes back unattached.
        return (PersonSelectBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.personSelect, (ViewGroup) null, false, component);
    }

    @Deprecated
    public static PersonSelectBinding bind(View view, Object component) {
        // Binds a view already inflated from personSelect instead of inflating a new one.
        return (PersonSelectBinding) ViewDataBinding.bind(component, view, LayoutIds.personSelect);
    }
}
