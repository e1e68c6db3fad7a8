/*
 * Lists CustomFieldType rows with a ListAdapter, which diffs each submitted list through
 * createDiffCallback so only changed rows rebind. A tap on a row passes that row's type to a
 * single optional listener, and release clears it.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.util.extension.createDiffCallback
import com.quadaro.shared.model.CustomFieldType

/**
 * The project's custom field types, one row with the type's name each; a tap reports the type.
 */
class CustomFieldTypesAdapter : ListAdapter<CustomFieldType, CustomFieldTypesAdapter.ViewHolder>(createDiffCallback()) {

    /**
     * Nullable, so a tap before a listener is set or after release does nothing.
     */
    private var onItemClickListener: ((CustomFieldType?) -> Unit)? = null

    fun setOnItemClickListener(listener: ((CustomFieldType?) -> Unit)?) {
        onItemClickListener = listener
    }

    /** Drops the click listener, so the adapter no longer holds the screen. */
    fun release() {
        onItemClickListener = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.viewEntity, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val type = getItem(position)
        holder.name.text = type.name
        // The listener is read when the tap happens, not when the row binds, so setting or
        // clearing it later also affects rows already on screen.
        holder.itemView.setOnClickListener { onItemClickListener?.invoke(type) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws if the inflated layout has no such view, so a wrong layout fails
         * when the row is created rather than later.
         */
        val name: TextView = ViewCompat.requireViewById(view, ViewIds.customFieldTypeName)
    }
}
