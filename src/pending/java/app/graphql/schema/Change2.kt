package app.graphql.schema

import q1.O_2

public class Change2 {
    public companion object {
        /**
         * Registers under "Change", so the 2 in the class name never appears.
         */
        public val type: O_2 = O_2.a_2("Change").a()
    }
}
