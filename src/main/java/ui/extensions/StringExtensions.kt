/*
 * Parses a ratio such as "16:9" into width over height, here 16f / 9f ≈ 1.78.
 */
package ui.extensions

fun String.parseAspectRatio(): Float {
    val aspectRatioValues = split(":")
    return (
        aspectRatioValues[0].toInt()
            .toFloat() / aspectRatioValues[1].toInt().toFloat()
        )
}
