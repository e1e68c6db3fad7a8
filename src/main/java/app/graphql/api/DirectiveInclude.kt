package app.graphql.api

import com.apollographql.apollo.api.CompiledCondition

/** `@include(if: $name)`, or `@skip(if: $name)` when inverted. */
typealias DirectiveInclude = CompiledCondition
