/*
 * Case of SizeSpec holding an optional scale range and count range.
 */
package app.sizing

class PairSizeValues protected constructor() : SizeSpec() {
    val scaleRange: Pair<Float, Float>? = null
    val countRange: Pair<Int, Int>? = null
}
