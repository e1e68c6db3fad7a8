package app.graphql.schema

import q1.O_2

public class PersonModel {
    public companion object {
        /**
         * PersonType's list reads this, so it initialises before Person's value does.
         */
        public val type: O_2 = O_2.a_2("PersonModel").a()
    }
}
