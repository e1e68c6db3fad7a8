/*
 * Holds a window rectangle's four edges as immutable ints. It converts to and from an android Rect
 * and provides value equality, hashing and a readable string.
 */
package app.ui.window

import android.graphics.Rect

class WindowBounds(private val left: Int, private val top: Int, private val right: Int, private val bottom: Int) {
    /**
     * Copies the Rect's edges, so later changes to that mutable Rect do not affect this object.
     */
    constructor(rect: Rect) : this(rect.left, rect.top, rect.right, rect.bottom)

    fun toRect(): Rect {
        // Each call returns a new Rect, so callers may change it freely.
        return Rect(left, top, right, bottom)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val that: WindowBounds = other as WindowBounds
        if (left != that.left) return false
        if (top != that.top) return false
        return if (right != that.right) false else bottom == that.bottom
    }

    override fun hashCode(): Int {
        var result: Int = left
        result = 31 * result + top
        result = 31 * result + right
        result = 31 * result + bottom
        return result
    }

    override fun toString(): String {
        // For example, edges 0, 0, 100 and 200 print as "WindowBounds { [0,0,100,200] }".
        return WindowBounds::class.java.simpleName + " { " +
            "[" + left + "," + top + "," + right + "," + bottom + "] }"
    }
}
