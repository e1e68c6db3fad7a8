// Stand-in for the pre-AndroidX data-binding adapters library (not served): the androidx stand-in's converters.
package android.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {
    private Converters() {
    }

    public static ColorDrawable convertColorToDrawable(int color) {
        return androidx.databinding.adapters.Converters.convertColorToDrawable(color);
    }
}
