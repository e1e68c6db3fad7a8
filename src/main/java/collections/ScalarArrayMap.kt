package collections

import java.util.ConcurrentModificationException

/**
 * Array-backed map that keeps its entries sorted by key hash code, optimized for memory use.
 *
 * [ScalarArrayMap] is not thread-safe. Only one thread at a time should be in
 * an implementation method. Calling any method, even getters, is not safe if
 * another thread is mutating the map.
 */
class ScalarArrayMap<K, V>(capacity: Int = 0) {

    private var hashes: IntArray
    /**
     * Keys and values are interleaved: the key of entry i is at 2i and its value at 2i + 1, so
     * this array is twice the size of hashes.
     */
    private var array: Array<Any?>
    private var size: Int = 0

    init {
        if (capacity == 0) {
            // The shared empty arrays are never written to, because put copies them before its
            // first insert.
            hashes = EMPTY_INTS
            array = EMPTY_OBJECTS
        } else {
            hashes = IntArray(capacity)
            array = Array<Any?>(capacity shl 1) { null }
        }
        size = 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // A foreign map can throw on lookups with a key type it does not accept; that case counts
        // as unequal.
        try {
            when (other) {
                is ScalarArrayMap<*, *> -> {
                    if (size != other.size) {
                        return false
                    }

                    for (i in 0 until size) {
                        val key: K = keyAt(i)
                        val mine: V? = valueAt(i)
                        @Suppress("UNCHECKED_CAST")
                        val theirs: V? = (other as ScalarArrayMap<K, V>).get(key)
                        if (mine == null) {
                            // A null value only matches if the other map really holds the key with
                            // null, not if the key is absent.
                            if (theirs != null || !other.containsKey(key)) {
                                return false
                            }
                        } else if (mine != theirs) {
                            return false
                        }
                    }
                }

                is Map<*, *> -> {
                    if (size != other.size) {
                        return false
                    }

                    for (i in 0 until size) {
                        val key: K = keyAt(i)
                        val mine: V = valueAt(i)
                        @Suppress("UNCHECKED_CAST")
                        val theirs: V? = other[key] as V?
                        if (mine == null) {
                            if (theirs != null || !other.containsKey(key)) {
                                return false
                            }
                        } else if (mine != theirs) {
                            return false
                        }
                    }
                }

                else -> {
                    return false
                }
            }
        } catch (ignored: NullPointerException) {
            return false
        } catch (ignored: ClassCastException) {
            return false
        }

        return true
    }

    /**
     * Return `true` if the collection contains an entry with the given key.
     */
    fun containsKey(key: K): Boolean {
        return indexOf(key) >= 0
    }

    /**
     * Return the value corresponding to a particular key.
     */
    operator fun get(key: K): V? {
        val index: Int = indexOf(key)
        @Suppress("UNCHECKED_CAST")
        return if (index >= 0) array[(index shl 1) + 1] as V? else null
    }

    /**
     * Perform a [binarySearch] on [hashes] given the [hash]
     * and look for the matching [key] among the entries with that hash.
     */
    protected fun indexOfHashed(key: Any?, hash: Int): Int {
        val N = size

        if (N == 0) {
            return -1
        }

        // Hashes are sorted, so equal hashes sit next to each other, but the search may land
        // anywhere inside that run.
        var index: Int = hashes.binarySearch(N, hash)

        // If the index is < 0, no entry has this hash.
        if (index < 0) {
            return index
        }

        // If the key at the returned index matches, that's what we want.
        if (key == array[index shl 1]) {
            return index
        }

        // Search for a matching key after the index.
        var end: Int = index + 1
        while (end < N && hashes[end] == hash) {
            if (key == array[end shl 1]) return end
            end++
        }

        // Search for a matching key before the index.
        var i: Int = index - 1
        while (i >= 0 && hashes[i] == hash) {
            if (key == array[i shl 1]) return i
            i--
        }

        // Key not found -- return negative value indicating where a
        // new entry for this key should go.  We use the end of the
        // hash chain to reduce the number of array entries that will
        // need to be copied when inserting.
        return end.inv()
    }

    /**
     * Returns the index of a key in the object.
     */
    fun indexOf(key: Any?): Int {
        return if (key == null) {
            indexOfNull()
        } else indexOfHashed(key, key.hashCode())
    }

