/*
 * Calls loadMore when a list backed by a LinearLayoutManager scrolls near its end, then waits
 * until the item count grows before calling it again.
 */
package com.quadaro.meistertask.features.task.detail.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener : RecyclerView.OnScrollListener() {
    private var previousTotalItemCount = 0
    private var loading = true

    fun reset() {
        previousTotalItemCount = 0
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val visibleItemCount: Int = recyclerView.childCount
        val totalItemCount: Int = recyclerView.layoutManager?.itemCount ?: 0
        // Holds the last visible position. With 50 items, 10 children and last visible 36, the
        // check 50 - 10 <= 36 + 5 is true and triggers loadMore.
        val firstVisibleItem: Int = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

        // An item count larger than the recorded one ends the loading state.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + 5) {
            // End has been reached
            loadMore()
            loading = true
        }
    }

    abstract fun loadMore()
}
