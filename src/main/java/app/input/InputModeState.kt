/*
 * Holds the current input mode in Compose state, so composables reading mode recompose when
 * setMode replaces it.
 */
package app.input

import androidx.compose.runtime.mutableStateOf

internal class InputModeState(
    mode: InputMode,
    private val onChange: (InputMode) -> Boolean,
) : InputModeSource {
    private val state = mutableStateOf(mode)
    override val mode: InputMode
        get() = state.value

    fun setMode(mode: InputMode) {
        state.value = mode
    }

}
