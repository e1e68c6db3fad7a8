package app.input

/** Where the current input mode (touch or keyboard) is read. */
interface InputModeSource {
    val mode: InputMode
}
