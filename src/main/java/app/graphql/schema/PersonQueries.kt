package app.graphql.schema

import com.apollographql.apollo.api.InterfaceType


public class PersonQueries {
    public companion object {
        /**
         * Name only; unlike PersonType, this InterfaceType is given no Has* list.
         */
        public val type: InterfaceType = InterfaceType.Builder("PersonQueries").build()
    }
}
