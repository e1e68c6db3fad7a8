/*
 * Declares three pairs of argument definitions named after and first, plus the compiled
 * ProjectInformation object type, whose interfaces are the HasIdType, HasTeamType and
 * HasTimestampsType values, the same set as the Project type in ProjectFields.
 */
package app.graphql.schema

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType


public class ProjectInformationFields {
    public companion object {
        /**
         * As in ProjectFields, each One, Two and Three pair repeats the names after and first, and
         * only the property suffix distinguishes the three pairs.
         */
        public val afterArgOne: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

        public val firstArgOne: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

        public val afterArgTwo: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

        public val firstArgTwo: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

        public val afterArgThree: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

        public val firstArgThree: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

        public val projectInformationType: ObjectType = ObjectType.Builder("ProjectInformation").interfaces(listOf(HasIdType.type,
                HasTeamType.type, HasTimestampsType.type)).build()
    }
}
