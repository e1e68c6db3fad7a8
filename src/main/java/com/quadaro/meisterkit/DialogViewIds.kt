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
    @JvmField val title = androidx.appcompat.R.id.alertTitle
    @JvmField val bottomSheet = com.google.android.material.R.id.design_bottom_sheet
}
