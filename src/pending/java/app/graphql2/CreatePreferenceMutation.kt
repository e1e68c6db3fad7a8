package app.graphql2

import app.discussion.PreferenceResponse
import app.graphql.adapter.CreatePreferenceMutationAdapter
import app.graphql.adapter.CreatePreferenceVariablesAdapter
import app.network.graphql.PreferenceCreateInput
import app.network.graphql.RootMutationTypeDefinition
import q1.C_2
import q1.S_2
import q1.a_2
import q1.b_2
import q1.t_2
import u1.e_2

/**
 * Mutation for one PreferenceCreateInput, sent as the non-null $input variable and passed to
 * createPreference as preference.
 */
class CreatePreferenceMutation(
  
  val input: PreferenceCreateInput
) : S_2<CreatePreferenceMutation.Data> {
  

  private var isOptional: Boolean = false

  // Root field "data" with the mutation's selections
  override fun a(): t_2 = t_2.a_2(
      "data",
      RootMutationTypeDefinition.type
  ).e(
      app.graphql3.CreatePreferenceMutation.query
  ).c()

  // Writes the operation variables
  override fun b(
      writer: e_2,
      customScalarAdapters: C_2,
      withDefaultValues: Boolean
  ) {
    CreatePreferenceVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  // Adapter that reads the response data
  override fun c(): a_2<Data> =
      b_2.d(CreatePreferenceMutationAdapter, false)

  override fun d(): Boolean = isOptional

  // Operation document
  override fun e(): String = Document.document

  /**
   * Only input is compared; isOptional plays no part in equality.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreatePreferenceMutation) return false

    if (input != other.input) {
      return false
    }

    return true
  }

  /**
   * Uses the same single field as equals, so equal operations hash alike.
   */
  override fun hashCode(): Int {
    var result = input.hashCode()
    return result
  }

  override fun id(): String = "000d4614c1fc6742d643c1ce4a79dc78e92fcb09a749f996cd2bb27ab09903c3"

  /**
   * Kept equal to the operation name in the document string.
   */
  override fun name(): String = "CreatePreference"

  override fun toString(): String = "CreatePreferenceMutation(input=$input)"

  companion object Document {
    val document: String
      get() = "mutation CreatePreference(\$input: PreferenceCreateInput!) { createPreference(preference: \$input) { __typename ...PreferenceResponse name } }  fragment PreferenceResponse on Preference { id name value __typename }"
  }

  /**
   * name appears both here and in preferenceResponse, since the document selects it directly and
   * through the fragment.
   */
  data class CreatePreference(
    val __typename: String,
    val name: String,
    val preferenceResponse: PreferenceResponse
  )

  data class Data(
    val createPreference: CreatePreference?
  ) : S_2.a_2
}
