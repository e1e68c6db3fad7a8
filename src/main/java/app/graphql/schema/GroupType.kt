package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


class GroupType {
    companion object {
        /**
         * Only HasIdType and HasTeamType; no timestamps entry, unlike most types here.
         */
        val group: ObjectType =
            ObjectType.Builder("Group")
                .interfaces(
                    listOf(
                        HasIdType.type,
                        HasTeamType.type
                    )
                )
                .build()
    }
}
