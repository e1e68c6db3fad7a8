/*
 * Gathers view ids as @JvmField constants so Java bindings can read them as static fields. Most
 * copy an id from meisterkit's own R.id, while title and bottomSheet take ids that appcompat and
 * the Material library define. Each value is fixed when the object first loads.
 */
package com.quadaro.meisterkit

/**
 * View ids that meisterkit's bindings look up in their layouts.
 */
object DialogViewIds {
    @JvmField val agreementInfoText = R.id.agreementInfoText
    @JvmField val singleButton = R.id.singleButton
    @JvmField val labelText = R.id.labelText
    @JvmField val webView = R.id.webView
    @JvmField val webViewImage = R.id.webViewImage
    @JvmField val webViewTitle = R.id.webViewTitle
    @JvmField val frameLayout = R.id.frameLayout
    @JvmField val messageText = R.id.messageText
    @JvmField val thirdButton = R.id.thirdButton
    @JvmField val titleText = R.id.titleText
    @JvmField val linkLayout = R.id.linkLayout
    @JvmField val titleLayout = R.id.titleLayout
    /**
     * alertTitle is appcompat's id for the title view inside its alert dialog layout, so a lookup
     * with it finds the title of a dialog that library builds, not one of meisterkit's own views.
     */
    @JvmField val title = androidx.appcompat.R.id.alertTitle
    /**
     * design_bottom_sheet is the Material library's id for the container view inside its bottom
     * sheet dialog; a lookup with it reaches that frame.
     */
    @JvmField val bottomSheet = com.google.android.material.R.id.design_bottom_sheet
    /**
     * The field name differs from its id: subscriptionContainer reads R.id.container.
     */
    @JvmField val subscriptionContainer = R.id.container
    // views the waiting login, rating and store bindings map by id
    @JvmField val actionButton = R.id.actionButton
    @JvmField val badgeText = R.id.badgeText
    @JvmField val buttonLayout = R.id.buttonLayout
    @JvmField val contentLayout = R.id.contentLayout
    @JvmField val discountText = R.id.discountText
    @JvmField val dividerView = R.id.dividerView
    @JvmField val emailInput = R.id.emailInput
    @JvmField val firstInput = R.id.firstInput
    @JvmField val firstPlanImage = R.id.firstPlanImage
    @JvmField val flow = R.id.flow
    @JvmField val footerLayout = R.id.footerLayout
    @JvmField val footerText = R.id.footerText
    @JvmField val helpImage = R.id.helpImage
    @JvmField val loginFooterText = R.id.loginFooterText
    @JvmField val loginInfoText = R.id.loginInfoText
    @JvmField val loginLogo = R.id.loginLogo
    @JvmField val logoImage = R.id.logoImage
    @JvmField val nameInput = R.id.nameInput
    @JvmField val pageIndicator = R.id.pageIndicator
    @JvmField val passwordInput = R.id.passwordInput
    @JvmField val relativeLayout = R.id.relativeLayout
    @JvmField val rootLayout = R.id.rootLayout
    @JvmField val savingsText = R.id.savingsText
    @JvmField val scrollView = R.id.scrollView
    @JvmField val secondInput = R.id.secondInput
    @JvmField val secondPlanImage = R.id.secondPlanImage
    /**
     * signView is a view id inside a layout; it is distinct from the view_sign layout resource
     * that ResourceDefaults.loginFragment names.
     */
    @JvmField val signView = R.id.signView
    @JvmField val storeIconView = R.id.storeIconView
    @JvmField val storeSecondText = R.id.storeSecondText
    @JvmField val storeThirdText = R.id.storeThirdText
    @JvmField val subscribeButton = R.id.subscribeButton
    @JvmField val subtitleText = R.id.subtitleText
    @JvmField val tabLayout = R.id.tabLayout
    @JvmField val thirdPlanImage = R.id.thirdPlanImage
    @JvmField val viewPager = R.id.viewPager
    @JvmField val webLoginView = R.id.webLoginView
    /**
     * fragmentContainer and R.id.container are different ids, so a lookup with one does not find a
     * view tagged with the other.
     */
    @JvmField val fragmentContainer = R.id.fragmentContainer
    @JvmField val primaryLabel = R.id.primaryLabel
    @JvmField val secondaryLabel = R.id.secondaryLabel
}
