/*
 * Describes a variable-free GraphQL subscription for person change events, sent and parsed through
 * the Apollo runtime. The document aliases the same `item` field ten times, and each alias spreads
 * a different fragment, so one event can be read as any of ten typed shapes. Apollo takes the
 * operation's name, id, document and root field from the methods below, and adapter() decodes the
 * response JSON into Data. Data then holds one wrapper per alias. Each wrapper keeps the item's
 * __typename and a nullable fragment, because a GraphQL fragment applies only when the item's type
 * matches its type condition.
 */
package app.graphql2

import app.discussion.CommentResponse
import app.discussion.DiscussionResponse
import app.discussion.MemberResponse
import app.discussion.NoteGroupLinkResponse
import app.discussion.NoteGroupResponse
import app.discussion.NoteResponse
import app.discussion.PersonResponse
import app.discussion.PreferenceResponse
import app.graphql.adapter.PersonChangesQueryAdapter
import app.graphql3.PersonChangesQuery
import app.network.graphql.RootSubscriptionTypeDefinition
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

class PersonChangesSubscription : Subscription<PersonChangesSubscription.Data> {

  val ignoreErrors: Boolean = false

  companion object Document {

    /**
     * The operation comes first, then the named fragments it uses. NoteResponse, NoteGroupResponse
     * and NoteGroupLinkResponse nest other fragments, so every fragment they reach must also be
     * defined in this string. The team alias uses an inline fragment that selects only id.
     */
    fun document() = "subscription PersonChanges { personChanges { note: item { __typename ...NoteResponse } noteSetting: item { __typename ...NoteSetting } noteGroup: item { __typename ...NoteGroupResponse } noteGroupLink: item { __typename ...NoteGroupLinkResponse } preference: item { __typename ...PreferenceResponse } noteMember: item { __typename ...MemberResponse } person: item { __typename ...PersonResponse } comment: item { __typename ...CommentResponse } discussion: item { __typename ...DiscussionResponse } team: item { __typename ... on Team { id } } } }  fragment NoteSetting on NoteSetting { id name value __typename }  fragment MemberResponse on NoteMember { id memberId role __typename }  fragment CommentResponse on Comment { id token personId content insertedAt updatedAt __typename }  fragment DiscussionResponse on Discussion { id token comments { __typename ...CommentResponse token } status noteId scopeIdentifier scopeType insertedAt updatedAt __typename }  fragment NoteResponse on Note { id name noteSettings { __typename ...NoteSetting id } parentId sequence token type members { __typename ...MemberResponse id } rootId discussions { __typename ...DiscussionResponse token } __typename }  fragment NoteGroupLinkResponse on NoteGroupLink { noteId note { __typename ...NoteResponse token } id __typename }  fragment NoteGroupResponse on NoteGroup { id name isExpanded sequence noteGroupLinks { __typename ...NoteGroupLinkResponse id } __typename }  fragment PreferenceResponse on Preference { id name value __typename }  fragment PersonResponse on Person { id firstname lastname avatar disabled meistertaskDisabled __typename }"
  }

  override fun name(): String {
    return "PersonChanges"
  }

  override fun id(): String {
    // A fixed identifier returned by every instance; it is not computed from document() at run
    // time.
    return "b9b1c8399228235bb63bdb6419efe40c1908bbaf1e4fec5ac7c0f1349b56cb94"
  }

  override fun document(): String {
    return Document.document()
  }

  override fun rootField(): CompiledField {
    // The selection tree comes from PersonChangesQuery in another package, so it must stay in step
    // with the aliases and fragments in the document string.
    return CompiledField.Builder("data", RootSubscriptionTypeDefinition.type).selections(PersonChangesQuery.selections).build()
  }

  /**
   * Writes nothing because the operation declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
  }

  override fun adapter(): Adapter<Data> {
    return PersonChangesQueryAdapter.obj()
  }

  /**
   * The class holds no per-instance state, so any two instances of exactly this class are equal. A
   * subclass instance is not equal, because the runtime classes differ.
   */
  override fun equals(other: Any?): Boolean {
    if (other == null) {
      return false
    }

    return other::class.java == this::class.java
  }

  /**
   * Hashes the class, which matches equals: every equal instance gives the same value.
   */
  override fun hashCode(): Int {
    return this::class.hashCode()
  }

  /**
   * personChanges is nullable, so a payload without it still decodes.
   */
  data class Data(
    val personChanges: PersonChanges?,
  ) : Subscription.Data

  /**
   * Each property matches one alias in the document and is non-null, even though its fragment
   * inside may be null.
   */
  data class PersonChanges(
    val note: Note,
    val noteSetting: NoteSetting,
    val noteGroup: NoteGroup,
    val noteGroupLink: NoteGroupLink,
    val preference: Preference,
    val noteMember: NoteMember,
    val person: Person,
    val comment: Comment,
    val discussion: Discussion,
    val team: Team,
  )

  data class Note(
    val __typename: String,
    val noteResponse: NoteResponse?,
  )

  data class NoteSetting(
    val __typename: String,
    val noteSetting: app.discussion.NoteSetting?,
  )

  data class NoteGroup(
    val __typename: String,
    val noteGroupResponse: NoteGroupResponse?,
  )

  data class NoteGroupLink(
    val __typename: String,
    val noteGroupLinkResponse: NoteGroupLinkResponse?,
  )

  data class Preference(
    val __typename: String,
    val preferenceResponse: PreferenceResponse?,
  )

  data class NoteMember(
    val __typename: String,
    val memberResponse: MemberResponse?,
  )

  data class Person(
    val __typename: String,
    val personResponse: PersonResponse?,
  )

  data class Comment(
    val __typename: String,
    val commentResponse: CommentResponse?,
  )

  data class Discussion(
    val __typename: String,
    val discussionResponse: DiscussionResponse?,
  )

  /**
   * onTeam is set from the inline fragment and carries only the team id.
   */
  data class Team(
    val __typename: String,
    val onTeam: OnTeam?,
  )

  data class OnTeam(
    val id: Long?,
  )
}
