package app.graphql.schema

import q1.V_2

class ProjectMembershipConnectionType {
    companion object {
        /**
         * Name only, no entry list, unlike ProjectMembership itself.
         */
        val projectMembershipConnection: V_2 =
            V_2.a_2("ProjectMembershipConnection")
                .a()
    }
}
