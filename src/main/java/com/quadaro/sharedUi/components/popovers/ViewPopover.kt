/*
 * Builds a tooltip-style Balloon whose content is an inflated popover layout showing a description
 * and, when one is given, a title. The caller's arrow settings, margin, lifecycle owner and
 * callbacks go into the builder. Colours, corner radius, padding and arrow size are fixed, and the
 * balloon closes on a touch outside it or a click on it.
 */
package com.quadaro.sharedUi.components.popovers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonSizeSpec
import databinding.PopoverBinding
import resources.Colors

fun createPopover(
    context: Context,
    descriptionResourceId: Int,
    titleResourceId: Int? = null,
    arrowOrientation: ArrowOrientation = ArrowOrientation.START,
    arrowPosition: Float = 0.5f,
    arrowPositionRule: ArrowPositionRules = ArrowPositionRules.ALIGN_BALLOON,
    lifecycleOwner: LifecycleOwner? = null,
    margin: Int = 8,
    onBalloonDismiss: ((kotlin.Int?) -> Unit)? = null,
    onOutsideTouch: (() -> Unit)? = null
): Balloon {
    // The layout is inflated without a parent, and its root becomes the balloon's content below,
    // so the texts set here are what the balloon shows.
    val binding = PopoverBinding.inflate(LayoutInflater.from(context))
    // Only a non-null title makes the title view visible; without one, the view keeps the
    // visibility its layout declares.
    if (titleResourceId != null) {
        binding.textPopoverTitle.text = context.getString(titleResourceId)
        binding.textPopoverTitle.visibility = View.VISIBLE
    }
    binding.textPopoverDescription.text = context.getString(descriptionResourceId)

    // The dismiss callback is always invoked with null, so its argument never tells the caller
    // what dismissed the balloon.
    return Balloon.Builder(context)
        .setBackgroundColor(ContextCompat.getColor(context, Colors.tooltip_background))
        .setWidth(BalloonSizeSpec.WRAP)
        .setHeight(BalloonSizeSpec.WRAP)
        .setPaddingHorizontal(12)
        .setMargin(margin)
        .setCornerRadius(6F)
        .setIsVisibleArrow(true)
        .setArrowPosition(arrowPosition)
        .setArrowPositionRules(arrowPositionRule)
        .setArrowSize(18)
        .setArrowOrientation(arrowOrientation)
        .setTextColor(ContextCompat.getColor(context, Colors.tooltip_text))
        .setDismissWhenTouchOutside(true)
        .setDismissWhenClicked(true)
        .setLayout(binding.root)
        .setLifecycleOwner(lifecycleOwner)
        .setOnBalloonOutsideTouchListener { _, _ ->
            onOutsideTouch?.invoke()
        }
        .setDismissWhenClicked(true)
        .setOnBalloonDismissListener { onBalloonDismiss?.invoke(null) }
        .apply { build() }
        .build()
}
