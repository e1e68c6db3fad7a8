package app.graphql2

import app.graphql.adapter.InputVariablesAdapter
import app.graphql.adapter.YjsNoteSyncAdapter
import app.graphql3.NoteSyncQueries
import app.network.graphql.RootMutationTypeDefinition
import app.network.graphql.YjsNoteSyncRequest
import q1.C_2
import q1.S_2
import q1.a_2
import q1.b_2
import q1.t_2
import u1.e_2

class AddChangeMutation(
  val input: YjsNoteSyncRequest,
) : S_2<AddChangeMutation.Data> {
  /**
   * Never reassigned, so d() always returns false.
   */
  private val optionFlag: Boolean = false

  override fun e(): String = OperationDocument

  override fun name(): String = "AddChange"

  /**
   * The same constant for every instance; equals and hashCode ignore it.
   */
  override fun id(): String = "192f157872de406ce99a055b5691d10952f1a632585eca47d70c59885adcf1d8"

  override fun b(
    writer: e_2,
    customScalarAdapters: C_2,
    withDefaultValues: Boolean,
  ) {
    InputVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun c(): a_2<Data> = b_2.d(YjsNoteSyncAdapter, false, 1, null)

  override fun a(): t_2 =
    t_2.a_2(
        "data",
        RootMutationTypeDefinition.getType(),
      ).e(NoteSyncQueries.getQuery())
      .c()

  override fun d(): Boolean = optionFlag

  /**
   * Only input counts, so two instances built from equal requests are equal and hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AddChangeMutation) return false

    if (input != other.input) return false

    return true
  }

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "AddChangeMutation(input=$input)"

  /**
   * Holds the single field the operation document selects; error is nullable.
   */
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
     * A null error hashes to 0, matching the null handling in equals.
     */
    override fun hashCode(): Int = error?.hashCode() ?: 0

    override fun toString(): String = "YjsNoteSync(error=$error)"
  }

  class Data(
    val yjsNoteSync: YjsNoteSync?,
  ) : S_2.a_2 {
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
     * ${'$'} writes a literal $, so $input reaches the server as a GraphQL variable and not a
     * Kotlin template. The variable is declared non-null, so input must always be sent.
     */
    val OperationDocument: String
      get() =
        "mutation AddChange(${'$'}input: YjsNoteSyncRequest!) { yjsNoteSync(request: ${'$'}input) { error } }"
  }
}
