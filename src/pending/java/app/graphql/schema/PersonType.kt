package app.graphql.schema

import q1.V_2

public class PersonType {
    public companion object {
        /**
         * PersonModel.type is an O_2, yet sits in this list beside HasIdType.
         */
        public val type: V_2 = V_2.a_2("Person").b(listOf(HasIdType.type,
                PersonModel.type)).a()
    }
}
