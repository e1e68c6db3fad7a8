/*
 * Holds the display state for one backdrop cell and supplies the data-binding adapters that draw
 * its thumbnail and selection frame. bindBackground clears the view and tags it with the
 * background. It then either sets a local image resource at once or starts an asynchronous fetch.
 * The fetch callback compares the view's tag before drawing, so a recycled view does not show a
 * stale image. bindSelected sets or removes the view's background drawable according to the flag.
 */
package app.viewmodel

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.databinding.BaseObservable
import androidx.databinding.BindingAdapter
import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.model.background.Background
import com.quadaro.meistertask.model.background.LocalImageBackground
import com.quadaro.meistertask.util.BitmapUtils
import com.quadaro.shared.util.MeistertaskLoginManager

class BackdropItemViewModel(
    val background: Background,
    val isSelected: Boolean,
    val isUploading: Boolean,
) : BaseObservable() {
    /**
     * True only when the background is marked pro and the login manager reports the user is not
     * pro; it is recomputed on every read.
     */
    val isProRestricted: Boolean
        get() = (background.isPro && !MeistertaskLoginManager.isUserPro())

    val isLocked: Boolean
        get() = false

    companion object {

        private class BackgroundImageCallback(
            private val imageView: ImageView
        ) : Background.FetchBackgroundCallback {
            // The background this fetch was started for, as tagged on the view by bindBackground.
            private val expectedTag: Any? = imageView.tag

            override fun onBackgroundImageLoaded(drawable: Drawable?) {
                // The view was rebound to another item while the fetch was running.
                if (imageView.tag !== expectedTag) return
                // Bitmap drawables become the image content; any other drawable, including null,
                // is set as the view's background instead.
                if (drawable is BitmapDrawable) {
                    val bitmap: Bitmap? = BitmapUtils.toBitmap(drawable)
                    imageView.setImageBitmap(bitmap)

                } else {
                    imageView.background=drawable
                }
            }
            override fun onBackgroundImageLoadFail() {
            }
        }

        @BindingAdapter("bg")
        @JvmStatic
        fun bindBackground(imageView: ImageView, background: Background?) {
            // A null background leaves the view exactly as it was, including its old tag.
            if (background == null) return
            // The image and background are cleared first so the previous item's picture does not
            // stay visible while a new fetch runs.
            imageView.setImageBitmap(null)
            imageView.setImageDrawable(null)
            imageView.background = null
            // The tag must be set before the callback is built, because the callback captures it
            // when it is constructed.
            imageView.tag = background

            if (background is LocalImageBackground){
                imageView.setImageResource(background.getImageId(imageView.context, Background.DrawableSize.thumb))
            } else {
                background.getDrawable(imageView.context, Background.DrawableSize.thumb, BackgroundImageCallback(imageView))
            }

        }

        @BindingAdapter("isSelected")
        @JvmStatic
        fun bindSelected(view: View, isSelected: Boolean) {
            // An unselected view has its background removed entirely rather than replaced.
            if (isSelected) {
                view.setBackgroundResource(DrawableResources.ic_drawable_smoo)
            } else {
                view.background = null
            }
        }
    }

}
