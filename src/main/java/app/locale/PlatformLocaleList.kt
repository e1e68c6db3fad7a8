/*
 * Read-only collection of PlatformLocale backed by the list handed to it. Its companion fetches
 * the current list from the shared provider or offers a shared empty one.
 */
package app.locale

class PlatformLocaleList(private val localeList: List<PlatformLocale>) : Collection<PlatformLocale> {
    /**
     * Read once at construction from the list passed in.
     */
    override val size: Int = localeList.size
    override fun contains(element: PlatformLocale): Boolean = localeList.contains(element)
    override fun containsAll(elements: Collection<PlatformLocale>): Boolean = localeList.containsAll(elements)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlatformLocaleList) return false
        // Delegates to list equality, so order matters. Two lists holding the same tags in a
        // different order are unequal.
        if (localeList != other.localeList) return false
        return true
    }
    
    override fun hashCode(): Int = localeList.hashCode()
    override fun isEmpty(): Boolean = localeList.isEmpty()
    override fun iterator(): Iterator<PlatformLocale> = localeList.iterator()
    fun getLocaleAt(i: Int): PlatformLocale = localeList[i]
    override fun toString(): String = "LocaleList(localeList=$localeList)"
    fun getLocaleList(): List<PlatformLocale> = localeList

    companion object {
        /**
         * Asks the provider on every access, with no caching in this class. Any reuse of the
         * returned instance depends on the provider.
         */
        val current: PlatformLocaleList
            get() = LocaleProviderHolder.provider.getLocales()
        val empty: PlatformLocaleList = PlatformLocaleList(emptyList())
    }
}
