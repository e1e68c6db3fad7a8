/*
 * Holds the GraphQL interface type named PersonModel, which PersonType lists among its interfaces.
 */
package app.graphql.schema

import com.apollographql.apollo.api.InterfaceType


public class PersonModel {
    public companion object {
        public val type: InterfaceType = InterfaceType.Builder("PersonModel").build()
    }
}
