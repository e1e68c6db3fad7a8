package com.quadaro.meisterkit

/**
 * Dimensions of meisterkit: the login screen's social login panel.
 */
object DimenResources {
    @JvmField val socialLoginOffset = R.dimen.social_login_offset
    @JvmField val socialLoginPadding = R.dimen.social_login_padding
}
