package dialogstyle

import android.util.TypedValue
import androidx.fragment.app.Fragment

/**
 * Chooses the dialog builder for a fragment's dialogs.
 */
object DialogStyle {

    /**
     * True when the fragment's activity runs under a Material theme, whose styled dialog builder
     * then applies; otherwise the plain AlertDialog builder is used.
     */
    @JvmStatic
    fun useStyledBuilder(fragment: Fragment): Boolean {
        val context = fragment.activity ?: return false
        val value = TypedValue()
        return context.theme.resolveAttribute(com.google.android.material.R.attr.isMaterialTheme, value, true) &&
            value.type == TypedValue.TYPE_INT_BOOLEAN && value.data != 0
    }
}
