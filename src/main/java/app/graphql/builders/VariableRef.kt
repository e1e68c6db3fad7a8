package app.graphql.builders

/** The same as [app.graphql.api.VariableRef]. */
typealias VariableRef = app.graphql.api.VariableRef
