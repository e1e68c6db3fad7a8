package com.quadaro.shared.util.extensions

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.quadaro.meistertask.ColorResources
import com.quadaro.shared.model.Pin

/**
 * The pin's colour as an ARGB int: its hex value, or the default pin colour when it has none.
 */
fun Pin.color(context: Context): Int =
    if (color.isBlank()) ContextCompat.getColor(context, ColorResources.defaultPinColor) else Color.parseColor("#$color")
