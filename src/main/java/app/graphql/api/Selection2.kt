package app.graphql.api

import com.apollographql.apollo.api.CompiledSelection

/** A field or an inline fragment of a selection set. */
typealias Selection2 = CompiledSelection
