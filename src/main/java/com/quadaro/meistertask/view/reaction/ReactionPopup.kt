package com.quadaro.meistertask.view.reaction

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow

/**
 * The configured reactions in one row, opened by touching the view this popup listens to. The
 * finger is lifted over a reaction to pick it: its position goes to [onReactionSelected], which
 * answers whether the popup closes. Lifting it anywhere else closes the popup.
 */
class ReactionPopup(
    context: Context,
    private val config: ReactionsConfig,
    private val onReactionSelected: (position: Int) -> Boolean,
) : PopupWindow(context), View.OnTouchListener {

    private val row = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        setPadding(config.horizontalMargin, config.verticalMargin, config.horizontalMargin, config.verticalMargin)
        background = GradientDrawable().apply {
            setColor(config.popupColor)
            cornerRadius = (config.reactionSize + 2 * config.verticalMargin) / 2f
        }
        config.reactionImages.forEachIndexed { index, reactionImage ->
            val params = LinearLayout.LayoutParams(config.reactionSize, config.reactionSize)
            if (index > 0) params.marginStart = config.horizontalMargin
            addView(ImageView(context).apply {
                setImageDrawable(reactionImage.image)
                scaleType = reactionImage.scaleType
            }, params)
        }
    }

    init {
        contentView = row
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> if (!isShowing) showAbove(v)
            MotionEvent.ACTION_UP -> {
                val position = reactionAt(event.rawX, event.rawY)
                if (position == -1 || onReactionSelected(position)) dismiss()
            }
            MotionEvent.ACTION_CANCEL -> dismiss()
        }
        return true
    }

    /**
     * Above the touched view, by popupMargin, at its start (DEFAULT) or at the right edge of the
     * screen (SCREEN_RIGHT).
     */
    private fun showAbove(anchor: View) {
        row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val x = when (config.popupGravity) {
            PopupGravity.DEFAULT -> location[0]
            PopupGravity.SCREEN_RIGHT -> anchor.rootView.width - row.measuredWidth - config.popupMargin
        }
        val y = location[1] - row.measuredHeight - config.popupMargin
        showAtLocation(anchor, Gravity.NO_GRAVITY, maxOf(0, x), maxOf(0, y))
    }

    /** Position of the reaction under the screen point, -1 when there is none. */
    private fun reactionAt(rawX: Float, rawY: Float): Int {
        if (!isShowing) return -1
        val location = IntArray(2)
        for (index in 0 until row.childCount) {
            val child = row.getChildAt(index)
            child.getLocationOnScreen(location)
            if (rawX >= location[0] && rawX < location[0] + child.width &&
                rawY >= location[1] && rawY < location[1] + child.height
            ) {
                return index
            }
        }
        return -1
    }
}
