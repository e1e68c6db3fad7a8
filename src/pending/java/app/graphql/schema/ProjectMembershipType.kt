package app.graphql.schema

import q1.V_2

class ProjectMembershipType {
    companion object {
        /**
         * Lists the same entries as ProjectRight except HasPersonType and
         * HasProjectInformationType.
         */
        val projectMembership: V_2 =
            V_2.a_2("ProjectMembership")
                .b(
                    listOf(
                        ActionSection.type,
                        HasProjectType.type,
                        HasRoleType.type,
                        HasTimestampsType.type
                    )
                )
                .a()
    }
}
