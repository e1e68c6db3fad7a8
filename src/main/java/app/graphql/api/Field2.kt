/*
 * Hides Apollo's CompiledField.Builder behind a class that cannot be instantiated. Each setter
 * forwards its list to the wrapped builder and returns this Builder so calls chain, and build()
 * returns the CompiledField.
 */
package app.graphql.api

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledType

/**
 * A field of a selection set. Builds Apollo's [CompiledField]; directives are the @include/@skip
 * conditions of the field.
 */
class Field2 private constructor() {
    class Builder(name: String, type: CompiledType) {
        private val builder = CompiledField.Builder(name, type)

        /**
         * The list is handed unchanged to the wrapped builder's condition setter.
         */
        fun directives(directives: List<CompiledCondition>): Builder = apply { builder.condition(directives) }

        fun arguments(arguments: List<CompiledArgument>): Builder = apply { builder.arguments(arguments) }

        fun selections(selections: List<CompiledSelection>): Builder = apply { builder.selections(selections) }

        fun build(): CompiledField = builder.build()
    }
}
