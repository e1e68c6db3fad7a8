package ui.extensions

import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.fragment.app.FragmentActivity
import java.util.Locale

/**
 * Gets the current activity, or fails if the context is not attached to any activity.
 */
fun Context.findActivity(): FragmentActivity {
    if (this is FragmentActivity) {
        return this
    } else if (this is ContextWrapper) {
        // Walks the wrapper chain one baseContext at a time until a FragmentActivity is found.
        return baseContext.findActivity()
    } else {
        // Reached when the chain ends in a context that is neither a FragmentActivity nor a
        // wrapper; error() throws IllegalStateException.
        error("Context is not part of the requested activity")
    }
}

/**
 * Returns the activity of the current context, or fails if the context is not part of any activity.
 */
val CompositionLocal<Context>.activity: FragmentActivity
    /**
     * Only readable during composition, because it reads the current value of the composition
     * local.
     */
    @Composable
    get() = current.findActivity()

/**
 * Returns the primary locale from the context.
 */
inline val Context.primaryLocale: Locale
    get() = resources.configuration.locales[0]

fun Context.showToast(@StringRes string: Int, duration: Int = Toast.LENGTH_LONG) {
    Toast.makeText(this, string, duration).show()
}
