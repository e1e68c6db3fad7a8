package com.quadaro.sharedUi.theme

import androidx.compose.runtime.staticCompositionLocalOf
import Y.h_2
import t.f_2
import t.g_2

/**
 * A read with no provider above it gets a fresh Shapes() with the default radii. Being static,
 * providing a new value recomposes the whole subtree rather than only its readers.
 */
val LocalShapes = staticCompositionLocalOf { Shapes() }

class Shapes(
    val none: f_2 = g_2.c(h_2.k(0)),
    val extraSmall: f_2 = g_2.c(h_2.k(4)),
    val small: f_2 = g_2.c(h_2.k(8)),
    val medium: f_2 = g_2.c(h_2.k(12)),
    val large: f_2 = g_2.c(h_2.k(16)),
    val extraLarge: f_2 = g_2.c(h_2.k(28)),
    val full: f_2 = g_2.c(h_2.k(100))
) {
    /**
     * Compares every field. Any field added to the constructor must also be added here and to
     * hashCode.
     */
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
     * Combines the fields in the same order as equals, so equal instances always hash the same.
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
