package app.graphql.builders

/** Builds an inline fragment of a selection set (see [app.graphql.api.InlineFragment]). */
typealias InlineFragmentBuilder = app.graphql.api.InlineFragment.InlineFragmentBuilder
