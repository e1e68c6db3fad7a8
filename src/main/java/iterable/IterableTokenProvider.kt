package iterable

/**
 * Hands the marketing SDK the current user's auth token; null while no user is logged in or no token is had.
 */
interface IterableTokenProvider {
    suspend fun getAuthTokenForCurrentUser(): String?
}
