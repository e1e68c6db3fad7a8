/*
 * Defines a fragment whose root field "data" has the note object type and takes its selections
 * from NoteFields. Its data is parsed into NoteResponse by NoteResponseAdapter. It has no
 * variables, so serializeVariables writes nothing.
 */
package app.discussion

import app.graphql.selections.NoteFields
import app.network.graphql.NoteObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

class NoteQuery : Fragment<NoteResponse> {
    /**
     * This is always false, and d() only returns it.
     */
    private val withDefaultValues: Boolean = false

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = NoteObjectType.definition
    ).selections(NoteFields.getFields()).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {}

    fun d(): Boolean = withDefaultValues

    /**
     * obj() supplies the opening and closing braces that NoteResponseAdapter.toJson does not
     * write.
     */
    override fun adapter(): Adapter<NoteResponse> = NoteResponseAdapter.obj()

    /**
     * Equality and hash depend only on the class, so any two NoteQuery instances are equal.
     */
    override fun equals(other: Any?): Boolean =
        other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()

    companion object
}
