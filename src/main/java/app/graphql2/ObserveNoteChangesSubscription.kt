/*
 * Defines the ObserveNoteChanges GraphQL subscription, which listens on yjsNotesSync for the one
 * note chosen by noteId and receives events carrying changes, noteId, userFingerprint and
 * revisionId. Each event is parsed by YjsNotesSyncDataAdapter into Data, whose YjsNotesSync entry
 * pairs __typename with a NoteChangeResponse. rootField() takes its selections from
 * YjsNotesSyncQuery under the subscription root type, and NoteIdVariablesAdapter writes the
 * variable. As a data class, two subscriptions for the same noteId are equal.
 */
package app.graphql2

import app.discussion.NoteChangeResponse
import app.graphql.adapter.NoteIdVariablesAdapter
import app.graphql.adapter.YjsNotesSyncDataAdapter
import app.graphql3.YjsNotesSyncQuery
import app.network.graphql.RootSubscriptionTypeDefinition
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

data class ObserveNoteChangesSubscription(
    val noteId: Long,
) : Subscription<ObserveNoteChangesSubscription.Data> {
    override fun name(): String = "ObserveNoteChanges"

    override fun id(): String = "dc2899ae7689d3ec667fae18064d10b1cc82bfc066e34f580746840f9872c5d1"

    override fun document(): String = QueryDocument.source()

    companion object QueryDocument {
        // noteId is the only variable and is declared non-null; the fragment selects the four
        // fields each event carries.
        fun source(): String = "subscription ObserveNoteChanges(\$noteId: Int!) { yjsNotesSync(noteId: \$noteId) { __typename ...NoteChangeResponse } }  fragment NoteChangeResponse on YjsNoteSyncResponse { changes noteId userFingerprint revisionId }"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // Writes noteId from this object into the variables JSON.
        NoteIdVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * Built on the subscription root type, not the query root used by the query classes.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", RootSubscriptionTypeDefinition.type)
        .selections(YjsNotesSyncQuery.selections)
        .build()

    override fun adapter(): Adapter<Data> = YjsNotesSyncDataAdapter.obj()

    /**
     * yjsNotesSync is nullable, so an event may arrive without a payload and callers must check
     * for it.
     */
    class Data(
        val yjsNotesSync: YjsNotesSync?,
    ) : Subscription.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (yjsNotesSync != other.yjsNotesSync) return false
            return true
        }

        // A null payload hashes to 0.
        override fun hashCode(): Int = yjsNotesSync?.hashCode() ?: 0

        override fun toString(): String = "Data(yjsNotesSync=$yjsNotesSync)"
    }

    class YjsNotesSync(
        val __typename: String,
        val noteChangeResponse: NoteChangeResponse,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is YjsNotesSync) return false
            if (__typename != other.__typename) return false
            if (noteChangeResponse != other.noteChangeResponse) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + noteChangeResponse.hashCode()
            return result
        }

        override fun toString(): String = "YjsNotesSync(__typename=$__typename, noteChangeResponse=$noteChangeResponse)"
    }

    /**
     * Declared after the nested classes and not a constructor parameter, so the generated equals,
     * hashCode and toString leave it out.
     */
    val ignoreErrors: Boolean = false
}
