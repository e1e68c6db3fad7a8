/*
 * Abstracts reading the current locales and parsing language tags into Locales.
 */
package app.locale

import java.util.Locale

interface LocaleProvider {
    fun getLocales(): PlatformLocaleList
    fun parseLocale(languageTag: String): Locale
}
