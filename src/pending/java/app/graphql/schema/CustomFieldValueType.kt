package app.graphql.schema

import q1.V_2

public class CustomFieldValueType {
    public companion object {
        /**
         * Has neither HasProjectType nor HasSequenceType, unlike CustomFieldDefinitionType.
         */
        public val type: V_2 = V_2.a_2("CustomFieldValue").b(listOf(HasIdType.type,
                HasTimestampsType.type)).a()
    }
}
