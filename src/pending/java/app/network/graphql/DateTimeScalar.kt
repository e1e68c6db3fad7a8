package app.network.graphql

import q1.D_2

class DateTimeScalar private constructor() {
  companion object {
    /**
     * Schema name "DateTime" paired with kotlinx.datetime.Instant by class name string.
     */
    val definition: D_2 = D_2("DateTime", "kotlinx.datetime.Instant")
  }
}
