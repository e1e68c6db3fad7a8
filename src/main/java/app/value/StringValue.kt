/*
 * Wraps a string as a ValueHolder whose toString returns that string unchanged.
 */
package app.value

data class StringValue(override val value: String) : ValueHolder {

    override fun toString(): String {
        return value
    }

}
