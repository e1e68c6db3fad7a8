package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


class GroupType {
    companion object {
        /**
         * Only ActionSection and HasTeamType; no timestamps entry, unlike most types here.
         */
        val group: ObjectType =
            ObjectType.Builder("Group")
                .interfaces(
                    listOf(
                        ActionSection.type,
                        HasTeamType.type
                    )
                )
                .build()
    }
}
