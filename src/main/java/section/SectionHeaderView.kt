/*
 * A section header row that inflates its layout into itself and wires one shared click listener to
 * the role badge, the badge and the add-task button. It hides the upgrade badge when asked.
 * applyBackground then recolors the text and upgrade icon for contrast against the board
 * background. It also sets the header strip's background by position. Each lookup tolerates a
 * missing view, so a layout without a given id leaves that element untouched.
 */
package section

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.model.background.Background
import com.quadaro.meistertask.model.background.SectionColorBackground

/**
 * hideFreeBadge and onClickListener are constructor properties, so they are already set when init
 * calls inflateLayout.
 */
class SectionHeaderView(private val hideFreeBadge: Boolean, context: Context, private val onClickListener: View.OnClickListener?, val attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var contentLayout: LinearLayout? = null

    init {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true, inflate returns the root, so contentLayout is this view itself
        // and the layout params below apply to it.
        contentLayout = inflater.inflate(LayoutIds.sectionHeader, this, true) as LinearLayout
        contentLayout?.layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        // The same listener receives clicks from all three views and must tell them apart, for
        // example by view id.
        val wipRoleBadge: View? = contentLayout?.findViewById(ViewIds.roleBadge)
        wipRoleBadge?.setOnClickListener(onClickListener)
        val badge: View? = contentLayout?.findViewById(ViewIds.badge)
        badge?.setOnClickListener(onClickListener)
        val sectionAddedTaskButton: Button? = contentLayout?.findViewById(ViewIds.sectionAddTaskButton)
        sectionAddedTaskButton?.setOnClickListener(onClickListener)
        val upgradeBadge: View? = contentLayout?.findViewById<View>(ViewIds.upgradeBadge)
        // This depends only on the constructor flag and is never updated afterwards.
        upgradeBadge?.visibility = if (hideFreeBadge) View.GONE else View.VISIBLE
    }

    fun applyBackground(background: Background?, position: Int) {
        // Returns early if inflation did not store a layout.
        val view = contentLayout ?: return

        val rightUserIcon: TextView? = view.findViewById(ViewIds.rightUserIcon)
        val leftText: TextView? = view.findViewById(ViewIds.leftText)
        // The add-task button is read as a TextView, which Button extends, so its text color can
        // be set.
        val rightText: TextView? = view.findViewById(ViewIds.sectionAddTaskButton)
        val dueData: TextView? = view.findViewById(ViewIds.dueData)
        val upgradeIcon: ImageView? = view.findViewById(ViewIds.upgradeIcon)

        // A null background, or a section-color background even if it asks for a light font, takes
        // the dark branch.
        if (background != null && background.useLightFont() && background !is SectionColorBackground) {
            // elements that stand over some picture must have light font color
            val lightFontColor = ContextCompat.getColor(context, ColorResources.lightFont)
            rightUserIcon?.setTextColor(lightFontColor)
            leftText?.setTextColor(lightFontColor)
            dueData?.setTextColor(lightFontColor)
            rightText?.setTextColor(lightFontColor)
            upgradeIcon?.setImageResource(DrawableResources.upgradeIconLight)
        } else {
            // otherwise color of elements etc must be dark
            val darkTextColor = ContextCompat.getColor(context, ColorResources.darkText)
            rightUserIcon?.setTextColor(darkTextColor)
            leftText?.setTextColor(darkTextColor)
            val darkGrayColor = ContextCompat.getColor(context, ColorResources.darkGray)
            dueData?.setTextColor(darkGrayColor)
            rightText?.setTextColor(darkGrayColor)
            upgradeIcon?.setImageResource(DrawableResources.upgradeIconDark)
        }

        val backgroundView: View? = view.findViewById(ViewIds.headerBackground)
        // If the header background is missing or not a LinearLayout, the method stops here, after
        // the colors above were already applied.
        val backgroundLayout = backgroundView as? LinearLayout ?: return

        // A section-color background uses its resource for every position, with no alternation.
        if (background is SectionColorBackground) {
            backgroundLayout.setBackgroundResource(ColorResources.sectionColorBackground)
        } else {
            // alternating 2 background colors for sections' headers
            if (position % 2 == 1) {
                val alternateBackgroundColor = 285212672
                backgroundLayout.setBackgroundColor(alternateBackgroundColor)
            } else {
                backgroundLayout.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }
}
