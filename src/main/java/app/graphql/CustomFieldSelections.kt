/*
 * Describes the fields read for a custom field, including its dropdown options as a nested
 * selection. dropdownItemFields must stay above customFieldFields, because object properties
 * initialize top to bottom and the second list reads the first.
 */
package app.graphql

import app.graphql.api.Field2
import app.graphql.api.Selection2
import app.graphql.api.GraphQLTypes.list
import app.graphql.api.GraphQLTypes.nonNull
import app.graphql.schema.DropdownItemType
import app.graphql.schema.FloatScalarType
import app.graphql.schema.IntScalarType
import app.graphql.schema.IsoDateTypes
import app.graphql.schema.StringScalarType

object CustomFieldSelections {
  /**
   * Fields of each dropdown option; all are nullable here, including its link back through
   * custom_field_type_id.
   */
  private val dropdownItemFields = listOf(
    Field2.Builder("id", IntScalarType.intScalar)
      .build(),
    Field2.Builder("custom_field_type_id", IntScalarType.intScalar)
      .build(),
    Field2.Builder("name", StringScalarType.stringScalar)
      .build(),
    Field2.Builder("sequence", FloatScalarType.floatScalar)
      .build(),
    Field2.Builder("created_at", IsoDateTypes.isoDateType)
      .build(),
    Field2.Builder("updated_at", IsoDateTypes.isoDateType)
      .build(),
  )

  /**
   * name and field_type are nonNull; dropdown_items is list(nonNull(...)), so the list itself may
   * be null but any entry it holds may not.
   */
  private val customFieldFields = listOf(
    Field2.Builder("id", IntScalarType.intScalar)
      .build(),
    Field2.Builder("project_id", IntScalarType.intScalar)
      .build(),
    Field2.Builder("name",
        nonNull(StringScalarType.stringScalar)
      )
      .build(),
    Field2.Builder("description", StringScalarType.stringScalar)
      .build(),
    Field2.Builder("field_type",
        nonNull(IntScalarType.intScalar)
      )
      .build(),
    Field2.Builder("unit", StringScalarType.stringScalar)
      .build(),
    Field2.Builder("sequence", FloatScalarType.floatScalar)
      .build(),
    Field2.Builder("dropdown_items",
        list(nonNull(DropdownItemType.dropdownItem))
      )
      .selections(dropdownItemFields)
      .build(),
    Field2.Builder("created_at", IsoDateTypes.isoDateType)
      .build(),
    Field2.Builder("updated_at", IsoDateTypes.isoDateType)
      .build()
  )

  val selections: List<Selection2> = customFieldFields
}
