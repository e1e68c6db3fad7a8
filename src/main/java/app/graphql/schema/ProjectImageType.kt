/*
 * Defines the compiled ProjectImage object type, listing the HasIdType, HasProjectType and
 * HasTimestampsType values as its interfaces.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


public class ProjectImageType {
    public companion object {
        public val type: ObjectType = ObjectType.Builder("ProjectImage").interfaces(listOf(HasIdType.type,
                HasProjectType.type, HasTimestampsType.type)).build()
    }
}
