/*
 * Collects reaction images and popup layout values for a ReactionsConfig, taking sizes and margins
 * from dimension resources read once in the constructor. Images are set directly or loaded from
 * drawable ids; popupGravity can also be reassigned, while the other values keep their defaults.
 * build copies the current values into a new config and rejects an empty image collection, so
 * images must be supplied first.
 */
package com.quadaro.meistertask.view.reaction

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.quadaro.meistertask.DimenResources

class ReactionsConfigBuilder(
    private val context: Context
) {

    private var reactionImages: Collection<ReactionImage> = listOf()

    private var reactionSize = context.resources.getDimensionPixelSize(DimenResources.dimenSmallO)
    private var horizontalMargin = context.resources.getDimensionPixelSize(DimenResources.dimenSmallN)
    private var verticalMargin = context.resources.getDimensionPixelSize(DimenResources.dimenSmallS)
    var popupGravity: PopupGravity = PopupGravity.DEFAULT
    /**
     * Declared after horizontalMargin, so it starts with that already-read pixel value.
     */
    private var popupMargin = horizontalMargin
    private var popupColor = Color.WHITE

    fun setReactionResources(value: IntArray) {
        loadReactionImages(value)
    }

    fun setReactionImages(reactionImages: Collection<ReactionImage>): ReactionsConfigBuilder {
        this.reactionImages = reactionImages
        return this
    }

    /**
     * Every id gets the same scale type; a null drawable fails through the !! with a
     * NullPointerException.
     */
    fun loadReactionImages(res: IntArray, scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER): ReactionsConfigBuilder {
        return setReactionImages(
            res.map {
                ReactionImage(ContextCompat.getDrawable(context, it)!!, scaleType)
            }
        )
    }

    /**
     * Throws IllegalArgumentException while the image collection is still empty.
     */
    fun build(): ReactionsConfig {
        return ReactionsConfig(
            reactionImages.takeIf { it.isNotEmpty() } ?: throw IllegalArgumentException("Empty reactions"),
            reactionSize,
            horizontalMargin,
            verticalMargin,
            popupGravity,
            popupMargin,
            popupColor
        )
    }
}
