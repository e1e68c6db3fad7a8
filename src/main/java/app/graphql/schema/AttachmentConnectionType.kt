/*
 * Holds the compiled GraphQL object type named AttachmentConnection, which is built with no
 * interfaces.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


public class AttachmentConnectionType {
    public companion object {
        public val type: ObjectType = ObjectType.Builder("AttachmentConnection").build()
    }
}
