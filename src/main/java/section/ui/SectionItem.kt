/*
 * Exposes one Section to a data-binding layout, reading name, icon and color from it on each
 * access and passing the section to the callback on click. The imageRes/color binding adapter
 * tints the background with the section color and draws the icon in white.
 */
package section.ui

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.databinding.BaseObservable
import androidx.databinding.BindingAdapter
import com.quadaro.meistertask.util.extension.colorValue
import com.quadaro.meistertask.util.extension.indicatorColor
import com.quadaro.shared.model.Section

class SectionItem(
    private val section: Section,
    private val onSectionSelected: (Section) -> Unit
) : BaseObservable() {

    /**
     * A null section name is shown as an empty string.
     */
    val name: String
        get() = section.name ?: ""

    val iconRes: Int
        get() = section.indicatorColor()

    val color: Int
        get() = section.colorValue()

    fun onClick(view: View) {
        onSectionSelected(section)
    }

    companion object {

        @JvmStatic
        @BindingAdapter("imageRes", "color")
        fun bindIcon(imageView: ImageView, imageRes: Int, color: Int) {
            applyIcon(imageView, imageRes, color)
        }

        private fun applyIcon(
            imageView: ImageView,
            imageRes: Int,
            color: Int
        ) {
            // Update background
            imageView.background.apply {
                setColorFilter(
                    color,
                    PorterDuff.Mode.SRC_ATOP
                )
            }.run {
                // Clearing and then reassigning the same tinted drawable forces the view to take
                // it up again; the view must already have a background, since the filter is
                // applied to it directly.
                imageView.background = null
                imageView.background = this
            }

            // Update icon
            ViewCompat.setElevation(imageView, 5f)
            // SRC_IN keeps only the icon's shape and fills it white, so any colors in the image
            // resource itself are replaced.
            imageView.setColorFilter(PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN))
            imageView.setImageResource(imageRes)
        }
    }
}
