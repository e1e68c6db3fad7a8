/*
 * Shows a short row of selectable icons followed by an add entry, and tracks one selected icon and
 * the color used to draw the icons. The icon ids come from VectorIconMapping when the adapter is
 * built. setSelectedIcon can move an icon to the front, and clicks select an icon and report it to
 * the listener. The last visible position always raises the add callback instead of showing an
 * icon.
 */
package app.ui.icons

import app.icons.IconListItem
import app.projectlist.viewholder.BaseViewHolder
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.quadaro.meistertask.R
import app.databinding.SelectableEntityBinding as AdapterIconBinding
import com.quadaro.meistertask.util.extension.indicatorIconColor
import com.quadaro.shared.util.VectorIconMapping
import kotlin.math.min

class IconPickerAdapter(
    private val defaultColor: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var onIconSelectedListener: ((Int) -> Unit)? = null
    private var onAddClickListener: (() -> Unit)? = null
    private val icons = VectorIconMapping.instance.getIconIds().toMutableList()
    /**
     * -1 means no icon is selected; hasSelection and clearSelection rely on this value.
     */
    private var selectedIcon: Int = -1
    private var selectedColor: Int = defaultColor

    private fun onAddClick(view: View) {
        onAddClickListener?.invoke()
    }

    private fun onIconClick(iconId: Int, view: View) {
        selectIcon(iconId)
    }

    val hasSelection: Boolean
        get() = selectedIcon != -1

    /**
     * Clicks never reorder the list, and the listener is called even when the clicked icon was
     * already selected.
     */
    private fun selectIcon(iconId: Int) {
        setSelectedIcon(iconId, false)
        onIconSelectedListener?.invoke(iconId)
    }

    /**
     * At most ten rows, and the last row is the add entry. With 30 icons, only icons[0] to
     * icons[8] are shown and icons[9] is hidden behind the add entry.
     */
    override fun getItemCount(): Int {
        return min(10, icons.size)
    }

    override fun getItemId(position: Int): Long {
        return icons[position].toLong()
    }

    fun clearSelection() {
        // The index is taken before the reset, since looking up -1 afterwards would no longer find
        // the row to redraw.
        val position: Int = icons.indexOf(selectedIcon)
        selectedIcon = -1
        selectedColor = defaultColor
        if (position != -1) {
            notifyItemChanged(position)
        }
    }

    fun setSelectedColor(color: Int) {
        selectedColor = color
        // notify that the currently selected item has changed to trigger a color change
        notifyItemChanged(icons.indexOf(selectedIcon))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder is a BaseViewHolder around AdapterIconBinding, as onCreateViewHolder
        // builds it.
        val itemBinding: ViewBinding = (holder as BaseViewHolder).binding
        val binding = itemBinding as AdapterIconBinding
        // the last visible item is the entry that triggers the add action
        if (position == itemCount - 1) {
            val context: Context = holder.itemView.context
            binding.entity = IconListItem(
                2,
                R.drawable.ic_add,
                ContextCompat.getColor(context, R.color.add_icon_background),
                null
            )
            // The add entry is drawn in the selected style. Its tint is set after
            // executePendingBindings, so it is applied once the binding's pending values have run.
            binding.isSelected = true
            binding.executePendingBindings()
            binding.iconView.imageTintList = ContextCompat.getColorStateList(context, R.color.add_icon_tint)
            binding.setOnClickListener { onAddClick(it) }
        } else {
            val iconId: Int = icons[position]
            val isSelected: Boolean = selectedIcon == iconId
            val indicatorIconRes: Int = indicatorIconColor(iconId)

            binding.entity = IconListItem(
                2,
                indicatorIconRes,
                selectedColor,
                null
            )
            binding.isSelected = isSelected
            binding.setOnClickListener { onIconClick(iconId, it) }
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AdapterIconBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BaseViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedIcon(iconId: Int, asFirst: Boolean) {
        // Reselecting the current icon does nothing, not even a reorder.
        if (iconId != selectedIcon) {
            if (asFirst) {
                // keep the list size: drop the first entry when the icon was not in the list yet
                if (!icons.remove(iconId)) {
                    icons.removeAt(0);
                }
                icons.add(0, iconId)
            }
            selectedIcon = iconId
            // notify that the dataset has changed
            this.notifyDataSetChanged()
        }
    }

    fun setOnIconSelectedListener(listener: ((Int) -> Unit)?) {
        onIconSelectedListener = listener
    }

    fun setOnAddClickListener(listener: (() -> Unit)?) {
        onAddClickListener = listener
    }
}
