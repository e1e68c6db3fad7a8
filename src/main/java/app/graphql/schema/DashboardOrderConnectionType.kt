/*
 * Holds the compiled DashboardOrderConnection object type, built from its name with no interfaces.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


public class DashboardOrderConnectionType {
    public companion object {
        public val type: ObjectType = ObjectType.Builder("DashboardOrderConnection").build()
    }
}
