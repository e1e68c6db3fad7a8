/*
 * Walks from the composition's current Context down its chain of base contexts until it finds an
 * Activity. A chain that ends in a non-wrapper context throws IllegalStateException.
 */
package extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal

/**
 * The activity this composition's context belongs to, unwrapping context wrappers.
 */
@Composable
fun ProvidableCompositionLocal<Context>.currentActivity(): Activity {
    var context = current
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    error("The composition is not hosted by an activity")
}
