package listeners

/**
 * Keeps the listeners of one source; the source notifies each of [listeners] in turn.
 */
interface ListenerHolder<T> {
    val listeners: MutableSet<T>

    fun addListener(listener: T) {
        listeners.add(listener)
    }

    fun removeListener(listener: T) {
        listeners.remove(listener)
    }
}
