/*
 * Defines a GraphQL mutation that creates a preference from a PreferenceCreateInput and reads back
 * its name and the PreferenceResponse fragment fields. The client gets the operation text, name
 * and id from this object. It writes the input as the single variable through serializeVariables
 * and turns the reply into Data with the adapter from adapter(). Equality, hashing and the written
 * variables all depend only on input.
 */
package app.graphql2

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.discussion.PreferenceResponse
import app.graphql.adapter.CreatePreferenceMutationAdapter
import app.graphql.adapter.CreatePreferenceVariablesAdapter
import app.network.graphql.PreferenceCreateInput
import app.network.graphql.RootMutationTypeDefinition

class CreatePreferenceMutation(
  
  val input: PreferenceCreateInput
) : Mutation<CreatePreferenceMutation.Data> {
  

  private var isOptional: Boolean = false

  // Root field "data" with the mutation's selections
  override fun rootField(): CompiledField = CompiledField.Builder(
      "data",
      RootMutationTypeDefinition.type
  ).selections(
      app.graphql3.CreatePreferenceMutation.query
  ).build()

  // Writes the operation variables
  override fun serializeVariables(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean
  ) {
    CreatePreferenceVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  // Adapter that reads the response data
  override fun adapter(): Adapter<Data> =
      CreatePreferenceMutationAdapter.obj()

  fun d(): Boolean = isOptional

  // Operation document
  override fun document(): String = Document.document

  /**
   * Equality compares only input, so two mutations built from equal inputs count as the same
   * operation. hashCode mirrors this by hashing input alone.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreatePreferenceMutation) return false

    if (input != other.input) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    var result = input.hashCode()
    return result
  }

  override fun id(): String = "000d4614c1fc6742d643c1ce4a79dc78e92fcb09a749f996cd2bb27ab09903c3"

  override fun name(): String = "CreatePreference"

  override fun toString(): String = "CreatePreferenceMutation(input=$input)"

  companion object Document {
    /**
     * The selection asks for name directly and again through the PreferenceResponse fragment,
     * matching the name and preferenceResponse properties of CreatePreference. Each escaped dollar
     * sign keeps $input literal in the Kotlin string.
     */
    val document: String
      get() = "mutation CreatePreference(\$input: PreferenceCreateInput!) { createPreference(preference: \$input) { __typename ...PreferenceResponse name } }  fragment PreferenceResponse on Preference { id name value __typename }"
  }

  data class CreatePreference(
    val __typename: String,
    val name: String,
    val preferenceResponse: PreferenceResponse
  )

  /**
   * createPreference is nullable, so code that reads the result must handle a Data that carries no
   * created preference.
   */
  data class Data(
    val createPreference: CreatePreference?
  ) : Mutation.Data
}
