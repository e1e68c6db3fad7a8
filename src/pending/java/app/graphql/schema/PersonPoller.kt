package app.graphql.schema

import q1.O_2

public class PersonPoller {
    public companion object {
        /**
         * The name string matches the class name, unlike Change2, which registers "Change".
         */
        public val type: O_2 = O_2.a_2("PersonPoller").a()
    }
}
