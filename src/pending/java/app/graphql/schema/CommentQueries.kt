package app.graphql.schema

import q1.O_2

public class CommentQueries {
    public companion object {
        /**
         * Name only, like the other *Queries O_2 values in this package.
         */
        public val type: O_2 = O_2.a_2("CommentQueries").a()
    }
}
