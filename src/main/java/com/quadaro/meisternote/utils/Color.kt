/*
 * Defines colour constants and maps eleven of them to integer ids by their position in
 * paletteOrder, so reordering that list changes what the ids mean.
 */
package com.quadaro.meisternote.utils

enum class Color {
    Default,
    Grey1000,
    Grey900,
    Grey800,
    Grey700,
    Grey600,
    Grey500,
    Grey400,
    Grey300,
    Grey200,
    Grey100,
    White,
    Black,
    Blue,
    Sky,
    Navy,
    Turquoise,
    Green,
    Grass,
    Yellow,
    Banana,
    Orange,
    Red,
    Pink,
    Purple;

    companion object {
        private val paletteOrder: List<Color> = listOf(
            Default,
            Red,
            Orange,
            Yellow,
            Grass,
            Green,
            Turquoise,
            Blue,
            Navy,
            Purple,
            Pink,
        )

        /**
         * A null or out-of-range id gives Default: fromId(2) is Orange and fromId(20) is Default.
         */
        fun fromId(id: Int?): Color = if (id != null) paletteOrder.getOrNull(id) ?: Default else Default

        /**
         * Colours outside the palette, such as Grey100, give -1, and null gives 0.
         */
        fun indexOf(color: Color?): Int = paletteOrder.indexOf(color ?: Default)
    }
}
