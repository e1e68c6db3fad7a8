// Stand-in for the pre-AndroidX data-binding adapters library (not served): the androidx stand-in's listener tracking.
package android.databinding.adapters;

public class ListenerUtil extends androidx.databinding.adapters.ListenerUtil {
}
