/*
 * Requests chain fluently: choose a context or view source, then a url or resource id, add options
 * that each return the request, and end with into or intoView. get() always returns
 * GlideImageLoader.
 */
package com.quadaro.shared.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

/**
 * Loads images from a url or a resource into views; get() gives the Glide loader.
 */
interface ImageLoader {
    fun withContext(context: Context): ImageRequestSource
    fun withView(view: View): ImageRequestSource
    suspend fun clearMemory(context: Context)

    interface ImageRequestSource {
        fun loadResource(res: Int): ImageRequest
        fun loadUrl(url: String): ImageRequest
    }

    interface ImageRequest {
        fun placeholder(drawable: Drawable): ImageRequest
        fun dontAnimate(): ImageRequest
        fun size(width: Int, height: Int): ImageRequest
        fun priority(priority: Priority): ImageRequest
        /**
         * into reports the outcome through the listener and takes a nullable view; intoView takes
         * a non-null view and no listener.
         */
        fun into(imageView: ImageView?, callback: ImageLoadListener)
        fun intoView(imageView: ImageView)
        fun roundCorners(radius: Int): ImageRequest
        fun centerCrop(): ImageRequest
        fun fitCenter(): ImageRequest
        fun noTransition(): ImageRequest
    }

    companion object {
        @JvmStatic
        fun get(): ImageLoader = GlideImageLoader
    }
}
