/*
 * Receives the result of an image load, either a drawable or the failure exception.
 */
package com.quadaro.meistertask.util.image

import android.graphics.drawable.Drawable

interface ImageCallback {
    fun onError(exception: Exception?)

    fun onSuccess(drawable: Drawable?)
}
