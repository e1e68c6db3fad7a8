/*
 * Badge-styled variant of LabelView that swaps in badge-specific height, text size and background
 * resource ids, and places its margins on the top, right, bottom and end sides while leaving the
 * left side at zero.
 */
package com.quadaro.meistertask.view

import android.content.Context
import android.view.ViewGroup
import com.quadaro.meistertask.R

open class LabelBadgeView(context: Context) : LabelView(context) {
    override fun getLabelHeight(): Int = R.dimen.label_badge_height

    override fun getTextSizeDimen(): Int = R.dimen.label_badge_text_size

    override fun getBackgroundDrawable(): Int = R.drawable.label_badge_background

    override fun setMargins(layoutParams: ViewGroup.MarginLayoutParams?) {
        layoutParams?.setMargins(0, margin, margin, margin)
        layoutParams?.marginEnd = margin
    }

}
