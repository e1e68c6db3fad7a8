/*
 * Compares values in ascending natural order, and reversed() returns the ReverseNaturalOrder
 * object.
 */
package app.ordering

import java.util.Comparator

object NaturalOrder : Comparator<Comparable<Any?>> {
    override fun compare(x: Comparable<Any?>, y: Comparable<Any?>): Int = x.compareTo(y)

    override fun reversed(): Comparator<Comparable<Any?>> {
        return ReverseNaturalOrder
    }
}
