package com.quadaro.shared.model.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import com.quadaro.meistertask.model.background.Background
import kotlinx.coroutines.CompletableDeferred

/**
 * Suspends until the drawable for the Project Background gets fetched.
 *
 * returns: null if failed to download the background
 */
public suspend fun Background.drawable(
    context: Context,
    size: Background.DrawableSize
): Drawable? {
    // Completed by whichever callback fires first, and later complete calls are ignored. If
    // neither callback fires, await suspends until the coroutine is cancelled.
    val deferred = CompletableDeferred<Drawable?>()
    getDrawable(
        context,
        size,
        object : Background.FetchBackgroundCallback {
            override fun onBackgroundImageLoadFail() {
                deferred.complete(null)
            }

            override fun onBackgroundImageLoaded(drawable: Drawable) {
                deferred.complete(drawable)
            }
        }
    )
    return deferred.await()
}
