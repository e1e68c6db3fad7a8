/*
 * Calls c on the RecyclerView's recycled view pool, then has TaskDetailAdapter reload the given
 * adapter's content.
 */
package com.quadaro.meistertask.features.task.detail.adapter

import androidx.recyclerview.widget.RecyclerView

internal class SaveNewChecklistOrderAction2(private val recyclerView: RecyclerView, private val adapter: TaskDetailAdapter) : () -> Unit {
    override fun invoke() {
        recyclerView.recycledViewPool.c()
        TaskDetailAdapter.reloadContentOf(adapter)
    }
}
