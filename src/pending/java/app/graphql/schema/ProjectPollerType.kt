package app.graphql.schema

import q1.O_2

class ProjectPollerType {
    companion object {
        /**
         * Built as O_2 rather than V_2, with only a name.
         */
        val projectPoller: O_2 = O_2.a_2("ProjectPoller")
            .a()
    }
}
