package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


class ProjectInviteType {
    companion object {
        /**
         * Only HasIdType is listed, unlike the membership and right types.
         */
        val projectInvite: ObjectType =
            ObjectType.Builder("ProjectInvite")
                .interfaces(
                    listOf(HasIdType.type)
                )
                .build()
    }
}
