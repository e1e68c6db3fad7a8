package app.graphql.builders

/** Builds an argument of a field (see [app.graphql.api.Argument]). */
typealias ArgumentBuilder = app.graphql.api.Argument.ArgumentBuilder
