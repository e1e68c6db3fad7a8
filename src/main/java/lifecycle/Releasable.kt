package lifecycle

/**
 * Holds callbacks or references that its owner drops with [release] when it goes away.
 */
interface Releasable {
    fun release()
}
