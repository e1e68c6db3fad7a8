/*
 * Holds the GraphQL interface type named UserNotificationQueries, built from its name alone.
 */
package app.graphql.schema

import com.apollographql.apollo.api.InterfaceType


public class UserNotificationQueries {
    public companion object {
        public val type: InterfaceType = InterfaceType.Builder("UserNotificationQueries").build()
    }
}
