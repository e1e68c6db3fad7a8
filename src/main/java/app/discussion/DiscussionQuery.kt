package app.discussion

import app.graphql.selections.DiscussionFields
import app.network.graphql.DiscussionObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * Takes no variables, so serializeVariables writes nothing and equals treats any two instances as
 * equal. hashCode uses the class, so it agrees with equals.
 */
class DiscussionQuery : Fragment<DiscussionResponse> {
  /**
   * The root field of the selection.
   */
   override fun rootField(): CompiledField = CompiledField.Builder("data", DiscussionObjectType.definition)
      .selections(DiscussionFields.getFields()).build()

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

   fun d(): Boolean = false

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
