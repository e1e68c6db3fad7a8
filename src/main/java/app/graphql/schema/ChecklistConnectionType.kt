/*
 * Holds the compiled ChecklistConnection object type, built from its name with no interfaces.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


public class ChecklistConnectionType {
    public companion object {
        public val type: ObjectType = ObjectType.Builder("ChecklistConnection").build()
    }
}
