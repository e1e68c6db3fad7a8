/*
 * Declares three pairs of argument definitions named after and first, plus the compiled Project
 * object type, which implements the HasIdType, HasTeamType and HasTimestampsType values and is one
 * of the two members of the DashboardOrderItem union.
 */
package app.graphql.schema

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType


public class ProjectFields {
    public companion object {
        /**
         * Each One, Two and Three pair carries the same two names, after and first, so only the
         * property suffix tells the pairs apart.
         */
        public val afterArgOne: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

        public val firstArgOne: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

        public val afterArgTwo: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

        public val firstArgTwo: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

        public val afterArgThree: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

        public val firstArgThree: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

        public val projectType: ObjectType = ObjectType.Builder("Project").interfaces(listOf(HasIdType.type, HasTeamType.type, HasTimestampsType.type)).build()
    }
}
