package com.quadaro.sharedUi.theme

import androidx.compose.runtime.staticCompositionLocalOf
import Y.v_2
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * A read with no provider above it gets a fresh Typography() with these defaults. Being static,
 * providing a different value recomposes everything below the provider.
 */
val LocalTypography = staticCompositionLocalOf { Typography() }

/**
 * headlineLarge, headlineMedium, headlineSmall and bodyLarge set no letterSpacing, so TextStyle's
 * unspecified default applies. headlineSmall and bodyRegular share size 17 and line height 22 and
 * differ only in weight and letterSpacing.
 */
class Typography(
    val headlineBig: TextStyle = TextStyle(
        fontWeight = FontWeight.c.d(),
        fontSize = v_2.f(28),
        lineHeight = v_2.f(34),
        letterSpacing = v_2.d(0.36)
    ),
    val headlineLarge: TextStyle = TextStyle(
        fontSize = v_2.f(22),
        fontWeight = FontWeight.c.c(),
        lineHeight = v_2.f(28)
    ),
    val headlineMedium: TextStyle = TextStyle(
        fontSize = v_2.f(20),
        fontWeight = FontWeight.c.d(),
        lineHeight = v_2.f(27)
    ),
    val headlineSmall: TextStyle = TextStyle(
        fontSize = v_2.f(17),
        fontWeight = FontWeight.c.d(),
        lineHeight = v_2.f(22)
    ),
    val bodyLarge: TextStyle = TextStyle(
        fontSize = v_2.f(16),
        fontWeight = FontWeight.c.b(),
        lineHeight = v_2.f(24),
        letterSpacing = v_2.d(0.5)
    ),
    val bodyRegular: TextStyle = TextStyle(
        fontSize = v_2.f(17),
        fontWeight = FontWeight.c.c(),
        lineHeight = v_2.f(22),
        letterSpacing = v_2.d(0.41)
    ),
    val bodyMedium: TextStyle = TextStyle(
        fontSize = v_2.f(14),
        fontWeight = FontWeight.c.c(),
        lineHeight = v_2.f(20),
        letterSpacing = v_2.d(0.25)
    ),
    val bodySmall: TextStyle = TextStyle(
        fontSize = v_2.f(12),
        fontWeight = FontWeight.c.c(),
        lineHeight = v_2.f(13),
        letterSpacing = v_2.d(0.05)
    )
) {
    /**
     * Checks all eight styles. A new constructor field needs a matching line here and in hashCode.
     */
    override fun equals(other: Any?): Boolean {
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
     * Folds the same eight styles in the same order as equals, so equal objects always produce
     * equal hashes.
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
