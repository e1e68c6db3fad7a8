/*
 * Defines the DashboardOrderItem union, whose members are the Project object type from
 * ProjectFields and ProjectGroupType's type.
 */
package app.graphql.schema

import com.apollographql.apollo.api.UnionType


public class DashboardOrderItemType {
    public companion object {
        public val type: UnionType = UnionType("DashboardOrderItem", ProjectFields.projectType,
                ProjectGroupType.type)
    }
}
