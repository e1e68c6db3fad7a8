package app.graphql.api

import com.apollographql.apollo.api.CompiledListType
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledType
import com.apollographql.apollo.api.list as listOf
import com.apollographql.apollo.api.notNull

/**
 * Type modifiers of a field type. A GraphQL type is nullable unless wrapped in non-null.
 */
object GraphQLTypes {
    fun nonNull(type: CompiledType): CompiledNotNullType = type.notNull()

    fun list(type: CompiledType): CompiledListType = type.listOf()

    fun nullable(type: CompiledType): CompiledType = type
}
