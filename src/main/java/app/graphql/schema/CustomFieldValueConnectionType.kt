/*
 * Holds the compiled CustomFieldValueConnection object type, built from its name with no
 * interfaces.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


public class CustomFieldValueConnectionType {
    public companion object {
        public val type: ObjectType = ObjectType.Builder("CustomFieldValueConnection").build()
    }
}
