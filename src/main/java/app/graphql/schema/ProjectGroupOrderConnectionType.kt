/*
 * Holds the compiled ProjectGroupOrderConnection object type, built from its name with no
 * interfaces.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


public class ProjectGroupOrderConnectionType {
    public companion object {
        public val type: ObjectType =
                ObjectType.Builder("ProjectGroupOrderConnection").build()
    }
}
