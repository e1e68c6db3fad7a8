/*
 * Holds one LocaleProvider, created by the factory when this object is first accessed.
 */
package app.locale

object LocaleProviderHolder {
    val provider: LocaleProvider = LocaleProviderFactory.create()
}
