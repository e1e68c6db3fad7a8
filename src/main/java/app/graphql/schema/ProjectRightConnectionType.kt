/*
 * Defines the GraphQL ProjectRightConnection object type by name only, with no interfaces
 * attached.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


class ProjectRightConnectionType {
    companion object {
        val projectRightConnection: ObjectType =
            ObjectType.Builder("ProjectRightConnection")
                .build()
    }
}
