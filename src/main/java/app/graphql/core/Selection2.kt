package app.graphql.core

/** The same as [app.graphql.api.Selection2]. */
typealias Selection2 = app.graphql.api.Selection2
