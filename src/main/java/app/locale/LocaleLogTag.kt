/*
 * Supplies the fixed tag used when logging locale parsing errors.
 */
package app.locale

internal object LocaleLogTag {
    fun getTag(): String {
        return "Locale"
    }
}
