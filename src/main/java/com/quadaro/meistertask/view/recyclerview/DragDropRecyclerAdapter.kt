/*
 * Keeps the row list of a RecyclerView that items can be dragged into, across and out of, plus the
 * one item drawn as dragged. Each edit changes items and then sends the matching notify call. Rows
 * are matched first by equals and then by the subclass's areItemsTheSame, so another instance of
 * the same row is still found. Entering or moving a drag marks the row, exiting removes it, and
 * dropping clears the mark and reports the position. submitList swaps in a whole list and
 * dispatches a DiffUtil diff.
 */
package com.quadaro.meistertask.view.recyclerview

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meisterkit.utils.ErrorReporter

abstract class DragDropRecyclerAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only this class replaces it: remove and move build a changed copy and assign it, and addItem
     * appends in place.
     */
    protected var items: MutableList<T> = mutableListOf()
        private set
    /**
     * Assigning this directly sends no notify call; updateDraggedEntity and clearDraggedEntity
     * also rebind the affected row.
     */
    var dragged: T? = null

    /**
     * Row identity comes from the passed compare, while contents compare with equals, so an equal
     * item is not rebound.
     */
    class DiffCallback<T>(
        private val compare: (T, T) -> Boolean,
        private val oldList: List<T>,
        private val newList: List<T>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return compare(oldList[oldItemPosition], newList[newItemPosition])
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getItemAt(position: Int): T? {
        return items.getOrNull(position)
    }

    fun indexOfItem(item: T?): Int {
        return items.indexOf(item)
    }

    /**
     * Appends at the end and returns false for null or for anything equal or equivalent to a held
     * item, so at most one copy of a row is added.
     */
    fun addItem(storedItem: T?): Boolean {
        if (storedItem == null) return false
        if (items.contains(storedItem) || containsEquivalent(storedItem)) {
            return false
        }
        assertNotInList(items, storedItem, "addItem")
        val success = items.add(storedItem)
        if (success) {
            notifyItemInserted(items.indexOf(storedItem))
        }
        return success
    }

    fun removeItem(item: T?) {
        if (item == null) return
        // The removal is done on a copy, which replaces items only when a match is found.
        val inProgressRemoved = items.toMutableList()
        val existingPosition = inProgressRemoved.indexOf(item)
        if (existingPosition != -1) {
            inProgressRemoved.removeAt(existingPosition)
            items = inProgressRemoved
            dragged = null
            notifyItemRemoved(existingPosition)
        } else {
            // Fall back to an equivalent item held as a different instance
            val equivalentEntity = findEquivalent(inProgressRemoved, item)
            val removedWithEquivalenceId = inProgressRemoved.indexOf(equivalentEntity)
            if (removedWithEquivalenceId != -1) {
                inProgressRemoved.removeAt(removedWithEquivalenceId)
                // Reports through ErrorReporter when a second equivalent row is still present.
                assertNotInList(inProgressRemoved, item, "removeItemWithSameID")
                items = inProgressRemoved
                dragged = null
                notifyItemRemoved(removedWithEquivalenceId)
            }
        }
    }

    fun findPosition(phase: T?): Int {
        if (phase == null) return -1
        return items.indexOf(phase)
    }

    private fun assertNotInList(list: List<T>, item: T, methodPrefix: String) {
        val entityStillInListAfterRemove = list.find { item.areItemsTheSame(it) }
        if (entityStillInListAfterRemove != null) {
            ErrorReporter.report(IllegalStateException("Item is still in list after removeItem: $methodPrefix || $entityStillInListAfterRemove"))
        }
    }

    /**
     * to indexes the list after from has been taken out and must lie in 0..size of that list, or
     * add throws; e.g. [A, B, C] with moveItem(A, 2) gives [B, C, A] and notifyItemMoved(0, 2).
     */
    internal fun moveItem(from: T?, to: Int) {
        if (from == null || to == -1) return
        val inProgressMove = items.toMutableList()
        val fromIndex = inProgressMove.indexOf(from)
        if (fromIndex == -1) {
            // Fall back to an equivalent item held as a different instance
            val equivalentEntity = findEquivalent(inProgressMove, from)
            if (equivalentEntity != null) {
                val removalIndex = inProgressMove.indexOf(equivalentEntity)
                inProgressMove.removeAt(removalIndex)
                assertNotInList(inProgressMove, from, "moveItem - removedWithSameID")
                inProgressMove.add(to, from)
                items = inProgressMove
                notifyItemMoved(removalIndex, to)
            } else {
                assertNotInList(inProgressMove, from, "moveItem - added")
                inProgressMove.add(to, from)
                items = inProgressMove
                notifyItemInserted(to)
            }
        } else {
            inProgressMove.removeAt(fromIndex)
            assertNotInList(inProgressMove, from, "moveItem - removed")
            inProgressMove.add(to, from)
            items = inProgressMove
            notifyItemMoved(fromIndex, to)
        }
    }

    private fun findEquivalent(list: List<T>, item: T): T? {
        // T may be a nullable type, so a null item matches nothing.
        item ?: return null
        return list.find {
            item.areItemsTheSame(it)
        }
    }

    private fun containsEquivalent(item: T): Boolean {
        return findEquivalent(items, item) != null
    }

    abstract fun T.areItemsTheSame(old: T): Boolean

    internal fun updateDraggedEntity(draggedEntity: T?) {
        if (dragged == draggedEntity) return
        dragged = draggedEntity
        // The new dragged item's row is rebound only when this list holds it.
        items.indexOf(draggedEntity)?.takeIf { it >= 0 && it < items.size }?.let { notifyItemChanged(it) }
    }

    internal fun clearDraggedEntity() {
        dragged?.let {
            // The index is taken before the mark is cleared, and dragged is null before the rebind
            // runs.
            val index = items.indexOf(it)
            dragged = null
            if (index >= 0) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * The drag of [item] entered this list: its row (once the list holds it) shows it as dragged.
     */
    fun onItemDragEntered(item: T?) {
        updateDraggedEntity(item)
    }

    /**
     * The drag of [item] moved on to another list: its row leaves this one.
     */
    fun onItemDragExited(item: T?) {
        removeItem(item)
    }

    fun onItemDragMoved(item: T?) {
        updateDraggedEntity(item)
    }

    /**
     * Drops [item] where it stands: returns its index, or -1 when this list does not hold it.
     */
    fun dropItem(item: T?): Int {
        // The position is read before the mark is cleared; clearing changes the mark but not
        // items.
        val index = findPosition(item)
        clearDraggedEntity()
        return index
    }

    /**
     * Marks [item] as the dragged row; null clears the mark.
     */
    fun setPlaceholder(item: T?) {
        if (item == null) clearDraggedEntity() else updateDraggedEntity(item)
    }

    fun submitList(newData: List<T>) {
        val oldData = items
        // items must hold the new data before the diff is dispatched, because the notify calls
        // make the RecyclerView read getItemCount; dragged is left as it was.
        items = newData.toMutableList()
        dispatchDiffUpdates(oldData, newData) { o, o2 -> o.areItemsTheSame(o2) }
    }

    private fun dispatchDiffUpdates(oldList: List<T>, newList: List<T>, compare: (T, T) -> Boolean) {
        val diffCallback = DiffCallback(compare, oldList, newList)
        // The diff is computed on the calling thread.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        diffResult.dispatchUpdatesTo(this)
    }
}
