/*
 * Holds the GraphQL interface type named Change, built from its name alone.
 */
package app.graphql.schema

import com.apollographql.apollo.api.InterfaceType


public class Change2 {
    public companion object {
        public val type: InterfaceType = InterfaceType.Builder("Change").build()
    }
}
