/*
 * Builds Apollo GraphQL clients whose server URL is the resolved backend base plus the mobile
 * GraphQL path. The caller's builder block runs after that URL is set, so it can override it.
 */
package graphql

import app.network.api.BackendEnvironmentProvider
import com.apollographql.apollo.ApolloClient
import javax.inject.Inject

class ApolloClientProvider @Inject constructor(private val backendUrlResolver: BackendEnvironmentProvider) {
    fun createClient(builder: ApolloClient.Builder.() -> Unit): ApolloClient =
        ApolloClient
            .Builder()
            .serverUrl(
                "${backendUrlResolver.resolveUrl("https://www.app.example")}/api/mobile/graphql"
            )
            .apply(builder)
            .build()
}
