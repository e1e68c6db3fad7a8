/*
 * A Glide-backed singleton implementation of ImageLoader. forContext and forView wrap a Glide
 * RequestManager scoped to that context or view in a GlideRequestFactory, which starts a
 * DrawableRequest from a resource id or URL. Each chained call on a DrawableRequest replaces its
 * RequestBuilder with the builder Glide returns, while size and roundedCorners collect into a
 * separate RequestOptions that is applied only by into or intoView. Both of those terminal calls
 * start the load and then drop the builder.
 */
package com.quadaro.meistertask.util.image

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.quadaro.meisterkit.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object GlideImageLoader : ImageLoader {
    override fun forContext(context: Context): GlideRequestFactory {
        return GlideRequestFactory(Glide.with(context))
    }

    override fun forView(view: View): GlideRequestFactory {
        return GlideRequestFactory(Glide.with(view))
    }

    /**
     * Glide requires memory clearing on the main thread and disk clearing off it, hence the two
     * dispatchers in this order. A failure is logged, not rethrown, and if clearing memory throws,
     * the disk cache is left untouched.
     */
    override suspend fun clearMemory(context: Context) {
        val glide = Glide.get(context)
        try {
            withContext(Dispatchers.Main) {
                glide.clearMemory()
            }
            withContext(Dispatchers.IO) {
                glide.clearDiskCache()
            }
        } catch (e: Exception) {
            Logger.error("exception when clearing glide memory | " + e.message)
        }
    }

    /**
     * Silences the lint warning for the ignored return values of the requestOptions calls in
     * roundedCorners and size.
     */
    @SuppressLint("CheckResult")
    class GlideRequestFactory(private val requestManager: RequestManager) : ImageLoader.ImageRequestFactory {
        override fun loadResource(res: Int): DrawableRequest {
            return DrawableRequest(requestManager.load(res), null)
        }

        override fun loadUrl(url: String): DrawableRequest {
            return DrawableRequest(requestManager.load(url), url)
        }

        class DrawableRequest(
            private var requestBuilder: RequestBuilder<Drawable>?,
            private val url: String?
        ) : ImageLoader.ImageRequest {
            /**
             * Collects the size and corner transform separately from the builder; it is merged in
             * only when the request is started.
             */
            private val requestOptions: RequestOptions = RequestOptions()

            /**
             * Once the builder is null, every chained call and any second into or intoView does
             * nothing, because they all use safe calls on it.
             */
            private fun release() {
                requestBuilder = null
            }

            override fun placeholder(drawable: Drawable): ImageLoader.ImageRequest {
                requestBuilder = requestBuilder?.placeholder(drawable)
                return this
            }

            override fun circleCrop(): DrawableRequest {
                requestBuilder = requestBuilder?.circleCrop()
                return this
            }

            override fun priority(priority: Priority): ImageLoader.ImageRequest {
                // Maps the app's own Priority one-to-one onto Glide's priority values; for
                // example, LOW becomes Glide's LOW.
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

            override fun roundedCorners(radius: Int): DrawableRequest {
                // The transform is not applied to the builder yet; it takes effect when into or
                // intoView applies requestOptions.
                requestOptions.transform(RoundedCorners(radius))
                return this
            }

            override fun noAnimation(): ImageLoader.ImageRequest {
                requestBuilder = requestBuilder?.dontAnimate()
                return this
            }

            override fun size(width: Int, height: Int): ImageLoader.ImageRequest {
                // Glide loads at exactly this width and height in pixels instead of the target
                // view's size.
                requestOptions.override(width, height)
                return this
            }

            /**
             * With a null imageView, submit() starts the load with no view target, so the result
             * arrives only through the callback. The builder is dropped afterwards whether or not
             * a load was started.
             */
            override fun into(imageView: ImageView?, callback: ImageCallback) {
                requestBuilder?.listener(CallbackRequestListener(callback))
                    ?.apply(requestOptions)
                    ?.run {
                        if (imageView != null) {
                            this.into(imageView)
                        } else {
                            this.submit()
                        }
                    }
                release()
            }

            override fun centerInside(): DrawableRequest {
                requestBuilder = requestBuilder?.centerInside()
                return this
            }

            override fun centerCrop(): ImageLoader.ImageRequest {
                requestBuilder = requestBuilder?.centerCrop()
                return this
            }

            /**
             * Unlike into, no listener is attached here, so the caller is not told whether the
             * load succeeded.
             */
            override fun intoView(imageView: ImageView) {
                requestBuilder = requestBuilder?.apply(requestOptions)
                requestBuilder?.into(imageView)
                release()
            }


            /**
             * Posts both outcomes to the main looper, so the callback runs on the main thread
             * whichever thread Glide reports from.
             */
            class CallbackRequestListener(private val callback: ImageCallback) : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    Handler(Looper.getMainLooper()).post { callback.onSuccess(resource) }
                    // Returning false lets Glide go on to set the drawable on the target as usual.
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    Handler(Looper.getMainLooper()).post { callback.onError(e) }
                    // Returning true tells Glide the failure is handled, so the target's own
                    // failure handling is not called.
                    return true
                }
            }
        }
    }
}
