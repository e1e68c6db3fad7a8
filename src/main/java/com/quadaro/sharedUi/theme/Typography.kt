/*
 * Defines the app's text-style scale and exposes it through a composition local. Headlines run
 * from 28 sp down to 17 sp and body styles from 17 sp down to 12 sp. Equality, hashing and
 * toString are hand-written over all eight styles, so it behaves like a value without offering a
 * generated copy.
 */
package com.quadaro.sharedUi.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * As with the other theme locals, readers without a provider get a default instance, and replacing
 * the provided value recomposes the whole subtree.
 */
val LocalTypography = staticCompositionLocalOf { Typography() }

/**
 * The styles leave font family and colour unspecified, so those must come from elsewhere. Line
 * height is absolute, so headlineBig, for example, leaves 34 − 28 = 6 sp of leading.
 */
class Typography(
    val headlineBig: TextStyle = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 28.sp,
        lineHeight = 34.sp,
        letterSpacing = 0.36.sp
    ),
    val headlineLarge: TextStyle = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 28.sp
    ),
    val headlineMedium: TextStyle = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 27.sp
    ),
    val headlineSmall: TextStyle = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 22.sp
    ),
    val bodyLarge: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 24.sp,
        letterSpacing = 0.5.sp
    ),
    val bodyRegular: TextStyle = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 22.sp,
        letterSpacing = 0.41.sp
    ),
    val bodyMedium: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 20.sp,
        letterSpacing = 0.25.sp
    ),
    val bodySmall: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 13.sp,
        letterSpacing = 0.05.sp
    )
) {
    override fun equals(other: Any?): Boolean {
        // The identity check skips the eight TextStyle comparisons when an instance is compared
        // with itself.
        if (this === other) return true
        if (other !is Typography) return false

        if (headlineBig != other.headlineBig) return false
        if (headlineLarge != other.headlineLarge) return false
        if (headlineMedium != other.headlineMedium) return false
        if (headlineSmall != other.headlineSmall) return false
        if (bodyLarge != other.bodyLarge) return false
        if (bodyRegular != other.bodyRegular) return false
        if (bodyMedium != other.bodyMedium) return false
        if (bodySmall != other.bodySmall) return false

        return true
    }

    /**
     * Folds the styles in declaration order with the usual 31 multiplier, and because equals
     * compares every one of these fields, equal scales always hash alike.
     */
    override fun hashCode(): Int {
        var result = headlineBig.hashCode()
        result = 31 * result + headlineLarge.hashCode()
        result = 31 * result + headlineMedium.hashCode()
        result = 31 * result + headlineSmall.hashCode()
        result = 31 * result + bodyLarge.hashCode()
        result = 31 * result + bodyRegular.hashCode()
        result = 31 * result + bodyMedium.hashCode()
        result = 31 * result + bodySmall.hashCode()
        return result
    }

    override fun toString(): String =
        "Typography(headlineBig=$headlineBig, headlineLarge=$headlineLarge, headlineMedium=$headlineMedium" +
            ", headlineSmall=$headlineSmall, bodyLarge=$bodyLarge, bodyRegular=$bodyRegular" +
            ", bodyMedium=$bodyMedium, bodySmall=$bodySmall)"
}
