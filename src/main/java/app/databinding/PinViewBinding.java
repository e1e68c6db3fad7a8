/*
 * Abstract binding for the pinView layout; it exposes the color picker, label, text field and icon
 * as final fields and holds a PinViewObservable whose setter a concrete subclass supplies.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.PinViewObservable;
import com.quadaro.meistertask.view.ColorPickerView;

public abstract class PinViewBinding extends ViewDataBinding {

    public final ColorPickerView colorPicker;
    public final android.widget.TextView label;
    public final android.widget.EditText text;
    public final android.widget.ImageView icon;
    /**
     * Stays null until a subclass setter stores a value; getPinViewObservable only returns what is
     * stored.
     */
    protected PinViewObservable mPinViewObservable;

    /**
     * View references are stored as given, and _localFieldCount tells the base class how many
     * observables the subclass watches.
     */
    protected PinViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ColorPickerView colorPicker, android.widget.TextView label, android.widget.EditText text, android.widget.ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.colorPicker = colorPicker;
        this.label = label;
        this.text = text;
        this.icon = icon;
    }

    public abstract void setPinViewObservable(PinViewObservable pinViewObservable);

    public PinViewObservable getPinViewObservable() {
        return mPinViewObservable;
    }

    /**
     * Uses the app-wide default component and has no parent, so the inflated view is not attached
     * anywhere.
     */
    public static PinViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot true adds the inflated view to root; false uses root only for layout
     * parameters.
     */
    public static PinViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PinViewBinding inflate(LayoutInflater inflater, ViewGroup root,
                                         boolean attachToRoot, Object component) {
        // Inflates by the pinView layout id and passes the untyped component through unchanged.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.pinView, root, attachToRoot, component);
    }

    @Deprecated
    public static PinViewBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.pinView, null, false, component);
    }

    /**
     * Binds an already inflated view instead of inflating a new one, using the default component.
     */
    public static PinViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PinViewBinding bind(View view, Object component) {
        return (PinViewBinding)ViewDataBinding.bind(component, view, LayoutIds.pinView);
    }
}
