/*
 * Defines a fragment with no variables that selects the person fields on the session owner type
 * and parses the result through MeResponseAdapter. Because it carries no variables, all instances
 * are interchangeable, and equals and hashCode reflect that.
 */
package app.discussion

import app.graphql.selections.PersonQueryFields
import app.network.graphql.SessionOwnerType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

class MeQuery : Fragment<MeResponse> {

  override fun rootField(): CompiledField {
    // The root field is named "data" and typed as the session owner, with the shared person
    // selections beneath it.
    return CompiledField.Builder("data", SessionOwnerType.type)
      .selections(
        PersonQueryFields.getFields(),
      )
      .build()
  }

  /**
   * The fragment declares no variables, so nothing is written.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Do nothing
  }

  /**
   * obj() opens and closes the surrounding JSON object, because MeResponseAdapter writes only
   * field names and values.
   */
  override fun adapter(): Adapter<MeResponse> = MeResponseAdapter.obj()

  private var fromCache = false

  fun d() = fromCache

  /**
   * Equality depends only on the class, and hashCode uses the class hash, so any two instances are
   * equal and hash alike.
   */
  override fun equals(other: Any?): Boolean = other != null &&
      other::class == MeQuery::class

  override fun hashCode(): Int = MeQuery::class.hashCode()

  companion object
}
