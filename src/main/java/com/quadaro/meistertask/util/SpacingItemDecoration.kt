/*
 * Gives each RecyclerView item the same offset on all four sides. When disableSpacingForLastItem
 * is set, the last two adapter positions get no offset instead. The secondary constructor converts
 * a dimension resource to pixels.
 */
package com.quadaro.meistertask.util

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
        private val itemOffset: Int,
        private val disableSpacingForLastItem: Boolean = false
) : RecyclerView.ItemDecoration() {

    constructor(
            context: Context,
            @DimenRes itemOffsetId: Int,
            disableSpacingForLastItem: Boolean
    ) : this(
            context.resources.getDimensionPixelSize(itemOffsetId),
            disableSpacingForLastItem
    )

    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // This is RecyclerView.NO_POSITION (-1) for a view that has no adapter position.
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter

        // With 10 items, positions 9 and 8 get empty offsets. With 1 item, itemCount - 2 is -1, so
        // a view with no position also matches.
        if ((disableSpacingForLastItem && adapter != null
                        && position == adapter.itemCount - 1)
                || (disableSpacingForLastItem && adapter != null
                        && position == adapter.itemCount - 2)
        ) {
            outRect.setEmpty()
            return
        }

        // An offset of 8 gives each item 8 px on every side, so adjacent items end up 16 px apart.
        outRect.set(itemOffset, itemOffset, itemOffset, itemOffset)
    }
}
