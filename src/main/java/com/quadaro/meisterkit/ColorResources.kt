package com.quadaro.meisterkit

/**
 * Colour ids of meisterkit: the consent screen's button and option texts.
 */
object ColorResources {
    @JvmField val buttonTextEnabled = R.color.consent_button_text_enabled
    @JvmField val buttonTextDisabled = R.color.consent_button_text_disabled
    @JvmField val optionTextUnchecked = R.color.consent_option_text_unchecked
    @JvmField val indicatorBackground = R.color.bottom_bar_indicator
    @JvmField val bottomSheetBackground = R.color.bottom_sheet_background
}
