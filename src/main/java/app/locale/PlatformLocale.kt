/*
 * Wraps a java.util.Locale so that identity, hashing and printing all go through its formatted
 * language tag.
 */
package app.locale

import java.util.Locale

class PlatformLocale(private val locale: Locale) {
    
    /**
     * Parses through the shared provider, so an ill-formed tag still yields a PlatformLocale and
     * only logs.
     */
    constructor(languageTag: String) : this(LocaleProviderHolder.provider.parseLocale(languageTag))
    fun getLocale(): Locale = locale
    fun getLanguageTag(): String = LanguageTagFormatter.format(locale)

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is PlatformLocale) {
            return false
        }
        if (this === other) {
            return true
        }
        // Two wrappers with different Locales are equal when they format to the same tag, which
        // keeps equals consistent with hashCode.
        return getLanguageTag() == other.getLanguageTag()
    }
    
    override fun hashCode(): Int {
        return getLanguageTag().hashCode()
    }
    
    override fun toString(): String {
        return getLanguageTag()
    }

    companion object Companion
}
