package app.locale

import java.util.Locale

object LanguageTagFormatter {
    /** The IETF BCP 47 tag of [locale], e.g. "en-US". */
    fun format(locale: Locale): String = locale.toLanguageTag()
}
