package collections

internal val EMPTY_INTS: IntArray = IntArray(0)

internal val EMPTY_OBJECTS: Array<Any?> = Array<Any?>(0) { null }

/**
 * Optimized int binary search.
 *
 * @return the index if it is present in the array or the insertion point:
 * `-insertionPoint-1` if the value is not in the array.
 */
internal fun IntArray.binarySearch(size: Int, value: Int): Int {
    var i = 0
    var j = size - 1
    while (i <= j) {
        // Infix ushr binds looser than +, so this is (i + j) ushr 1; the unsigned shift keeps the
        // midpoint correct even if the sum overflows.
        val k = i + j ushr 1
        when {
            this[k] < value -> i = k + 1
            this[k] > value -> j = k - 1
            else -> return k
        }
    }
    // Encodes the insertion point as -i - 1. For [1, 3, 5] and value 4 the result is -3.
    return i.inv()
}
