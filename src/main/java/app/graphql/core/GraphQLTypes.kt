package app.graphql.core

/** The same as [app.graphql.api.GraphQLTypes]. */
typealias GraphQLTypes = app.graphql.api.GraphQLTypes
