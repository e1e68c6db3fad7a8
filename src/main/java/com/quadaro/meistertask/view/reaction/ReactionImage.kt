package com.quadaro.meistertask.view.reaction

import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * One reaction offered by the reaction popup: its drawable and how it is scaled.
 */
data class ReactionImage(
    val image: Drawable,
    val scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
)
