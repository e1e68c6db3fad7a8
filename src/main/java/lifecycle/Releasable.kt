package lifecycle

/**
 * Something that holds on to a screen (callbacks, launchers) and lets go of it when asked.
 */
interface Releasable {
    fun release()
}
