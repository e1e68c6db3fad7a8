package auth

import iterable.IterableTokenProvider

/** The marketing SDK's API key; a [Token] key also has the SDK ask for the user's auth token. */
sealed interface ApiKey {
    val key: String

    class Token(override val key: String, val tokenProvider: IterableTokenProvider) : ApiKey
}
