package app.discussion

import app.graphql.selections.DiscussionFields
import app.network.graphql.DiscussionObjectType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Fragment
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Takes no variables, so serializeVariables writes nothing and equals treats any two instances as
 * equal. hashCode uses the class, so it agrees with equals.
 */
class DiscussionQuery : Fragment<DiscussionResponse> {
  /**
   * The root field of the selection.
   */
   override fun rootField(): CompiledField = CompiledField.Builder("data", DiscussionObjectType.definition)
      .selections(DiscussionFields.fields).build()

  /**
   * There are no variables to serialize.
   */
   override fun serializeVariables
  (
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
  }

  /**
   * Gets the data [Adapter] for this fragment.
   */
   override fun adapter(): Adapter<DiscussionResponse> = DiscussionResponseAdapter.obj()

   override fun d(): Boolean = false

  /**
   * Returns `true` if `other` is a [DiscussionQuery].
   */
   override fun equals(other: Any?): Boolean = other is DiscussionQuery
  /**
   * Returns the hash code of this class.
   */
   override fun hashCode(): Int = this::class.hashCode()

  companion object
}
