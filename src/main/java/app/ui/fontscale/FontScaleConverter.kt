package app.ui.fontscale

import androidx.compose.ui.unit.fontscaling.FontScaleConverter as ScaleConverter
import androidx.compose.ui.unit.fontscaling.MathUtils
import kotlin.math.abs
import kotlin.math.sign

/**
 * Converter that can interpolate between arrays of sp and dp float values.
 *
 * @property fromSpValues sp values to convert to dp values
 * @property toDpValues dp values to convert to sp values, this array contains the same number of
 * elements as [fromSpValues]
 */
class FontScaleConverter(private val fromSpValues: FloatArray, private val toDpValues: FloatArray) : ScaleConverter {

    companion object {
        /**
         * Linearly interpolates between sourceValues to targetValues given the sourceValue.
         */
        private fun interpolate(
            sourceValue: Float,
            sourceValues: FloatArray,
            targetValues: FloatArray,
        ): Float {
            // Works on the magnitude and reapplies the sign at the end, so f(-x) == -f(x).
            val x: Float = abs(sourceValue)
            val sign: Float = sign(sourceValue)

            // first attempt to perform a binary search for an exact match, this short-circuits
            // the interpolation calculation
            val exactValueIdx: Int = sourceValues.binarySearch(x)
            val y: Float
            if (exactValueIdx >= 0) {
                y = targetValues[exactValueIdx]
            } else {
                // we don't have an exact (x, y) mapping from x -> sp,
                // get index of first value that is > x
                val insertionPointIdx: Int = -(exactValueIdx + 1)
                // binarySearch returns -(insertionPoint) - 1 on a miss; e.g. -3 gives insertion
                // point 2, so x lies between indices 1 and 2.
                val leftIndex: Int = insertionPointIdx - 1
                val rightIndex: Int = insertionPointIdx

                // Past the last entry, scale by the last ratio; e.g. last pair (100, 200) and
                // input 150 give 300. The signed input is used directly, and a zero x0 avoids
                // dividing by zero.
                if (leftIndex >= sourceValues.size - 1) {
                    // sourceValue > last (right) sourceValue, just use the last (x, y) to calculate m
                    // the slope, essentially just linear interpolation, maintain current sp -> dp ratio
                    val x0: Float = sourceValues[sourceValues.size - 1]
                    val y0: Float = targetValues[sourceValues.size - 1]
                    if (x0 == 0f) return 0f
                    return sourceValue * (y0 / x0)
                } else if (leftIndex == -1) {
                    // sourceValue < first (left) sourceValue, interpolate between (0, 0) and the
                    // first (x, y)
                    val x1: Float = sourceValues[0]
                    val y1: Float = targetValues[0]
                    // Below the first entry, follow the line from the origin; e.g. first pair (8,
                    // 16) and x = 4 give 8.
                    y = MathUtils.constrainedMap(0f, y1, 0f, x1, x)
                } else {
                    val x0: Float = sourceValues[leftIndex]
                    val x1: Float = sourceValues[rightIndex]
                    val y0: Float = targetValues[leftIndex]
                    val y1: Float = targetValues[rightIndex]
                    // linearly interpolate
                    y =
                        MathUtils.constrainedMap(y0, y1, x0, x1, x)
                }
            }
            return y * sign
        }
    }

    /**
     * Arrays compare by identity, so equality is decided by their contents.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false

        return other.fromSpValues.contentEquals(fromSpValues) &&
            other.toDpValues.contentEquals(toDpValues)
    }

    /**
     * Uses content hashes so equal converters hash alike.
     */
    override fun hashCode(): Int {
        var result: Int = fromSpValues.contentHashCode()
        result = result * 31 + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        val fromSp: String = fromSpValues.contentToString()
        val toDp: String = toDpValues.contentToString()
        return "FontScaleConverter{" +
            "fromSpValues=" + fromSp +
            ", toDpValues=" + toDp +
            "}"
    }

    /**
     * Both arrays must be sorted ascending for the binary search; only their lengths are checked
     * here.
     */
    init {
        if (fromSpValues.size != toDpValues.size || fromSpValues.isEmpty()) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    /**
     * The inverse lookup just swaps the roles of the two arrays.
     */
    override fun convertDpToSp(dp: Float): Float {
        return interpolate(dp, toDpValues, fromSpValues)
    }

    override fun convertSpToDp(sp: Float): Float {
        return interpolate(sp, fromSpValues, toDpValues)
    }
}
