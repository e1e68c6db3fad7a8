package app.graphql.schema

import q1.V_2

class ProjectInviteType {
    companion object {
        /**
         * Only ActionSection is listed, unlike the membership and right types.
         */
        val projectInvite: V_2 =
            V_2.a_2("ProjectInvite")
                .b(
                    listOf(ActionSection.type)
                )
                .a()
    }
}
