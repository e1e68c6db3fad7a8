package app.graphql.schema

import q1.O_2

class ProjectQueriesType {
    companion object {
        /**
         * Like ProjectPoller, an O_2 built with only a name.
         */
        val projectQueries: O_2 = O_2.a_2("ProjectQueries")
            .a()
    }
}
