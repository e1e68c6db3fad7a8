/*
 * Compares values in descending order by swapping the arguments, and reversed() returns
 * NaturalOrder.
 */
package app.ordering

import java.util.Comparator

object ReverseNaturalOrder : Comparator<Comparable<Any?>> {
    override fun compare(x: Comparable<Any?>, y: Comparable<Any?>): Int {
        return y.compareTo(x)
    }

    override fun reversed(): Comparator<Comparable<Any?>> {
        return NaturalOrder
    }
}
