package com.quadaro.meisterkit

/**
 * Layout ids of meisterkit's data-binding layouts, under the names their bindings read.
 */
object ResourceDefaults {
    @JvmField val privacyAgreementLayout = R.layout.fragment_privacy_agreement
    @JvmField val container = R.layout.container
    @JvmField val singleButtonLayout = R.layout.single_button_layout
    @JvmField val textLabelLayout = R.layout.text_label_layout
    @JvmField val webViewLayout = R.layout.view_web_login
    @JvmField val onboarding = R.layout.activity_onboarding
    @JvmField val linkInput = R.layout.link_input
    @JvmField val indicatorLayout = R.layout.bottom_bar_indicator
}
