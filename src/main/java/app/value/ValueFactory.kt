/*
 * Creates a StringValue from the given string without any checks.
 */
package app.value

object ValueFactory {

    fun of(name: String): StringValue {
        return StringValue(name)
    }

}
