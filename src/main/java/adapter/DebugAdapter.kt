/*
 * Shows a list of strings in a RecyclerView, one simple_list_item_1 text row per string, and shows
 * nothing until updateItems is first called.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The log lines of the debug screen, one text row each.
 */
class DebugAdapter : RecyclerView.Adapter<DebugAdapter.LineHolder>() {

    private var items: List<String> = emptyList()

    class LineHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun updateItems(items: List<String>) {
        // The list is stored by reference, so the caller should pass a new list rather than change
        // this one later.
        this.items = items
        // No diff is computed, so every row rebinds on each update.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineHolder =
        LineHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView,
        )

    override fun onBindViewHolder(holder: LineHolder, position: Int) {
        holder.text.text = items[position]
    }
}
