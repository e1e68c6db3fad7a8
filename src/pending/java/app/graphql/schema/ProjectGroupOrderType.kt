package app.graphql.schema

import q1.V_2

public class ProjectGroupOrderType {
    public companion object {
        /**
         * Same list as CustomFieldDefinitionType: id, project, sequence and timestamps.
         */
        public val type: V_2 = V_2.a_2("ProjectGroupOrder").b(listOf(HasIdType.type,
                HasProjectType.type, HasSequenceType.type, HasTimestampsType.type)).a()
    }
}
