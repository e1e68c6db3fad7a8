/*
 * Abstracts lookups by resource id of drawables, plain and formatted strings, and colors; only
 * drawables may be null.
 */
package app.resources

import android.graphics.drawable.Drawable

interface ResourceProvider {
    fun getDrawable(drawableId: Int): Drawable?
    fun getFormattedString(stringId: Int, vararg parameter: Any): String
    fun getString(stringId: Int): String
    fun getColor(colorId: Int): Int
}
