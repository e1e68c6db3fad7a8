package app.graphql.schema

import q1.c0_2

public class DashboardOrderItemType {
    public companion object {
        /**
         * Reading these vals initialises ProjectFields and ProjectGroupType first; a cycle back
         * here would pass null.
         */
        public val type: c0_2 = c0_2("DashboardOrderItem", ProjectFields.projectType,
                ProjectGroupType.type)
    }
}
