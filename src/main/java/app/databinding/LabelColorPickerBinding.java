/*
 * Declares the abstract binding type for the dialog_create_label layout. It holds the colour
 * picker, label, image and edit text views and a TaskLabelViewObservable, while a concrete
 * subclass supplies setLabelViewObservable and the binding logic. The static inflate and bind
 * methods that take no component pass the default DataBindingComponent to the deprecated
 * overloads, which inflate or bind that one layout and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.view.ColorPickerView;

import ui.labels.TaskLabelViewObservable;

public abstract class LabelColorPickerBinding extends ViewDataBinding {
    public final ColorPickerView colorPicker;

    public final TextView label;

    public final ImageView imageView;

    public final EditText editText;

    /**
     * Returned as is by getLabelViewObservable, and stays null unless a subclass assigns it.
     */
    protected TaskLabelViewObservable mLabelViewObservable;

    protected LabelColorPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ColorPickerView colorPicker, TextView label, ImageView imageView, EditText editText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.colorPicker = colorPicker;
        this.label = label;
        this.imageView = imageView;
        this.editText = editText;
    }

    public abstract void setLabelViewObservable(TaskLabelViewObservable labelViewObservable);

    public TaskLabelViewObservable getLabelViewObservable() {
        return mLabelViewObservable;
    }

    public static LabelColorPickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LabelColorPickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LabelColorPickerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LabelColorPickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                  Object component) {
        // The cast succeeds only if the binding created for dialog_create_label is this type or a
        // subclass; otherwise it throws ClassCastException.
        return (LabelColorPickerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_create_label, root, attachToRoot, component);
    }

    @Deprecated
    public static LabelColorPickerBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with attachToRoot false leaves the inflated view unattached, so the caller
        // must add getRoot() to a container itself.
        return (LabelColorPickerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_create_label, null, false, component);
    }

    @Deprecated
    public static LabelColorPickerBinding bind(View view, Object component) {
        // Calls the inherited static ViewDataBinding.bind with the layout id, which binds a view
        // already inflated from that layout instead of inflating a new one.
        return (LabelColorPickerBinding) bind(component, view, R.layout.dialog_create_label);
    }
}
