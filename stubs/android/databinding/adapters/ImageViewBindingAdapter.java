// Stand-in for the pre-AndroidX data-binding adapters library (not served): the androidx stand-in's ImageView bindings.
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewBindingAdapter {
    private ImageViewBindingAdapter() {
    }

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(view, drawable);
    }
}
