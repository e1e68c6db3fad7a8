// Stand-in for the pre-AndroidX data-binding adapters library (not served): the androidx stand-in's CompoundButton bindings.
package android.databinding.adapters;

import android.databinding.InverseBindingListener;
import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter extends androidx.databinding.adapters.CompoundButtonBindingAdapter {
    public static void setListeners(CompoundButton view, CompoundButton.OnCheckedChangeListener listener,
            InverseBindingListener attrChange) {
        setListeners(view, listener, attrChange == null ? null : (androidx.databinding.InverseBindingListener) attrChange::onChange);
    }
}
