/*
 * Loads images with Glide behind the ImageLoader interfaces. A request source wraps a
 * RequestManager bound to a context or view and hands out one builder per URL or resource, and the
 * builder forwards fluent calls onto the wrapped Glide request. Size and corner rounding collect
 * in a separate RequestOptions that takes effect only when into or intoView starts the load. After
 * that the builder reference is dropped, so later calls on it have no effect, and load results
 * reach the caller's listener through posts to the main looper.
 */
package com.quadaro.shared.image

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * Concrete implementation of [ImageLoader] using Glide.
 */
object GlideImageLoader : ImageLoader {

    override fun withContext(context: Context): GlideRequestSource = GlideRequestSource(Glide.with(context))

    override fun withView(view: View): GlideRequestSource = GlideRequestSource(Glide.with(view))

    /**
     * Glide needs its memory cache cleared on the main thread and its disk cache off it, hence the
     * two dispatchers; an exception is logged and not rethrown, and a failure in the first step
     * skips the disk clear.
     */
    override suspend fun clearMemory(context: Context) {
        val glide = Glide.get(context)
        try {
            withContext(Dispatchers.Main) { glide.clearMemory() }
            withContext(Dispatchers.IO) { glide.clearDiskCache() }
        } catch (e: Exception) {
            Logger.logError("exception when clearing glide memory | ${e.message}")
        }
    }

    /**
     * Delegates to Glide to load images from different sources (url or local resource).
     */
    @SuppressLint("CheckResult")
    class GlideRequestSource(private val requestManager: RequestManager) : ImageLoader.ImageRequestSource {
        override fun loadResource(res: Int): GlideRequestBuilder =
            GlideRequestBuilder(requestManager.load(res), null)

        override fun loadUrl(url: String): GlideRequestBuilder =
            GlideRequestBuilder(requestManager.load(url), url)

        class GlideRequestBuilder(
            private var requestBuilder: RequestBuilder<Drawable>?,
            private val url: String?
        ) : ImageLoader.ImageRequest {

            // Held apart from requestBuilder, so size and rounding set here are applied only at
            // the moment a load is started.
            private val requestOptions = RequestOptions()

            // Once this runs, every safe call on requestBuilder does nothing, so each builder
            // starts at most one load.
            private fun releaseBuilder() {
                this.requestBuilder = null
            }

            override fun placeholder(drawable: Drawable): ImageLoader.ImageRequest {
                requestBuilder = requestBuilder?.placeholder(drawable)
                return this
            }

            override fun dontAnimate(): ImageLoader.ImageRequest {
                requestBuilder = requestBuilder?.dontAnimate()
                return this
            }

            override fun size(width: Int, height: Int): ImageLoader.ImageRequest {
                requestOptions.override(width, height)
                return this
            }

            override fun priority(priority: Priority): ImageLoader.ImageRequest {
                requestBuilder = requestBuilder?.priority(
                    when (priority) {
                        Priority.IMMEDIATE -> com.bumptech.glide.Priority.IMMEDIATE
                        Priority.HIGH -> com.bumptech.glide.Priority.HIGH
                        Priority.NORMAL -> com.bumptech.glide.Priority.NORMAL
                        Priority.LOW -> com.bumptech.glide.Priority.LOW
                    }
                )
                return this
            }

            // A null view takes the submit branch on the same builder instead of loading into a view.
            override fun into(imageView: ImageView?, callback: ImageLoadListener) {
                // The listener is attached before the stored options are applied; with a view,
                // it::into starts the load into it, otherwise submit starts it with no view and
                // the result arrives only through the listener.
                requestBuilder?.listener(CallbackRequestListener(callback))
                    ?.apply(requestOptions)
                    ?.also {
                        imageView?.let(it::into) ?: it.submit()
                    }

                releaseBuilder()
            }

            // Starts the load without a listener, so success or failure is never reported to the
            // caller.
            override fun intoView(imageView: ImageView) {
                requestBuilder = requestBuilder?.apply(requestOptions)
                requestBuilder?.into(imageView)

                releaseBuilder()
            }

            // For example centerCrop() then roundCorners(8) leaves the options with the centre
            // crop followed by 8-pixel rounded corners; with no earlier crop or fit, only the
            // rounding is set.
            override fun roundCorners(radius: Int): GlideRequestBuilder {
                // A crop or fit already on the builder runs first, since applying the options
                // replaces the builder's bitmap transformation.
                @Suppress("UNCHECKED_CAST")
                val fit = requestBuilder?.transformations?.get(Bitmap::class.java) as Transformation<Bitmap>?
                requestOptions.transform(*listOfNotNull(fit, RoundedCorners(radius)).toTypedArray())
                return this
            }

            override fun centerCrop(): GlideRequestBuilder {
                requestBuilder = requestBuilder?.centerCrop()
                return this
            }

            override fun fitCenter(): GlideRequestBuilder {
                requestBuilder = requestBuilder?.fitCenter()
                return this
            }

            override fun noTransition(): ImageLoader.ImageRequest {
                requestBuilder = requestBuilder?.transition(GenericTransitionOptions.withNoTransition<Drawable>())
                return this
            }

            // Posts each result to the main looper, so the ImageLoadListener runs on the main
            // thread whichever thread Glide reports from.
            private class CallbackRequestListener(private val callback: ImageLoadListener) :
                RequestListener<Drawable> {

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    Handler(Looper.getMainLooper()).post { notifyError(callback, e) }
                    // Returning true marks the failure as handled, so Glide does not pass it on to
                    // the target.
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    Handler(Looper.getMainLooper()).post { notifySuccess(callback, resource) }
                    // Returning false lets Glide still deliver the drawable to its target, so a
                    // view load shows the image as well as notifying the callback.
                    return false
                }

                private fun notifyError(callback: ImageLoadListener, e: GlideException?) {
                    callback.onError(e)
                }

                private fun notifySuccess(callback: ImageLoadListener, drawable: Drawable) {
                    callback.onSuccess(drawable)
                }
            }
        }
    }
}
