/*
 * Declares a read-only string value, which StringValue implements.
 */
package app.value

interface ValueHolder {
    val value: String
}
