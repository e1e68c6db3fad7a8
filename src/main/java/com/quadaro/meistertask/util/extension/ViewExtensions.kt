package com.quadaro.meistertask.util.extension

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.MenuItem
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.IntRange
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import java.util.Locale

/**
 * A small extension to make adaption of styling easier and reduce boilerplate code.
 *
 * Loads a ColorStatList with the given color resource id
 */
fun Context.getColorStateListCompat(@ColorRes colorRes: Int): ColorStateList? = ContextCompat.getColorStateList(this, colorRes)

/**
 * A small extension that makes icon tinting with themed colors easier.
 */
fun MenuItem.setIconTint(context: Context, @ColorRes colorRes: Int) {
    // Menu items without an icon are left untouched.
    icon ?: return
    iconTintList = context.getColorStateListCompat(colorRes)
}

/**
 * typeface is limited to 0 or 1, that is Typeface.NORMAL or Typeface.BOLD.
 */
fun EditText.setUppercaseHint(@StringRes stringId: Int, @DimenRes fontSize: Int, @IntRange(from = 0, to = 1) typeface: Int = Typeface.BOLD) {
    // Uppercasing follows the device's default locale rules.
    val text = context.getString(stringId).uppercase(Locale.getDefault())
    val textSize = resources.getDimensionPixelSize(fontSize)

    hint = SpannableString(text).apply {
        setSpan(StyleSpan(typeface), 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Passing false makes the size absolute pixels, matching getDimensionPixelSize. Both spans
        // cover the whole hint.
        setSpan(AbsoluteSizeSpan(textSize, false), 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}
