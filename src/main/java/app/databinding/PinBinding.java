/*
 * Typed holder for the pin layout. It exposes the root ConstraintLayout, the pin icon and the pin
 * label, and declares two layout variables: a Pin and a basic-user flag. Concrete subclasses
 * implement the setters, and the getters only read back the protected fields those setters write.
 * Instances come from the static inflate and bind factories, which resolve the pin layout id
 * through ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.shared.model.Pin;

import com.quadaro.meistertask.LayoutIds;

public abstract class PinBinding extends ViewDataBinding {

    /**
     * A boxed Boolean, so it can be null as well as true or false until a value is set.
     */
    protected Boolean basicUser;

    protected Pin pin;

    public final ConstraintLayout root;
    public final ImageView pinIcon;
    public final TextView pinLabel;

    /**
     * The View parameter root goes to ViewDataBinding, while root1 becomes the public root field.
     */
    protected PinBinding(Object bindingComponent, View root, int fieldCount, ConstraintLayout root1, ImageView pinIcon, TextView pinLabel) {
        super(bindingComponent, root, fieldCount);

        this.root = root1;
        this.pinIcon = pinIcon;
        this.pinLabel = pinLabel;
    }

    public abstract void setIsBasicUser(Boolean basicUser);

    public Boolean getIsBasicUser() {
        return this.basicUser;
    }

    public abstract void setPin(Pin pin);

    public Pin getPin() {
        return this.pin;
    }

    /**
     * Default-component form of the deprecated overload below. attachToRoot decides whether the
     * inflated view is added to root.
     */
    public static PinBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PinBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (PinBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.pin, root, attachToRoot, component);
    }

    public static PinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PinBinding inflate(LayoutInflater inflater, Object component) {
        return (PinBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.pin, null, false, component);
    }

    /**
     * Wraps a view already inflated from the pin layout instead of inflating new views.
     */
    public static PinBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PinBinding bind(View view, Object component) {
        return (PinBinding) ViewDataBinding.bind(component, view, LayoutIds.pin);
    }
}
