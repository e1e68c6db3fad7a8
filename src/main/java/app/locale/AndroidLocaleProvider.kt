/*
 * Converts Android's default locale list into a PlatformLocaleList and language tags into Locales.
 * getLocales wraps every platform Locale and keeps the wrapped list together with the LocaleList
 * it came from, both guarded by one lock.
 */
package app.locale

import android.os.LocaleList
import android.util.Log
import java.util.Locale

class AndroidLocaleProvider : LocaleProvider {

    private var cachedLocaleList: LocaleList? = null
    /**
     * Written only together with cachedLocaleList inside the lock, so the pair describes the same
     * platform list.
     */
    private var cachedLocales: PlatformLocaleList? = null
    private val lock = Any()
    override fun getLocales(): PlatformLocaleList {
        val platformLocales: LocaleList = LocaleList.getDefault()
        return synchronized(lock) {
            var cached: PlatformLocaleList? = cachedLocales
            // The check uses identity, not equality. A different LocaleList object with matching
            // locales still rebuilds the wrapper, while the same object returns the previously
            // built instance.
            if (cached == null || platformLocales !== cachedLocaleList) {
                val localeList: MutableList<PlatformLocale> = ArrayList(platformLocales.size())
                for (index in 0 until platformLocales.size()) {
                    localeList.add(PlatformLocale(platformLocales.get(index)))
                }
                cached = PlatformLocaleList(localeList)
                cachedLocaleList = platformLocales
                cachedLocales = cached
            }
            cached
        }
    }

    override fun parseLocale(languageTag: String): Locale {
        val locale: Locale = Locale.forLanguageTag(languageTag)

        // There could be cases where locale can't be found for the given
        // language tags. If the resolved language by the system is undetermined
        // log an error.
        if (locale.toLanguageTag() == "und") {
            // This only logs. The undetermined Locale is still returned, and the literal tag "und"
            // also triggers the message.
            Log.e(
                LocaleLogTag.getTag(),
                "The language tag $languageTag is not well-formed. Locale is resolved to Undetermined. " +
                    "Note that underscore '_' is not a valid subtag delimiter and must be replaced with '-'."
            )
        }

        return locale
    }
}
