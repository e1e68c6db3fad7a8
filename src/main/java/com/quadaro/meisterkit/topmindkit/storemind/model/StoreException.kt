/*
 * An exception that carries a StoreError and can wrap another throwable. Its message is the error
 * text, or the wrapped throwable's message, followed by any extra info.
 */
package com.quadaro.meisterkit.topmindkit.storemind.model

/**
 * General store error with a [StoreError].
 */
class StoreException(
    val storeError: StoreError,
    private val additionalInfo: String? = null
) : Exception() {

    private var otherCause: Throwable? = null
    private var otherMessage: String? = null

    /**
     * A wrapped throwable is always classed as UNKNOWN, and its message takes the place of the
     * error text.
     */
    constructor(otherCause: Throwable, additionalInfo: String? = null) : this(StoreError.UNKNOWN, additionalInfo) {
        this.otherCause = otherCause
        otherMessage = otherCause.message
    }

    override val cause: Throwable?
        get() {
            return otherCause ?: super.cause
        }

    override val message: String
        get() {
            // With no additionalInfo the empty part still adds a trailing space, so UNKNOWN gives
            // "Unknown error ".
            val parts = listOf(otherMessage ?: storeError.message, additionalInfo ?: "")
            return parts.joinToString(" ")
        }

    var activityResultCode: Int? = null
}
