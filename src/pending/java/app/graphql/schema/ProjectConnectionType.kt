package app.graphql.schema

import q1.V_2

public class ProjectConnectionType {
    public companion object {
        /**
         * Name only; the Project type itself is ProjectFields.projectType, not a separate file.
         */
        public val type: V_2 = V_2.a_2("ProjectConnection").a()
    }
}
