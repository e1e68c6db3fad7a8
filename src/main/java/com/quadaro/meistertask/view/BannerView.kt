/*
 * Inflates a header layout into this frame and colors it from XML attributes once, at
 * construction. The companion's bind extension then fills both text views from a BannerState and
 * shows or hides the banner.
 */
package com.quadaro.meistertask.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.ItemHeaderBinding
import com.quadaro.meistertask.AttributeIds

class BannerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    data class BannerState(
        val shouldShow: Boolean = false,
        val labelText: String = "",
        val infoText: String = ""
    )

    /**
     * Declared before the init block so the binding exists when applyAttributes runs.
     */
    private val binding: ItemHeaderBinding = ItemHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val attributes = context.obtainStyledAttributes(attrs, AttributeIds.BANNER_VIEW)
        // A missing attribute yields 0, a fully transparent color.
        val bgColor = attributes.getColor(AttributeIds.BANNER_VIEW_BACKGROUND_COLOR, 0)
        val textColor = attributes.getColor(AttributeIds.BANNER_VIEW_TEXT_COLOR, 0)

        with(binding) {
            contentLayout.setBackgroundColor(bgColor)
            titleView.setTextColor(textColor)
            subtitleView.setTextColor(textColor)
        }
        attributes.recycle()
    }

    companion object BannerStateBinder {
        @JvmStatic
        fun BannerView.bind(bannerState: BannerState) {
            binding.subtitleView.text = bannerState.labelText
            binding.titleView.text = bannerState.infoText
            // GONE rather than INVISIBLE, so a hidden banner takes no layout space.
            visibility = if (bannerState.shouldShow) VISIBLE else GONE
        }
    }
}
