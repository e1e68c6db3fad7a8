/*
 * Defines the app's corner-shape scale, from square to fully rounded, and exposes it through a
 * composition local. Equals, hashCode and toString are written by hand over all seven fields, so
 * two scales with equal shapes compare equal as a data class would, but there is no generated
 * copy.
 */
package com.quadaro.sharedUi.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * Readers outside any provider get the default scale.
 */
val LocalShapes = staticCompositionLocalOf { Shapes() }

/**
 * A 100 dp radius fully rounds the ends of any component whose shorter side is at most 200 dp.
 */
class Shapes(
    val none: RoundedCornerShape = RoundedCornerShape(0.dp),
    val extraSmall: RoundedCornerShape = RoundedCornerShape(4.dp),
    val small: RoundedCornerShape = RoundedCornerShape(8.dp),
    val medium: RoundedCornerShape = RoundedCornerShape(12.dp),
    val large: RoundedCornerShape = RoundedCornerShape(16.dp),
    val extraLarge: RoundedCornerShape = RoundedCornerShape(28.dp),
    val full: RoundedCornerShape = RoundedCornerShape(100.dp)
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Shapes) return false

        if (none != other.none) return false
        if (extraSmall != other.extraSmall) return false
        if (small != other.small) return false
        if (medium != other.medium) return false
        if (large != other.large) return false
        if (extraLarge != other.extraLarge) return false
        if (full != other.full) return false

        return true
    }

    /**
     * Each step multiplies by 31 before adding the next field, so field order changes the result,
     * and equal scales always hash alike because equals checks the same fields.
     */
    override fun hashCode(): Int {
        var result = none.hashCode()
        result = 31 * result + extraSmall.hashCode()
        result = 31 * result + small.hashCode()
        result = 31 * result + medium.hashCode()
        result = 31 * result + large.hashCode()
        result = 31 * result + extraLarge.hashCode()
        result = 31 * result + full.hashCode()
        return result
    }

    override fun toString(): String =
        "Shapes(none=$none, extraSmall=$extraSmall, small=$small, medium=$medium, large=$large" +
            ", extraLarge=$extraLarge, full=$full)"
}
