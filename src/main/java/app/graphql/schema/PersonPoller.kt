/*
 * Holds the GraphQL interface type named PersonPoller, built from its name alone.
 */
package app.graphql.schema

import com.apollographql.apollo.api.InterfaceType


public class PersonPoller {
    public companion object {
        public val type: InterfaceType = InterfaceType.Builder("PersonPoller").build()
    }
}
