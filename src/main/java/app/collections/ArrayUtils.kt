package app.collections

/**
 * Helpers for sorted primitive arrays and array sizing.
 */
object ArrayUtils {

    @JvmField
    val EMPTY_INTS = intArrayOf()
    @JvmField
    val EMPTY_LONGS = longArrayOf()
    @JvmField
    val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

    /**
     * Returns the first (2^i - 12) for i in 4..31 that holds need. For example, 100 gives 116 and
     * 30 gives 52.
     */
    fun idealByteArraySize(need: Int): Int {
        for (i in 4 until 32) {
            val value = (1 shl i) - 12
            if (need <= value) {
                return value
            }
        }

        return need
    }

    /**
     * Rounds in bytes, then divides back. For example, need 10 is 40 bytes, which rounds to 52,
     * giving 13 ints.
     */
    fun idealIntArraySize(need: Int): Int {
        return idealByteArraySize(need * 4) / 4
    }

    /**
     * Same rounding in 8-byte units. For example, need 10 is 80 bytes, which rounds to 116, giving
     * 14 longs.
     */
    fun idealLongArraySize(need: Int): Int {
        return idealByteArraySize(need * 8) / 8
    }

    /**
     * Structural equality that accepts null on either side.
     */
    fun equal(a: Any?, b: Any?): Boolean {
        return a == b
    }

    /**
     * Searches the first `size` elements of the sorted `array` for `value`.
     * @param array The array to search
     * @param size the number of elements to consider
     * @param value The value to search for
     * @return The index where value was found, or the bitwise complement of its insertion point
     */
    fun binarySearchInt(array: IntArray, size: Int, value: Int): Int {
        var lo = 0
        // With size 0, hi is -1 and the loop is skipped, so -1 (insertion point 0) is returned.
        // Only indices below size are read.
        var hi = size - 1

        while (lo <= hi) {
            val mid = (lo + hi) ushr 1 //Use shift right because lo + hi could overflow
            val midVal = array[mid]

            if (midVal < value) {
                lo = mid + 1
            } else if (midVal > value) {
                hi = mid - 1
            } else {
                return mid  // value found
            }
        }

        // lo is the insertion point. inv() keeps every miss negative, so point 3 gives -4.
        return lo.inv()  // value not present
    }

    /**
     * Searches the first `size` elements of the sorted `array` for `value`.
     * @param array The array to search
     * @param size the number of elements to consider
     * @param value The value to search for
     * @return The index where value was found, or the bitwise complement of its insertion point
     */
    fun binarySearchLong(array: LongArray, size: Int, value: Long): Int {
        var lo = 0
        var hi = size - 1

        while (lo <= hi) {
            val mid = (lo + hi) ushr 1 //Use shift right because lo + hi could overflow
            val midVal = array[mid]

            if (midVal < value) {
                lo = mid + 1
            } else if (midVal > value) {
                hi = mid - 1
            } else {
                return mid  // value found
            }
        }

        // Same complement rule as binarySearchInt, so a negative result always means a miss.
        return lo.inv()  // value not present
    }

}
