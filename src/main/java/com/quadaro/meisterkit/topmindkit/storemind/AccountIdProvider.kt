package com.quadaro.meisterkit.topmindkit.storemind

/**
 * Interface to provide an account id to StoreMind
 */
interface AccountIdProvider {
    /**
     * A unique identifier to a user account.
     */
    fun getAccountId(): String?
}
