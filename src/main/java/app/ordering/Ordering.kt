package app.ordering

import java.util.Comparator

/**
 * Static helpers for building comparators and comparing values.
 */
class Ordering {
    companion object {
        /**
         * Returns a [java.util.Comparator] that orders elements by the given selectors, in order.
         */
        @JvmStatic
        fun <T> compareByAll(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {
            return kotlin.comparisons.compareBy(*selectors)
        }

        /**
         * Compares two comparable values.
         */
        @JvmStatic
        fun <T : Comparable<T>?> compareValues(a: T, b: T): Int {
            return kotlin.comparisons.compareValues(a, b)
        }

        /**
         * Returns a comparator that compares Comparable objects in natural order.
         */
        @JvmStatic
        fun <T : Comparable<T>> naturalOrder(): Comparator<T> {
            return kotlin.comparisons.naturalOrder()
        }

        /**
         * The first value is required, so there is always a result; maxOfInts(3) is 3,
         * maxOfInts(3, 7, 5) is 7.
         */
        @JvmStatic
        fun maxOfInts(a: Int, vararg b: Int): Int {
            return MaxOrdering.maxOfInts(a, *b)
        }

        /**
         * When a and b compare equal, a is returned.
         */
        @JvmStatic
        fun <T : Comparable<T>> maxOfComparables(a: T, b: T): T {
            return MaxOrdering.maxOfComparables(a, b)
        }
    }
}
