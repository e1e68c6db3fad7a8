package com.quadaro.meisterkit

/**
 * View ids that meisterkit's bindings look up in their layouts.
 */
object DialogViewIds {
    @JvmField val agreementInfoText = R.id.agreementInfoText
}
