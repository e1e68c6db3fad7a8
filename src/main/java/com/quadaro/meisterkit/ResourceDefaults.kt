package com.quadaro.meisterkit

/**
 * Layout ids of meisterkit's data-binding layouts, under the names their bindings read.
 */
object ResourceDefaults {
    @JvmField val privacyAgreementLayout = R.layout.fragment_privacy_agreement
}
