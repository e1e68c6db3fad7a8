package app.graphql.schema

import com.apollographql.apollo.api.InterfaceType


class ProjectQueriesType {
    companion object {
        /**
         * Like ProjectPoller, an InterfaceType built with only a name.
         */
        val projectQueries: InterfaceType = InterfaceType.Builder("ProjectQueries")
            .build()
    }
}
