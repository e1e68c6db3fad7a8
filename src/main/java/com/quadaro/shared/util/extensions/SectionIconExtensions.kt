package com.quadaro.shared.util.extensions

import android.graphics.Color
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.ui.icon.Icon
import com.quadaro.shared.model.ui.icon.VectorIcon
import com.quadaro.shared.util.VectorIconMapping

/**
 * The section's indicator drawn as its vector icon in the section's colour (none without one).
 */
fun Section.toSectionIcon(): Icon =
    VectorIcon(
        drawableRes = VectorIconMapping.instance.getIconResource(indicator),
        iconMappingId = indicator,
        iconColor = colorHex?.let { Color.parseColor("#$it") },
    )
