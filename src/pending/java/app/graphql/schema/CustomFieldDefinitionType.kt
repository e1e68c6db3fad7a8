package app.graphql.schema

import q1.V_2

public class CustomFieldDefinitionType {
    public companion object {
        /**
         * Lists HasProjectType with HasSequenceType alongside; entries stay alphabetical.
         */
        public val type: V_2 = V_2.a_2("CustomFieldDefinition").b(listOf(HasIdType.type, HasProjectType.type, HasSequenceType.type, HasTimestampsType.type)).a()
    }
}
