/*
 * Declares the fixed set of fields read for an attachment: thirteen scalar fields covering ids,
 * name, the several URL sizes, the starred flag, source, size, content type and the two ISO date
 * stamps. No field is wrapped in nonNull, so any of them may come back null. TaskSelections places
 * this list inside its Attachment inline fragment for cover_attachment.
 */
package app.graphql

import app.graphql.api.Field2
import app.graphql.api.Selection2
import app.graphql.schema.BooleanScalarType
import app.graphql.schema.IntScalarType
import app.graphql.schema.IsoDateTypes
import app.graphql.schema.StringScalarType

object AttachmentSelections {
  private val attachmentFields = listOf(
    Field2.Builder("id", IntScalarType.intScalar)
      .build(),
    Field2.Builder("task_id", IntScalarType.intScalar)
      .build(),
    Field2.Builder("name", StringScalarType.stringScalar)
      .build(),
    Field2.Builder("thumb_url", StringScalarType.stringScalar)
      .build(),
    Field2.Builder("starred", BooleanScalarType.booleanScalar)
      .build(),
    Field2.Builder("url", StringScalarType.stringScalar)
      .build(),
    Field2.Builder("medium_url", StringScalarType.stringScalar)
      .build(),
    Field2.Builder("large_url", StringScalarType.stringScalar)
      .build(),
    Field2.Builder("created_at", IsoDateTypes.isoDateType)
      .build(),
    Field2.Builder("updated_at", IsoDateTypes.isoDateType)
      .build(),
    Field2.Builder("source", IntScalarType.intScalar)
      .build(),
    Field2.Builder("size", IntScalarType.intScalar)
      .build(),
    Field2.Builder("content_type", StringScalarType.stringScalar)
      .build()
  )

  /**
   * The same list instance is exposed, typed as Selection2 so it can be nested under another
   * field's selections.
   */
  val selections: List<Selection2> = attachmentFields
}
