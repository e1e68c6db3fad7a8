/*
 * Lists icons grouped under headers and spacers, with one selected icon drawn in a given color.
 * setData supplies the rows, and each row's type field picks its view type: 1 for a header, 2 for
 * an icon and 3 for a spacer. Binding records the adapter position of the selected icon. A click
 * uses that position to redraw the old row, then redraws the new one and reports a VectorIcon to
 * the listener.
 */
package app.ui.icons

import app.icon.VectorIcon
import app.icons.IconListItem
import app.projectlist.viewholder.BaseViewHolder
import app.projectlist.viewholder.PlainViewHolder
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.R
import app.databinding.SelectableEntityBinding as AdapterIconBinding
import app.databinding.ViewModelListItemBinding
import com.quadaro.meistertask.model.HeaderItem
import com.quadaro.meistertask.util.extension.indicatorIconColor
import com.quadaro.meistertask.view.adapter.viewmodels.HeaderItemViewModel

class SectionIconListAdapter(
    iconId: Int, colorInt: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var onIconSelectedListener: ((VectorIcon) -> Unit)? = null
    private var sections = emptyList<IconListItem>()
    private var color: Int = colorInt
    private var selectedIcon: Int = iconId
    /**
     * Adapter position of the selected icon as last bound; stays -1 until a selected icon row is
     * bound.
     */
    private var selectedPosition: Int = -1

    init {
        // Stable ids here are the row positions, as returned by getItemId.
        setHasStableIds(true)
    }

    private fun onIconClickInternal(iconId: Int, iconResId: Int, view: View) {
        selectIcon(iconId, iconResId)
    }

    private fun selectIcon(iconID: Int, iconResId: Int) {
        if (selectedIcon != iconID) {
            // The selected position is only recorded again when the new row is bound, so
            // selectedPosition still points at the old row here.
            val prevIndex: Int = selectedPosition
            selectedIcon = iconID
            notifyItemChanged(prevIndex) // old selection cleared
            val newIndex: Int = sections.indexOfFirst { it.id == iconID }
            // If no row has the new id, only the old row is redrawn, but the listener is still
            // called.
            if (newIndex != -1) {
                notifyItemChanged(newIndex) // new selection set
            }
            // The second argument is the item's id and the first is the icon resource from
            // indicatorIconColor, as the click handler in onBindViewHolder passes them.
            onIconSelectedListener?.invoke(
                VectorIcon(iconResId, iconID, color)
            )
        }
    }

    override fun getItemCount(): Int {
        return sections.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int = sections[position].type

    fun setOnIconSelectedListener(listener: ((VectorIcon) -> Unit)?) {
        onIconSelectedListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<IconListItem>) {
        // An empty current list counts as the first load, so an insert animation runs: setting 20
        // rows inserts positions 0 to 19. Any later list replaces everything.
        val isFirstDataSet: Boolean = sections.isEmpty()
        this.sections = data
        if (isFirstDataSet) {
            notifyItemRangeInserted(0, data.size)
        } else {
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Spacer rows use PlainViewHolder and have nothing to bind, so they return here.
        val viewHolder = holder as? BaseViewHolder ?: return

        // The when checks the binding's type, so each branch uses it as that binding class.
        when (viewHolder.binding) {
            is ViewModelListItemBinding -> {
                viewHolder.binding.viewModel = HeaderItemViewModel(
                    null,
                    HeaderItem(sections[position].title, false)
                )
                viewHolder.binding.executePendingBindings()
            }
            is AdapterIconBinding -> {
                val iconResId: Int = sections[position].id
                // Comparing the row id with selectedIcon marks the row as selected, whatever
                // position it had before.
                val isSelected: Boolean = selectedIcon == iconResId

                if (isSelected) selectedPosition = viewHolder.bindingAdapterPosition

                val indicatorIconRes: Int = indicatorIconColor(iconResId)

                viewHolder.binding.isSelected = isSelected
                viewHolder.binding.setOnClickListener { v ->
                    onIconClickInternal(iconResId, indicatorIconRes, v)
                }
                viewHolder.binding.entity = IconListItem(
                    2,
                    indicatorIconRes,
                    this.color)
                viewHolder.binding.executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than 1, 2 or 3 throws IllegalArgumentException.
        val viewHolder: RecyclerView.ViewHolder = when (viewType) {
            1 -> {
                val textBinding = ViewModelListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BaseViewHolder(textBinding)
            }

            2 -> {
                // Inflated from adapter_icon through DataBindingUtil and typed as
                // AdapterIconBinding, unlike the header row, which uses its binding's own inflate.
                val iconBinding: AdapterIconBinding =
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.adapter_icon,
                        parent,
                        false
                    )

                BaseViewHolder(iconBinding)
            }

            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_section_spacer, parent, false)
                // Inflating with the parent gives the view RecyclerView.LayoutParams, which
                // extends MarginLayoutParams, so the cast holds for the RecyclerView parent passed
                // here. Only the top margin is replaced.
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                // push the item down by the section spacing
                val dimensionPixelSize = parent.context.resources
                    .getDimensionPixelSize(R.dimen.section_icon_top_margin)
                params.setMargins(params.leftMargin, dimensionPixelSize, params.rightMargin, params.bottomMargin)
                view.layoutParams = params
                PlainViewHolder(view)
            }

            else -> throw IllegalArgumentException("Wrong viewType: $viewType for SectionIconListAdapter!")
        }

        return viewHolder
    }
}
