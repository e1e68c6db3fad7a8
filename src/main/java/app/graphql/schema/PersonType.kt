package app.graphql.schema

import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType


public class PersonType {
    public companion object {
        /**
         * PersonModel.type is an InterfaceType, yet sits in this list beside HasIdType.
         */
        public val type: ObjectType = ObjectType.Builder("Person").interfaces(listOf(HasIdType.type,
                PersonModel.type)).build()
    }
}
