package app.graphql.schema

import com.apollographql.apollo.api.InterfaceType


public class AppDataQueries {
    public companion object {
        /**
         * An InterfaceType like the other *Queries values, built from its name only.
         */
        public val type: InterfaceType = InterfaceType.Builder("AppDataQueries").build()
    }
}
