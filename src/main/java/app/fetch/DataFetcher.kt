/*
 * Declares a suspending fetch that yields a PreferenceResponse, or null.
 */
package app.fetch

import app.discussion.PreferenceResponse

interface DataFetcher {
    suspend fun fetch(): PreferenceResponse?
}
