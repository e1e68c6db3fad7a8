package app.graphql.schema

import q1.V_2

class DropdownItemType {
    companion object {
        /**
         * Combines ActionSection, HasSequenceType and HasTimestampsType entries under the name
         * DropdownItem.
         */
        val dropdownItem: V_2 =
            V_2.a_2("DropdownItem")
                .b(
                    listOf(
                        ActionSection.type,
                        HasSequenceType.type,
                        HasTimestampsType.type
                    )
                )
                .a()
    }
}
