/*
 * Holds the compiled ChecklistItemConnection object type, built from its name with no interfaces.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


public class ChecklistItemConnectionType {
    public companion object {
        public val type: ObjectType = ObjectType.Builder("ChecklistItemConnection").build()
    }
}
