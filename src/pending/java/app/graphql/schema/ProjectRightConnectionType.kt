package app.graphql.schema

import q1.V_2

class ProjectRightConnectionType {
    companion object {
        /**
         * Name only, no entry list, matching ProjectMembershipConnection.
         */
        val projectRightConnection: V_2 =
            V_2.a_2("ProjectRightConnection")
                .a()
    }
}
