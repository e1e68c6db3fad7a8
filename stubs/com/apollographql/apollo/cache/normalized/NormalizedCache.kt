// Stand-in for Apollo Kotlin 4's normalized cache (not served for 4.0.0): a memory store per client, and fetch policies the calls carry and pass through to the network.
package com.apollographql.apollo.cache.normalized

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ExecutionContext
import com.apollographql.apollo.api.Operation
import java.util.WeakHashMap

enum class FetchPolicy {
    CacheAndNetwork,
}

/**
 * The app configures no normalized cache on its Apollo 4 clients, so a client's store never receives a record;
 * clearing it leaves it empty, as it was.
 */
class ApolloStore internal constructor() {
    fun clearAll(): Boolean = true
}

private val stores = WeakHashMap<ApolloClient, ApolloStore>()

val ApolloClient.apolloStore: ApolloStore
    get() = synchronized(stores) { stores.getOrPut(this) { ApolloStore() } }

/** The policy a call asked for; with no cache behind it, the call goes to the network. */
class FetchPolicyContext(val value: FetchPolicy) : ExecutionContext.Element {
    override val key: ExecutionContext.Key<*> get() = Key

    companion object Key : ExecutionContext.Key<FetchPolicyContext>
}

fun <D : Operation.Data> ApolloCall<D>.fetchPolicy(fetchPolicy: FetchPolicy): ApolloCall<D> =
    addExecutionContext(FetchPolicyContext(fetchPolicy))
