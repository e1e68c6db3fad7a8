/*
 * Banner view that inflates its layout into itself, takes its colours from the BannerView
 * styleable attributes, and is driven from data binding through a bannerState attribute. Colours
 * are set once at construction, while text and visibility change each time the adapter receives a
 * new BannerState.
 */
package com.quadaro.meistertask.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.text.bold
import androidx.databinding.BindingAdapter
import com.quadaro.meistertask.R
import databinding.MtBannerBinding

class MTBannerView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {

    private val binding = MtBannerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initStylesAttributes(context, attributeSet)
    }

    private fun initStylesAttributes(context: Context, attrs: AttributeSet?) {
        val typeArray =
            context.obtainStyledAttributes(attrs, R.styleable.BannerView, 0, 0)
        // Both colours fall back to 0 when the attribute is absent from the layout.
        val bannerBackgroundColor = typeArray.getColor(R.styleable.BannerView_bannerBackgroundColor, 0)
        val bannerTextColor = typeArray.getColor(R.styleable.BannerView_bannerTextColor, 0)

        with(binding) {
            setBackgroundColor(bannerBackgroundColor)
            label.setTextColor(bannerTextColor)
        }

        // Recycled only after both colours are read, since the TypedArray must not be used
        // afterwards.
        typeArray.recycle()
    }

    data class BannerState(
        val shouldShow: Boolean = false,
        val labelText: String = "",
        val infoText: String = ""
    )

    companion object {
        @JvmStatic
        @BindingAdapter("bannerState")
        fun MTBannerView.bind(bannerState: BannerState) {
            // Builds a bold label, one space, then the info text. For example, labelText "Note"
            // and infoText "Read only" give "Note Read only" with only "Note" bold.
            val sb = SpannableStringBuilder()
                .bold { append(bannerState.labelText) }.append(" ").append(bannerState.infoText)
            binding.label.setText(sb)
            // Uses GONE rather than INVISIBLE, so a hidden banner takes no layout space.
            visibility = bannerState.shouldShow.run {
                if (this) View.VISIBLE
                else View.GONE
            }
        }
    }
}
