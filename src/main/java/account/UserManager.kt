package account

/**
 * The signed-in user's session and licence, as the app reads them.
 */
interface UserManager {
    fun getToken(): String?
    suspend fun logout()
    fun hasPaidLicence(): Boolean
    fun getCurrentUserId(): Long?
    fun isLoggedIn(): Boolean
    fun isFree(): Boolean
    fun hasOrganisationLicence(): Boolean
}
