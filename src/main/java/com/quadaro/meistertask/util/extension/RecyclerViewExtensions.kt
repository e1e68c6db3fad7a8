package com.quadaro.meistertask.util.extension

import androidx.recyclerview.widget.RecyclerView

/**
 * Notifies an item change only when the position lies within the adapter's current item range.
 */
fun RecyclerView.Adapter<*>.notifyItemChangedSafely(position: Int) {
    // Out-of-range positions, such as -1 or itemCount, are ignored without notifying.
    if (position < itemCount && position >= 0) {
        notifyItemChanged(position)
    }
}
