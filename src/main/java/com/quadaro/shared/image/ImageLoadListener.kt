package com.quadaro.shared.image

import android.graphics.drawable.Drawable

/**
 * Told on the main thread whether an image load succeeded.
 */
interface ImageLoadListener {
    fun onSuccess(drawable: Drawable)
    fun onError(exception: Exception?)
}
