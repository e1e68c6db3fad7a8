// Stand-in for the pre-AndroidX data-binding adapters library (not served): the androidx stand-in's TextView bindings.
package android.databinding.adapters;

import android.widget.TextView;

import android.databinding.InverseBindingListener;

public class TextViewBindingAdapter extends androidx.databinding.adapters.TextViewBindingAdapter {
    public static void setTextWatcher(TextView view, BeforeTextChanged before, OnTextChanged on,
            AfterTextChanged after, InverseBindingListener textAttrChanged) {
        setTextWatcher(view, before, on, after,
                textAttrChanged == null ? null : (androidx.databinding.InverseBindingListener) textAttrChanged::onChange);
    }
}
