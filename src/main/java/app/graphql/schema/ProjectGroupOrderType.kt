/*
 * Defines the compiled ProjectGroupOrder object type, listing the HasIdType, HasProjectType,
 * HasSequenceType and HasTimestampsType values as its interfaces.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


public class ProjectGroupOrderType {
    public companion object {
        public val type: ObjectType = ObjectType.Builder("ProjectGroupOrder").interfaces(listOf(HasIdType.type,
                HasProjectType.type, HasSequenceType.type, HasTimestampsType.type)).build()
    }
}
