package com.quadaro.meisternote.network

import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.UnionType
import com.apollographql.apollo.cache.normalized.api.CacheKey
import com.apollographql.apollo.cache.normalized.api.CacheKeyGenerator
import com.apollographql.apollo.cache.normalized.api.CacheKeyGeneratorContext
import com.apollographql.apollo.cache.normalized.api.TypePolicyCacheKeyGenerator

/**
 * Builds a cache key from the key fields that the non-null object type declares for the
 * type condition of the first selected fragment; otherwise defers to the default generator.
 */
object UnionTypeResolver: CacheKeyGenerator {
    override fun cacheKeyForObject(obj: Map<String, Any?>, context: CacheKeyGeneratorContext): CacheKey? {
        if (context.field.type is CompiledNotNullType) {
            val type = (context.field.type as CompiledNotNullType).ofType
            if (type is UnionType) {
                val selectedType = context.field.selections
                    .filterIsInstance<CompiledFragment>()
                    .firstOrNull()
                    ?.typeCondition
                // Guards the first() below, which would throw if no entry matched; selectedType is
                // null when no CompiledFragment was selected.
                if (type.members.any { it.name == selectedType }) {
                    // A missing key becomes the string "null" instead of failing.
                    val typeName = obj["__typename"].toString()
                    val fields = type.members.first { it.name == selectedType }
                        .keyFields
                        .map { obj[it].toString() }
                    return CacheKey(
                        typeName,
                        fields
                    )
                }
            }
        }
        // Reached whenever any check above fails.
        return TypePolicyCacheKeyGenerator.cacheKeyForObject(
            obj,
            context
        )
    }
}
