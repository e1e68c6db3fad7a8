/*
 * Uses the same wrapper pattern as the api Field2. The setters forward to Apollo's
 * CompiledField.Builder and return this FieldBuilder for chaining, and build() yields the
 * CompiledField.
 */
package app.graphql.core

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledType

/**
 * A field of a selection set. Builds Apollo's [CompiledField].
 */
class Field2 private constructor() {
    class FieldBuilder(name: String, type: CompiledType) {
        private val builder = CompiledField.Builder(name, type)

        /**
         * Sets the response key the field's value comes back under; this builder has an alias
         * setter but no conditions setter.
         */
        fun alias(alias: String): FieldBuilder = apply { builder.alias(alias) }

        fun arguments(arguments: List<CompiledArgument>): FieldBuilder = apply { builder.arguments(arguments) }

        fun selections(selections: List<CompiledSelection>): FieldBuilder = apply { builder.selections(selections) }

        fun build(): CompiledField = builder.build()
    }
}
