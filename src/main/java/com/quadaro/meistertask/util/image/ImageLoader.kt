/*
 * Defines the app's image loading API: get() returns the Glide singleton, forContext or forView
 * gives a factory, and the factory starts a request from a resource id or URL. That request is
 * configured by chaining and then started with into or intoView. clearMemory suspends, so it must
 * be called from a coroutine.
 */
package com.quadaro.meistertask.util.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

interface ImageLoader {
    fun forContext(context: Context): ImageRequestFactory
    fun forView(view: View): ImageRequestFactory

    interface ImageRequestFactory {
        fun loadResource(res: Int): ImageRequest
        fun loadUrl(url: String): ImageRequest
    }

    suspend fun clearMemory(context: Context)

    interface ImageRequest {
        fun placeholder(drawable: Drawable): ImageRequest
        fun circleCrop(): ImageRequest
        fun priority(priority: Priority): ImageRequest
        fun roundedCorners(radius: Int): ImageRequest
        fun noAnimation(): ImageRequest
        fun size(width: Int, height: Int): ImageRequest
        // The imageView may be null, in which case the image is only delivered to the callback.
        fun into(imageView: ImageView?, callback: ImageCallback)
        fun centerInside(): ImageRequest
        fun centerCrop(): ImageRequest
        fun intoView(imageView: ImageView)
    }

    companion object {
        @JvmStatic
        fun get(): ImageLoader {
            return GlideImageLoader
        }
    }
}
