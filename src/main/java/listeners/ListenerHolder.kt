package listeners

/**
 * Something that tells a set of listeners about its work; listeners join and leave through
 * [addListener] and [removeListener].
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
