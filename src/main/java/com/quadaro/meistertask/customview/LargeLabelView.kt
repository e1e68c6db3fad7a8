/*
 * Supplies LabelView with larger resource IDs for label height, text size and background, and sets
 * this variant's margins.
 */
package com.quadaro.meistertask.customview

import android.content.Context
import android.view.ViewGroup
import com.quadaro.meistertask.R

class LargeLabelView(context: Context) : LabelView(context) {
    override fun getLabelHeight(): Int = R.dimen.task_label_large_height

    override fun getTextSizeDimen(): Int = R.dimen.font_size_small

    override fun getBackgroundDrawable(): Int = R.drawable.bg_label_large

    override fun setMargins(layoutParams: ViewGroup.MarginLayoutParams?) {
        // Left margin is zero and the other sides get mLabelMargin; marginEnd is also set, and
        // null params leave everything unchanged.
        layoutParams?.setMargins(0, mLabelMargin, mLabelMargin, mLabelMargin)
        layoutParams?.marginEnd = mLabelMargin
    }
}
