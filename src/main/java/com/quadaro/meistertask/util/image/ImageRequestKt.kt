/*
 * Turns a request into a suspending call: it starts the load with no view and resumes with the
 * drawable, or with null after reporting the exception when loading fails.
 */
package com.quadaro.meistertask.util.image

import android.graphics.drawable.Drawable
import com.quadaro.meisterkit.utils.ErrorReporter
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun ImageLoader.ImageRequest.awaitDrawable(): Drawable? = suspendCancellableCoroutine { cont ->
    this.into(null, object : ImageCallback {
        override fun onSuccess(drawable: Drawable?) {
            cont.resume(drawable)
        }

        override fun onError(exception: Exception?) {
            // Resumes only if the waiting coroutine is still active, so a cancelled caller is not
            // resumed on failure.
            if (cont.isActive) {
                cont.resume(null)
            }

            exception?.let { ErrorReporter.report(it) }
        }
    })
}
