/*
 * Describes the AddChange GraphQL mutation for the Apollo client. It holds one YjsNoteSyncRequest,
 * which InputVariablesAdapter writes as the $input variable, and YjsNoteSyncAdapter reads the
 * reply into Data. Data holds at most one YjsNoteSync, whose only field is a nullable error
 * string. The document, name, id and compiled root selection are the same for every instance, so
 * only input differs between two mutations.
 */
package app.graphql2

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.graphql.adapter.InputVariablesAdapter
import app.graphql.adapter.YjsNoteSyncAdapter
import app.graphql3.NoteSyncQueries
import app.network.graphql.RootMutationTypeDefinition
import app.network.graphql.YjsNoteSyncRequest

class AddChangeMutation(
  val input: YjsNoteSyncRequest,
) : Mutation<AddChangeMutation.Data> {
  private val optionFlag: Boolean = false

  override fun document(): String = OperationDocument

  override fun name(): String = "AddChange"

  /**
   * Fixed id that Apollo can send for this operation in place of the full document, so it has to
   * stay matched with OperationDocument.
   */
  override fun id(): String = "192f157872de406ce99a055b5691d10952f1a632585eca47d70c59885adcf1d8"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes this whole instance so the adapter can read input, and forwards withDefaultValues as
    // given.
    InputVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = YjsNoteSyncAdapter.obj()

  override fun rootField(): CompiledField =
    CompiledField.Builder(
        "data",
        RootMutationTypeDefinition.type,
      ).selections(NoteSyncQueries.query)
      .build()

  /**
   * Always returns false, because optionFlag is set to false once and never changed.
   */
  fun d(): Boolean = optionFlag

  /**
   * Equality depends only on input, so two mutations with equal requests are equal and hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AddChangeMutation) return false

    if (input != other.input) return false

    return true
  }

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "AddChangeMutation(input=$input)"

  class YjsNoteSync(
    val error: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is YjsNoteSync) return false

      if (error != other.error) return false

      return true
    }

    /**
     * A null error hashes to 0, which agrees with equals treating two null errors as equal.
     */
    override fun hashCode(): Int = error?.hashCode() ?: 0

    override fun toString(): String = "YjsNoteSync(error=$error)"
  }

  class Data(
    val yjsNoteSync: YjsNoteSync?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (yjsNoteSync != other.yjsNoteSync) return false

      return true
    }

    override fun hashCode(): Int = yjsNoteSync?.hashCode() ?: 0

    override fun toString(): String = "Data(yjsNoteSync=$yjsNoteSync)"
  }

  companion object {
    /**
     * Rebuilt on each read. ${'$'} puts a literal dollar sign into the text, so the server sees
     * $input declared as a non-null YjsNoteSyncRequest.
     */
    val OperationDocument: String
      get() =
        "mutation AddChange(${'$'}input: YjsNoteSyncRequest!) { yjsNoteSync(request: ${'$'}input) { error } }"
  }
}
