/*
 * Holds the compiled TeamConnection object type, built with no interfaces.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


public class TeamConnectionType {
    public companion object {
        public val type: ObjectType = ObjectType.Builder("TeamConnection").build()
    }
}
