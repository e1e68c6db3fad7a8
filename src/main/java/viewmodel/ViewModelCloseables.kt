package viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * Holder for [AutoCloseable] resources attached to a ViewModel.
 */
internal class ViewModelCloseables {
    /**
     * Wraps the scope under a fixed key so clear() cancels its context.
     */
    constructor(viewModelScope: CoroutineScope) {
        putCloseable(
            "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY",
            viewModelScope.createScope()
        )
    }
    constructor(viewModelScope: CoroutineScope, vararg closeables: AutoCloseable) {
        putCloseable(
            "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY",
            viewModelScope.createScope()
        )
        closeableSet.addAll(closeables)
    }
    constructor(vararg closeables: AutoCloseable) {
        closeableSet.addAll(closeables)
    }

    constructor()

    /**
     * Property initializers run before any constructor body, so these collections exist when the
     * constructors add to them.
     */
    private val lock = Any()

    @Volatile
    private var isClosed = false
    private val closeablesByKey = LinkedHashMap<String, AutoCloseable>()
    private val closeableSet = LinkedHashSet<AutoCloseable>()

    private fun closeResource(c: AutoCloseable?) {
        if (c == null) return
        try {
            c.close()
        } catch (e: Exception) {
            // Checked failures are rethrown unchecked; one failing close stops the rest of
            // clear().
            throw RuntimeException(e)
        }
    }

    fun addCloseable(closeable: AutoCloseable) {
        // Once cleared, new resources are closed at once instead of stored.
        if (isClosed) {
            closeResource(closeable)
            return
        }

        synchronized(lock) { closeableSet.add(closeable) }
    }

    fun putCloseable(key: String, closeable: AutoCloseable) {
        if (isClosed) {
            closeResource(closeable)
            return
        }

        val oldCloseable: AutoCloseable?
        synchronized(lock) { oldCloseable = closeablesByKey.put(key, closeable) }
        // The replaced closeable is closed outside the lock.
        closeResource(oldCloseable)
    }

    /** Closes all held resources. This call has no effect if clear was already called.  */
    fun clear() {
        if (isClosed) {
            return
        }

        // Set before closing, so anything added from now on is closed immediately rather than
        // kept.
        isClosed = true
        synchronized(lock) {
            for (closeable in closeablesByKey.values) {
                closeResource(closeable)
            }
            for (closeable in closeableSet) {
                closeResource(closeable)
            }
            // Keyed entries stay in the map, so getCloseable still returns them after clear.
            closeableSet.clear()
        }
    }

    /**
     * Returns a closeable with the given key.
     *
     * @param key the key of returned closeable
     * @param <T> type of closeable
     * @return [AutoCloseable] with a given key, null if there is no such closeable
     */
    @Suppress("UNCHECKED_CAST")
    fun <T: AutoCloseable> getCloseable(key: String): T? {
        return synchronized(lock) { closeablesByKey[key] } as? T
    }
}
