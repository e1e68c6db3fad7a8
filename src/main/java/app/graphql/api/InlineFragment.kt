package app.graphql.api

import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection

/**
 * An inline fragment (`... on Type { }`) of a selection set. Builds Apollo's [CompiledFragment].
 */
class InlineFragment private constructor() {
    class InlineFragmentBuilder(onTypeCondition: String, possibleTypes: List<String>) {
        private val builder = CompiledFragment.Builder(onTypeCondition, possibleTypes)

        fun selections(selections: List<CompiledSelection>): InlineFragmentBuilder = apply { builder.selections(selections) }

        fun build(): CompiledFragment = builder.build()
    }
}
