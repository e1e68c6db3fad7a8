package app.graphql.schema

import com.apollographql.apollo.api.InterfaceType


public class CommentQueries {
    public companion object {
        /**
         * Name only, like the other *Queries InterfaceType values in this package.
         */
        public val type: InterfaceType = InterfaceType.Builder("CommentQueries").build()
    }
}
