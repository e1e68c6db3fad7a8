package app.graphql.builders

/** Builds a field of a selection set (see [app.graphql.api.Field2]). */
typealias Builder = app.graphql.api.Field2.Builder
