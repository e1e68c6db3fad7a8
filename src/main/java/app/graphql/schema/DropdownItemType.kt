/*
 * Describes the GraphQL DropdownItem object type for the Apollo client, built once in a companion
 * object. It has no fields of its own, only the interfaces listed below.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


class DropdownItemType {
    companion object {
        /**
         * Combines HasIdType, HasSequenceType and HasTimestampsType entries under the name
         * DropdownItem.
         */
        val dropdownItem: ObjectType =
            ObjectType.Builder("DropdownItem")
                .interfaces(
                    listOf(
                        HasIdType.type,
                        HasSequenceType.type,
                        HasTimestampsType.type
                    )
                )
                .build()
    }
}
