/*
 * Holds a report table column and a direction, which may be absent, present, or explicitly null.
 */
package app.graphql.schema

import com.quadaro.meistertask.sync.network.model.type.Direction
import com.quadaro.meistertask.sync.network.model.type.ReportTableColumns
import com.apollographql.apollo.api.Optional

data class TaskOrder(
  val column: ReportTableColumns,
  val direction: Optional<Direction?>,
)
