package app.graphql.api

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition

/**
 * An argument of a field: its schema definition and the value sent, a literal or a [VariableRef].
 * Builds Apollo's [CompiledArgument].
 */
class Argument private constructor() {
    class ArgumentBuilder(definition: CompiledArgumentDefinition) {
        private val builder = CompiledArgument.Builder(definition)

        fun value(value: Any?): ArgumentBuilder = apply { builder.value(value) }

        fun build(): CompiledArgument = builder.build()
    }
}
