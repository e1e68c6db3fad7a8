package app.graphql.schema

import q1.V_2

class GroupType {
    companion object {
        /**
         * Only ActionSection and HasTeamType; no timestamps entry, unlike most types here.
         */
        val group: V_2 =
            V_2.a_2("Group")
                .b(
                    listOf(
                        ActionSection.type,
                        HasTeamType.type
                    )
                )
                .a()
    }
}
