/*
 * Binds the result of a background image fetch onto one ImageView: a loaded drawable is shown, and
 * a failed load shows the fallback drawable.
 */
package com.quadaro.meistertask.features.project.overview.viewmodel

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.quadaro.meistertask.model.background.Background

class BackgroundImageCallback internal constructor(private val view: ImageView) : Background.FetchBackgroundCallback {
    override fun onBackgroundImageLoaded(backgroundImage: Drawable?) {
        // A null drawable is ignored, so the view keeps whatever it showed before.
        if (backgroundImage == null) {
            return
        }

        ProjectDetailViewModel.bindBackground(view, backgroundImage)
    }

    override fun onBackgroundImageLoadFail() {
        ProjectDetailViewModel.bindBackground(view, Background.getFallbackDrawable(view.context))
    }
}
