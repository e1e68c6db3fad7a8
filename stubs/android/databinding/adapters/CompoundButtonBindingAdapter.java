// Stand-in for the pre-AndroidX data-binding adapters library (not served): the androidx stand-in's CompoundButton bindings.
package android.databinding.adapters;

public class CompoundButtonBindingAdapter extends androidx.databinding.adapters.CompoundButtonBindingAdapter {
}
