package app.locale

object LocaleProviderFactory {
    /** The provider that reads the device's locale list. */
    fun create(): LocaleProvider = AndroidLocaleProvider()
}
