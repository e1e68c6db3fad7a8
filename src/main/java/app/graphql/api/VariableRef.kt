package app.graphql.api

import com.apollographql.apollo.api.CompiledVariable

/** An argument value read from the operation's variable of this name. */
typealias VariableRef = CompiledVariable