    protected fun indexOfNull(): Int {
        val N = size

        // Start with the hash code.
        if (N == 0) {
            return -1
        }
        // Null keys are stored with hash 0, which they share with non-null keys whose hashCode is
        // 0.
        var index = hashes.binarySearch(N, 0)

        // If the index is less than zero, no hash code match was found.
        if (index < 0) {
            return index
        }

        // When the hash code equals zero, this had better be a null key
        // to match.
        if (array[index shl 1] == null) {
            return index
        }

        // Search for a matching null key after the index.
        var end = index + 1
        while (end < N && hashes[end] == 0) {
            if (array[end shl 1] == null) return end
            end++
        }

        // Search for a null before the index.
        var i = index - 1
        while (i >= 0 && hashes[i] == 0) {
            if (array[i shl 1] == null) return i
            i--
        }

        return end.inv()
    }

    /**
     * Return `true` if the object has no entries in it.
     */
    fun isEmpty(): Boolean {
        return size <= 0
    }

    /**
     * Return the key at an index.
     */
    fun keyAt(index: Int): K {
        @Suppress("UNCHECKED_CAST")
        return array[index shl 1] as K
    }

    /**
     * Add a new value to the object.
     * @param key The key to insert into the object.
     * @param value The value to add in the map
     * @return the previous value associated with the specified key,
     * or `null` if there was no mapping for the key.
     */
    fun put(key: K, value: V): V? {
        val osize: Int = size
        val hash: Int
        var index: Int
        if (key == null) {
            hash = 0
            index = indexOfNull()
        } else {
            hash = key.hashCode()
            index = indexOfHashed(key, hash)
        }
        if (index >= 0) {
            val valueIndex = (index shl 1) + 1
            @Suppress("UNCHECKED_CAST")
            val old = array[valueIndex] as V?
            array[valueIndex] = value
            return old
        }
        index = index.inv()
        // Growth: a size of 0 to 3 grows to 4, 4 to 7 grows to 8, and from 8 on by half, so 8
        // becomes 12.
        if (osize >= hashes.size) {
            val n = if (osize >= 8) {
                osize + (osize shr 1)
            } else if (osize >= 4) {
                8
            } else {
                4
            }
            hashes = hashes.copyOf(n)
            array = array.copyOf(n shl 1)
            // A size change during the copy means another thread mutated the map.
            if (osize != size) {
                throw ConcurrentModificationException()
            }
        }
        // Shifts the hashes and the key/value pairs one slot right to open a gap at index.
        if (index < osize) {
            hashes.copyInto(
                destination = hashes,
                destinationOffset = index + 1,
                startIndex = index,
                endIndex = osize
            )
            array.copyInto(
                destination = array,
                destinationOffset = (index + 1) shl 1,
                startIndex = index shl 1,
                endIndex = size shl 1
            )
        }
        if (osize != size || index >= hashes.size) {
            throw ConcurrentModificationException()
        }
        hashes[index] = hash
        array[index shl 1] = key
        array[(index shl 1) + 1] = value
        size++
        return null
    }

    override fun hashCode(): Int {
        val hashes = hashes
        val array = array
        var result = 0
        var i = 0
        var v = 1
        val s = size
        while (i < s) {
            val value = array[v]
            // Follows the java.util.Map contract: the sum over entries of key hash xor value hash,
            // with null counting as 0.
            result += (value?.hashCode() ?: 0) xor hashes[i]
            i++
            v += 2
        }
        return result
    }

    /**
     * Return the value at an index.
     */
    fun valueAt(index: Int): V {
        @Suppress("UNCHECKED_CAST")
        return array[(index shl 1) + 1] as V
    }

    override fun toString(): String {
        if (isEmpty()) {
            return "{}"
        }
        // Pre-sizes the builder at about 28 characters per entry.
        return buildString((size * 28)) {
            append('{')
            for (i in 0 until size) {
                if (i > 0) {
                    append(',')
                    append(' ')
                }
                val key = keyAt(i)
                // Printing the map itself in place would recurse without end.
                if (key !== this) {
                    append(key)
                } else {
                    append("(this Map)")
                }
                append('=')
                val value = valueAt(i)
                if (value !== this) {
                    append(value)
                } else {
                    append("(this Map)")
                }
            }
            append('}')
        }
    }
}
