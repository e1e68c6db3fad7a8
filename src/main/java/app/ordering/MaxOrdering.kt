/*
 * Returns the largest of one or more ints, or the larger of two comparables.
 */
package app.ordering

class MaxOrdering {
	companion object {
		@JvmStatic
		fun maxOfInts(a: Int, vararg b: Int): Int {
			var max = a
			for (i in b) {
				max = Math.max(max, i)
			}
			return max
		}

		@JvmStatic
		fun <T : Comparable<T>> maxOfComparables(a: T, b: T): T {
			// When the two are equal, a is returned.
			if (a < b) {
				return b
			}
			return a
		}
	}
}
