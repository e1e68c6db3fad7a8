/*
 * Holds the compiled ProjectConnection object type, built from its name with no interfaces.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


public class ProjectConnectionType {
    public companion object {
        public val type: ObjectType = ObjectType.Builder("ProjectConnection").build()
    }
}
