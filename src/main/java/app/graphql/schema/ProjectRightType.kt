/*
 * Defines the GraphQL ProjectRight object type, built once in its companion object from a name and
 * an interface list.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


class ProjectRightType {
    companion object {
        /**
         * Six interfaces: ProjectMembership's four plus the person and project-information ones.
         */
        val projectRight: ObjectType =
            ObjectType.Builder("ProjectRight")
                .interfaces(
                    listOf(
                        HasIdType.type,
                        HasPersonType.type,
                        HasProjectType.type,
                        HasProjectInformationType.type,
                        HasRoleType.type,
                        HasTimestampsType.type
                    )
                )
                .build()
    }
}
