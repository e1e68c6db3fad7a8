/*
 * Exposes colour resource ids as @JvmField constants, so Java code reads them as plain static
 * fields; each field copies one R.color id when the object first loads.
 */
package com.quadaro.meisterkit

/**
 * Colour ids of meisterkit: the consent screen's button and option texts.
 */
object ColorResources {
    @JvmField val buttonTextEnabled = R.color.consent_button_text_enabled
    @JvmField val buttonTextDisabled = R.color.consent_button_text_disabled
    @JvmField val optionTextUnchecked = R.color.consent_option_text_unchecked
    /**
     * From here the fields cover colours beyond the consent screen, such as the bottom bar
     * indicator, the bottom sheet and the two gradient ends.
     */
    @JvmField val indicatorBackground = R.color.bottom_bar_indicator
    @JvmField val bottomSheetBackground = R.color.bottom_sheet_background
    @JvmField val background = R.color.background
    @JvmField val gradientLeft = R.color.gradient_left
    @JvmField val gradientRight = R.color.gradient_right
    @JvmField val onPrimary = R.color.on_primary
    @JvmField val primary = R.color.primary
    @JvmField val secondaryText = R.color.secondary_text
    @JvmField val socialLoginTitle = R.color.social_login_title
    @JvmField val surfaceVariant = R.color.surface_variant
    @JvmField val text = R.color.text
}
