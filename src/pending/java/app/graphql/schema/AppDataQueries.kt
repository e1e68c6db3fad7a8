package app.graphql.schema

import q1.O_2

public class AppDataQueries {
    public companion object {
        /**
         * An O_2 like the other *Queries values, built from its name only.
         */
        public val type: O_2 = O_2.a_2("AppDataQueries").a()
    }
}
