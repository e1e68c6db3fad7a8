/*
 * Draws a horizontal divider below each visible RecyclerView child, from a fixed left inset to the
 * parent's right padding edge. The drawable is loaded once at construction and, if a color
 * resource is given, mutated and tinted. Drawing runs in onDrawOver, so dividers paint on top of
 * the item views.
 */
package com.quadaro.meistertask.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.DrawableResources

class DividerItemDecoration(
        context: Context,
        @Dimension private val dividerPaddingLeft: Int,
        @ColorRes tintColorRes: Int?
) : RecyclerView.ItemDecoration() {

    /**
     * The !! throws during construction if the divider resource cannot be loaded.
     */
    private var divider: Drawable = ContextCompat.getDrawable(context, DrawableResources.listDivider)!!

    init {
        tintColorRes?.let {
            // mutate() gives this decoration its own drawable state, so the tint does not change
            // other drawables loaded from the same resource.
            val tinted = divider.mutate()
            divider = tinted
            DrawableCompat.setTint(tinted, ContextCompat.getColor(context, it))
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        // The inset is used as an absolute x position and is not added to the parent's left
        // padding.
        val left = dividerPaddingLeft // size margin left
        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            // With a child bottom of 200 px, a bottom margin of 8 px and a divider height of 2 px,
            // the bounds run from y=208 to y=210.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}
