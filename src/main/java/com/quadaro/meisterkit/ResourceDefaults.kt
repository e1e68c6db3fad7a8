/*
 * Holds layout resource ids as @JvmField constants, so Java reads them as static fields.
 * DataBinderMapperImpl registers many of them, so changing which layout a field names changes
 * which binding that mapper builds.
 */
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
    /**
     * login and activityLogin hold the same id; the mapper reads activityLogin.
     */
    @JvmField val login = R.layout.activity_login
    @JvmField val activityLogin = R.layout.activity_login
    @JvmField val emailVerificationLayout = R.layout.activity_email_verification
    @JvmField val dataCompletionLayout = R.layout.fragment_data_completion
    @JvmField val storeFragmentLayout = R.layout.store_fragment
    @JvmField val subscriptionFragment = R.layout.subscription_fragment
    /**
     * This is the same id as LayoutIds.churnSurvey, which the mapper reads instead.
     */
    @JvmField val churnSurveyLayout = R.layout.churn_survey
    @JvmField val storeLayout = R.layout.store
    @JvmField val storeItem = R.layout.store_item
    @JvmField val subscriptionsLayout = R.layout.subscriptions
    @JvmField val loginFragment = R.layout.view_sign
}
