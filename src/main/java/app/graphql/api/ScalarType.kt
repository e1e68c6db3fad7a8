package app.graphql.api

import com.apollographql.apollo.api.CustomScalarType

/** A custom scalar of the schema: its GraphQL name and the Kotlin class it maps to. */
typealias ScalarType = CustomScalarType
