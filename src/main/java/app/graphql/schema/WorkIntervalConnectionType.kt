/*
 * Holds the compiled WorkIntervalConnection object type, built from its name with no interfaces.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


public class WorkIntervalConnectionType {
    public companion object {
        public val type: ObjectType = ObjectType.Builder("WorkIntervalConnection").build()
    }
}
