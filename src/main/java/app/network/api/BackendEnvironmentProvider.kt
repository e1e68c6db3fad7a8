/*
 * Abstracts backend environment selection: whether it is enabled, the observable current
 * environment, and the URL to use for a given base URL.
 */
package app.network.api

import com.quadaro.meisterkit.login.staging.BackendEnvironment
import kotlinx.coroutines.flow.StateFlow

interface BackendEnvironmentProvider {
    fun isEnabled(): Boolean
    fun observeEnvironment(): StateFlow<BackendEnvironment?>
    fun resolveUrl(baseUrl: String): String
}
