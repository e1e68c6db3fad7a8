package app.graphql.schema

import q1.O_2

public class PersonQueries {
    public companion object {
        /**
         * Name only; unlike PersonType, this O_2 is given no Has* list.
         */
        public val type: O_2 = O_2.a_2("PersonQueries").a()
    }
}
