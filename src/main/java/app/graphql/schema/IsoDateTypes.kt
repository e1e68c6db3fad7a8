/*
 * Holds one ScalarType, built from the name IsoDate and the string kotlin.Double.
 */
package app.graphql.schema

import app.graphql.api.ScalarType

class IsoDateTypes {
  companion object {
    val type: ScalarType
      get() = isoDateType

    val isoDateType: ScalarType = ScalarType("IsoDate", "kotlin.Double")
  }
}
