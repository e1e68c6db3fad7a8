package app.graphql.core

/** The same as [app.graphql.api.VariableRef]. */
typealias VariableRef = app.graphql.api.VariableRef
