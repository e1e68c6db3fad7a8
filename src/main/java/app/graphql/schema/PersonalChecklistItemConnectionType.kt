/*
 * Holds the compiled PersonalChecklistItemConnection object type, built from its name alone, with
 * no interfaces listed.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


public class PersonalChecklistItemConnectionType {
    public companion object {
        public val type: ObjectType =
                ObjectType.Builder("PersonalChecklistItemConnection").build()
    }
}
