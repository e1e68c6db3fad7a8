/*
 * Holds the compiled PinConnection object type, built with no interfaces.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


public class PinConnectionType {
    public companion object {
        public val type: ObjectType = ObjectType.Builder("PinConnection").build()
    }
}
