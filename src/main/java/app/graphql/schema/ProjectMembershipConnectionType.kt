/*
 * Defines the GraphQL ProjectMembershipConnection object type by name only, with no interfaces
 * attached.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


class ProjectMembershipConnectionType {
    companion object {
        val projectMembershipConnection: ObjectType =
            ObjectType.Builder("ProjectMembershipConnection")
                .build()
    }
}
