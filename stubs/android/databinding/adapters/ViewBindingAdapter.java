// Stand-in for the pre-AndroidX data-binding adapters library (not served): the androidx stand-in's View bindings.
package android.databinding.adapters;

public class ViewBindingAdapter extends androidx.databinding.adapters.ViewBindingAdapter {
}
