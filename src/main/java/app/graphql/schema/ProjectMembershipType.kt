/*
 * Defines the GraphQL ProjectMembership object type by name and interfaces, built once when the
 * companion object loads.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


class ProjectMembershipType {
    companion object {
        /**
         * Unlike ProjectRight, it lists no person or project-information interface.
         */
        val projectMembership: ObjectType =
            ObjectType.Builder("ProjectMembership")
                .interfaces(
                    listOf(
                        HasIdType.type,
                        HasProjectType.type,
                        HasRoleType.type,
                        HasTimestampsType.type
                    )
                )
                .build()
    }
}
