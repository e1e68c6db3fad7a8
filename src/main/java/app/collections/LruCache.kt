package app.collections

/**
 * A map kept in access order: reads and writes move an entry to the end,
 * so iteration starts with the least recently used entry. Nothing is evicted automatically.
 *
 * @param initialCapacity initial capacity of the backing map
 * @param loadFactor load factor of the backing map
 */
class LruCache<K : Any, V : Any>(initialCapacity: Int, loadFactor: Float) {

    /**
     * The true flag selects access order, so get and put both move an entry to the end. entries()
     * then starts with the least recently used one.
     */
    private val cache = LinkedHashMap<K, V>(initialCapacity, loadFactor, true)

    fun get(key: K): V? {
        return cache[key]
    }

    fun entries(): MutableSet<MutableMap.MutableEntry<K, V>> {
        return cache.entries
    }

    fun isEmpty(): Boolean {
        return cache.isEmpty()
    }

    fun put(key: K, value: V): V? {
        return cache.put(key, value)
    }

    fun remove(key: K): V? {
        return cache.remove(key)
    }

}
