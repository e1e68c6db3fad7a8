/*
 * Typed Int input mode with Touch and Keyboard constants; any other value prints as Error.
 */
package app.input

@JvmInline
value class InputMode(private val value: Int) {
    override fun toString(): String = when (this) {
        Touch -> "Touch"
        Keyboard -> "Keyboard"
        else -> "Error"
    }

    companion object {
        val Touch = InputMode(1)
        val Keyboard = InputMode(2)
    }
}
