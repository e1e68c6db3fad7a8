/*
 * Lists billing response codes, each with a readable message, and turns a BillingResult into a
 * StoreException by looking up its response code. Any code with no entry maps to UNKNOWN.
 * shouldBeLogged picks out the errors that are flagged for logging.
 */
package com.quadaro.meisterkit.topmindkit.storemind.model

import com.android.billingclient.api.BillingResult

/**
 * Wrapper for errors that can occur during billing
 */
enum class StoreError(
    val code: Int,
    val message: String,
) {
    RESULT_OK(0, "Everything went fine."),

    RESULT_USER_CANCELED(1, "User pressed back or canceled a dialog"),

    RESULT_SERVICE_UNAVAILABLE(2, "The network connection is down"),

    RESULT_BILLING_UNAVAILABLE(3, "This billing API version is not supported for the type requested"),

    RESULT_ITEM_UNAVAILABLE(4, "Requested SKU is not available for purchase"),

    RESULT_DEVELOPER_ERROR(5, "Invalid arguments provided to the API"),

    RESULT_ERROR(6, "Fatal error during the API action"),

    RESULT_ITEM_ALREADY_OWNED(
        7,
        "Failure to consume since item is not owned",
    ),

    RESULT_ITEM_NOT_OWNED(
        8,
        "Failure to consume since item is not owned",
    ),

    RESULT_SERVICE_DISCONNECTED(
        -1,
        "Play Store service is not connected now - potentially transient state.",
    ),

    RESULT_FEATURE_NOT_SUPPORTED(
        -2,
        "Requested feature is not supported by Play Store on the current device.",
    ),

    UNKNOWN(-3000, "Unknown error"),

    ;

    /**
     * False for RESULT_OK, user cancellation, service unavailable, billing unavailable and service
     * disconnected. True for every other entry, including UNKNOWN.
     */
    val shouldBeLogged: Boolean
        get() {
            return when (this) {
                RESULT_ITEM_UNAVAILABLE,
                RESULT_DEVELOPER_ERROR,
                RESULT_ERROR,
                RESULT_ITEM_ALREADY_OWNED,
                RESULT_ITEM_NOT_OWNED,
                RESULT_FEATURE_NOT_SUPPORTED,
                UNKNOWN,
                -> true

                else -> false
            }
        }

    companion object {
        /**
         * Built once from all entries, keyed by code. The codes are all distinct, so no entry
         * overwrites another.
         */
        private val codeMap = values().associateBy(StoreError::code)

        /**
         * A code with no entry, such as 12, resolves to UNKNOWN instead of failing.
         */
        private fun findByCode(code: Int): StoreError {
            return codeMap[code] ?: UNKNOWN
        }

        /**
         * Maps a billing result to a [StoreException] of the matching error.
         */
        fun fromBillingResult(billingResult: BillingResult): StoreException =
            findByCode(billingResult.responseCode).exception(billingResult.debugMessage)
    }

    /**
     * additionalInfo ends up after the error message in StoreException.message, joined by a space.
     */
    fun exception(additionalInfo: String? = null): StoreException = StoreException(this, additionalInfo)
}
