/*
 * Defines the UpdatePreference mutation for Apollo. One PreferenceUpdateInput is sent as $input to
 * updatePreference, and the reply is read into Data by the adapter and root field.
 */
package app.graphql2

import app.graphql.adapter.UpdatePreferenceDataAdapter
import app.graphql.adapter.NoteInputVariablesAdapter
import app.discussion.PreferenceResponse
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.obj
import app.network.graphql.PreferenceUpdateInput
import app.network.graphql.RootMutationTypeDefinition
import com.apollographql.apollo.api.json.JsonWriter

/**
 * input becomes $input, declared PreferenceUpdateInput! in query().
 */
data class UpdatePreferenceMutation(val input: PreferenceUpdateInput) : Mutation<UpdatePreferenceMutation.Data> {
    private var shouldSkip = false

    override fun document(): String = query()

    override fun id(): String = "f9b0ffb8081a570a4fbf3d9d46beedf98441de71952115de94a80bd172ea8a8b"

    override fun name(): String = "UpdatePreference"

    override fun adapter(): Adapter<UpdatePreferenceMutation.Data> = UpdatePreferenceDataAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", RootMutationTypeDefinition.type).selections(app.graphql3.UpdatePreferenceMutation.selections).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // Passes this instance and both flags unchanged to
        // NoteInputVariablesAdapter.writeVariables.
        NoteInputVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    fun d(): Boolean = this.shouldSkip

    companion object {
        /**
         * PreferenceResponse is the only fragment spread, so it is the only one defined after the
         * operation.
         */
        fun query(): String = "mutation UpdatePreference(\$input: PreferenceUpdateInput!) { updatePreference(preference: \$input) { __typename ...PreferenceResponse name } }  fragment PreferenceResponse on Preference { id name value __typename }"
    }

    /**
     * updatePreference is nullable, so callers must handle a missing preference.
     */
    data class Data(val updatePreference: UpdatePreference?) : Mutation.Data

    /**
     * Mirrors "__typename ...PreferenceResponse name", with the fragment's id, name and value held
     * in one PreferenceResponse.
     */
    data class UpdatePreference(val __typename: String, val name: String, val preferenceResponse: PreferenceResponse)

}
