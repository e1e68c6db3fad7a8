package app.graphql.schema

import q1.V_2

class ProjectRightType {
    companion object {
        /**
         * Widest list here: ProjectMembership's four entries plus HasPersonType and
         * HasProjectInformationType.
         */
        val projectRight: V_2 =
            V_2.a_2("ProjectRight")
                .b(
                    listOf(
                        ActionSection.type,
                        HasPersonType.type,
                        HasProjectType.type,
                        HasProjectInformationType.type,
                        HasRoleType.type,
                        HasTimestampsType.type
                    )
                )
                .a()
    }
}
