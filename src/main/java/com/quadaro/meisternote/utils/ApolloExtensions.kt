/*
 * Adapts Apollo responses and the normalized cache for callers. mapResponse turns a response flow
 * into a flow of data and sends errored responses through getResponseData, which never yields
 * data, so those responses are dropped. Each update helper reads an entry from apolloStore,
 * applies the caller's transform, and writes the result back with publish = true.
 * updateFragmentByCacheKey builds its key with createCacheKey first.
 */
package com.quadaro.meisternote.utils

import co.touchlab.kermit.Severity
import co.touchlab.kermit.Logger
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.cache.normalized.api.CacheKey
import com.apollographql.apollo.cache.normalized.apolloStore
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.CacheMissException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull

/**
 * The mapping runs on Dispatchers.IO, and equal consecutive data is emitted only once.
 */
fun <T : Operation.Data> Flow<ApolloResponse<T>>.mapResponse(): Flow<T> = this
    .mapNotNull { response ->
        if (response.exception != null) {
            response.getResponseData()
        } else {
            response.data
        }
    }
    .flowOn(Dispatchers.IO)
    .distinctUntilChanged()

fun <D : Fragment.Data> Fragment<D>.createCacheKey(vararg key: Any): CacheKey {
    // The key is the root field's raw type name plus each value as a string, so createCacheKey(7,
    // "a") gives the parts ["7", "a"].
    return CacheKey(this.rootField().type.rawType().name, key.map { it.toString() })
}

// Cache misses are ignored, a 401 is rethrown and any other exception is logged
private fun <T : Operation.Data> ApolloResponse<T>.getResponseData(): T? = this.exception?.let { exception ->
    when (exception) {
        is CacheMissException -> {}

        else -> {
            if (exception is ApolloHttpException && exception.statusCode == 401)
                // A 401 propagates out of the flow to whoever collects it.
                throw exception
            Logger.e("Caught exception for ${this.operation.name()}", exception)
        }
    }
    null
}

suspend fun <D : Fragment.Data> ApolloClient.updateFragment(
    fragment: Fragment<D>,
    key: CacheKey,
    update: D.() -> D,
): D {
    // Nothing is caught here, so failures from the read, the transform or the write reach the
    // caller, unlike in updateQuery.
    val oldValue: D = apolloStore.readFragment(
        fragment,
        key,
        this.customScalarAdapters
    )

    val newValue: D = update(oldValue)

    apolloStore.writeFragment(
        fragment,
        key,
        newValue,
        this.customScalarAdapters,
        publish = true
    )

    return newValue
}

suspend fun <D : Fragment.Data> ApolloClient.updateFragmentByCacheKey(
    fragment: Fragment<D>,
    vararg cacheKey: Any,
    update: D.() -> D,
): D = updateFragment(
    fragment,
    fragment.createCacheKey(*cacheKey),
    update
)

suspend fun <D : Operation.Data> ApolloClient.updateQuery(
    query: Operation<D>,
    update: D.() -> D,
) = runCatching {
    // This runs inside runCatching, so any failure of the read, the transform or the write comes
    // back as a failed Result instead of being thrown.
    val oldData: D = this@updateQuery.apolloStore.readOperation(
        query,
        customScalarAdapters = this@updateQuery.customScalarAdapters
    )
    val newData: D = update(oldData)
    this@updateQuery.apolloStore.writeOperation(
        query,
        newData,
        customScalarAdapters = this@updateQuery.customScalarAdapters,
        publish = true,
    )
}
