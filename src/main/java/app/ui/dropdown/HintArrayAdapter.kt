/*
 * Adapts a list of SpinnerItem entries for a Spinner, each shown as a title with an icon. A
 * non-null hint is added to the caller's list as its last entry. Because getCount hides that last
 * entry whenever more than one exists, the hint is shown only when it is the sole entry. The
 * closed view and the dropdown rows are both built by createItemView. It inflates a new row on
 * each call and picks the icon from the item's fields in a fixed order.
 */
package app.ui.dropdown

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.DimenResources
import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.view.BindingAdapters

/**
 * A spinner adapter that displays a hint.
 */
class HintArrayAdapter(
    context: Context,
    items: ArrayList<SpinnerItem>,
    private val hint: String?,
) : ArrayAdapter<SpinnerItem>(context, LayoutIds.spinnerItem, ViewIds.spinnerTitle, items) {
    /**
     * Applied to all four sides only for icons drawn from a resource ID with a background color.
     */
    private var dropdownPadding: Int = context.resources.getDimensionPixelSize(DimenResources.spinnerIconPadding)

    init {
        if (hint != null) {
            // Added after ArrayAdapter took the list, so the hint lands at the end of the same
            // list the adapter reads.
            items.add(SpinnerItem(hint, DrawableResources.hintIcon, null, null))
        }
    }

    /** Hides the last entry, where the hint is placed, once there is more than one entry. */
    override fun getCount(): Int {
        val count = super.getCount()
        // For example, 3 items plus the hint give 4, so 3 are reported. The hint alone gives 1 and
        // stays visible.
        return if (count > 1) count - 1 else count
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        createItemView(position, convertView, parent)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        createItemView(position, convertView, parent)

    private fun createItemView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item: SpinnerItem? = getItem(position)
        // convertView is ignored, so every call inflates a new row.
        val view: View? = LayoutInflater.from(this.context).inflate(LayoutIds.spinnerItem, parent, false)
        val titleView: TextView? = view?.findViewById(ViewIds.spinnerTitle)
        titleView?.text = item?.title

        // With a single entry only the hint is shown, so its title gets a lighter color.
        if (count == 1 && titleView != null) {
            titleView.setTextColor(ContextCompat.getColor(context.applicationContext, ColorResources.hintText))
        }

        val iconView: ImageView? = view?.findViewById(ViewIds.spinnerIcon)
        // mutate keeps the color change from reaching other views that share this drawable's
        // state.
        val drawable: GradientDrawable? = iconView?.background?.mutate() as? GradientDrawable
        // A set icon wins. Otherwise a resource ID with a color is used, and the default icon
        // applies only when neither is set.
        if (item?.icon != null) {
            // Set a new icon
            iconView?.let {
                BindingAdapters.setIcon(it, item.icon)
            }
        } else if (item?.resourceId != null && item.backgroundColor != null) {
            // Set a new image resource ID and background color.
            drawable?.setColor(item.backgroundColor)
            // SRC_IN paints the image's opaque pixels white over the colored background.
            iconView?.setColorFilter(PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN))
            iconView?.apply {
                setPadding(dropdownPadding, dropdownPadding, dropdownPadding, dropdownPadding)
                setImageResource(item.resourceId)
            }
        } else if (iconView != null) {
            // Set a default icon.
            iconView.setImageResource(DrawableResources.defaultIcon)
        }

        return view!!
    }
}
