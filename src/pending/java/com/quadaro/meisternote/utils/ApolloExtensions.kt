package com.quadaro.meisternote.utils

import co.touchlab.kermit.Severity
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.cache.normalized.NormalizedCache
import com.apollographql.apollo3.cache.normalized.a_2
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.CacheMissException
import k1.j_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import q1.N_2
import q1.W_2
import q1.e_2
import z1.c_2

/**
 * flowOn(Dispatchers.IO) runs the mapping above on the IO dispatcher, and consecutive equal
 * results reach collectors only once.
 */
private fun <T : W_2.a_2> Flow<e_2<T>>.mapResponse(): Flow<T> = this
    .mapNotNull { response ->
        if (response.e != null) {
            // When e is set, getResponseData returns null or throws, so mapNotNull always drops
            // such responses.
            response.getResponseData()
        } else {
            response.a()
        }
    }
    .flowOn(Dispatchers.IO)
    .distinctUntilChanged()

fun <D : N_2.a_2> N_2<D>.createCacheKey(vararg key: Any): c_2 {
    // Key parts are converted with toString, so 5 and "5" produce the same cache key.
    return c_2(this.a().i().a().b(), key.map { it.toString() })
}

// Cache misses are ignored, a 401 is rethrown and any other exception is logged
private fun <T : W_2.a_2> e_2<T>.getResponseData(): T? = this.e?.let { exception ->
    when (exception) {
        is CacheMissException -> {}

        else -> {
            if (exception is ApolloHttpException && exception.statusCode == 401)
                throw exception
            j_2.c.e("Caught exception for ${this.b.e()}", exception)
        }
    }
    null
}

/**
 * Exceptions from the read, the update or the write reach the caller; the value update returns is
 * both stored and returned.
 */
suspend fun <D : N_2.a_2> ApolloClient.updateFragment(
    fragment: N_2<D>,
    key: c_2,
    update: ((D) -> D),
): D {
    val oldValue: D = a_2.j(
        NormalizedCache.i(this),
        fragment,
        key,
        this.D()
    )

    val newValue: D = update(oldValue)

    a_2.c(
        NormalizedCache.i(this),
        fragment,
        key,
        newValue,
        this.D(),
        publish = true
    )

    return newValue
}

suspend fun <D : N_2.a_2> ApolloClient.updateFragmentByCacheKey(
    fragment: N_2<D>,
    vararg cacheKey: Any,
    update: ((D) -> D),
): D = updateFragment(
    fragment,
    fragment.createCacheKey(*cacheKey),
    update
)

/**
 * Unlike updateFragment, any failure here comes back as a failed Result instead of being thrown.
 */
suspend fun <D : W_2.a_2> ApolloClient.updateQuery(
    query: W_2<D>,
    update: ((D) -> D),
) = runCatching {
    val oldData: D = a_2.g(
        NormalizedCache.i(this@updateQuery),
        query,
        customScalarAdapters = this@updateQuery.D()
    )
    val newData: D = update(oldData)
    a_2.f(
        NormalizedCache.i(this@updateQuery),
        query,
        newData,
        customScalarAdapters = this@updateQuery.D(),
        publish = true,
    )
}
