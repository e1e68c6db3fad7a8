// Stand-in for the pre-AndroidX data-binding adapters library (not served): the androidx stand-in's converters.
package android.databinding.adapters;

public class Converters extends androidx.databinding.adapters.Converters {
}
