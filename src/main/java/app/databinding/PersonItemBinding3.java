/*
 * Declares the binding for the adapter_member_recent layout, with four view fields and two
 * bindable variables: a hideAdd flag and a Person. The setters are abstract, so a subclass records
 * which variable changed and schedules a rebind, while the getters here only read the protected
 * fields that subclass writes. The static inflate and bind overloads create or wrap the binding
 * and default the binding component from DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.shared.model.Person;

public abstract class PersonItemBinding3 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final AvatarView avatar;
    @NonNull
    public final TextView name;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ConstraintLayout root;

    /**
     * Boxed so it can be null; PersonItemBindingImpl unboxes null as false.
     */
    protected Boolean mHideAdd;

    /**
     * May be null; PersonItemBindingImpl then clears the name text and passes null to the avatar
     * adapter.
     */
    protected Person mData;

    protected PersonItemBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , AvatarView avatar
        , TextView name
        , ImageView image
        , ConstraintLayout root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.name = name;
        this.image = image;
        this.root = root;
    }

    /**
     * getHideAdd returns mHideAdd, so an implementation has to store the value there for the
     * getter and the binding pass to see it.
     */
    public abstract void setHideAdd(@Nullable Boolean hideAdd);
    @Nullable
    public Boolean getHideAdd() {
        return mHideAdd;
    }
    /**
     * As with setHideAdd, implementations store into mData, which getData and the binding pass
     * read.
     */
    public abstract void setData(@Nullable Person data);
    @Nullable
    public Person getData() {
        return mData;
    }

    @NonNull
    public static PersonItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PersonItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The type argument tells inflateInternal what binding type to return; attachToRoot true
        // adds the new view to root.
        return androidx.databinding.ViewDataBinding.<PersonItemBinding3>inflateInternal(inflater, com.quadaro.meistertask.R.layout.adapter_member_recent, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PersonItemBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PersonItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so nothing is attached and no container layout params apply.
        return androidx.databinding.ViewDataBinding.<PersonItemBinding3>inflateInternal(inflater, com.quadaro.meistertask.R.layout.adapter_member_recent, null, false, bindingComponent);
    }

    @NonNull
    public static PersonItemBinding3 bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PersonItemBinding3 bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from adapter_member_recent instead of inflating a new one.
        return androidx.databinding.ViewDataBinding.<PersonItemBinding3>bind(bindingComponent, view, com.quadaro.meistertask.R.layout.adapter_member_recent);
    }
}
