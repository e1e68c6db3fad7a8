/*
 * Reads and writes the PersonChanges payload of PersonChangesSubscription, an object whose ten
 * child objects are all required. fromJson collects each child through its own adapter wrapped in
 * obj(true), in whatever order the JSON gives them. It then rejects the payload if any child never
 * appeared. toJson writes all ten children in the fixed order of RESPONSE_NAMES. The buffering
 * gives every child adapter a reader it can rewind, which the ones that reread their object for a
 * fragment depend on.
 */
package app.graphql.adapter

import app.graphql2.PersonChangesSubscription.Comment as Comment2
import app.graphql2.PersonChangesSubscription.Discussion
import app.graphql2.PersonChangesSubscription.Note
import app.graphql2.PersonChangesSubscription.NoteGroup
import app.graphql2.PersonChangesSubscription.NoteGroupLink
import app.graphql2.PersonChangesSubscription.NoteMember
import app.graphql2.PersonChangesSubscription.NoteSetting
import app.graphql2.PersonChangesSubscription.Person as Person2
import app.graphql2.PersonChangesSubscription.PersonChanges
import app.graphql2.PersonChangesSubscription.Preference as Preference2
import app.graphql2.PersonChangesSubscription.Team as Team2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object NoteDetailsAdapter : Adapter<PersonChanges> {
  /**
   * The position of each name is the index that selectName returns and that the when branches in
   * fromJson match, so reordering this list means renumbering those branches.
   */
  private val RESPONSE_NAMES = listOf("note", "noteSetting", "noteGroup", "noteGroupLink", "preference", "noteMember", "person", "comment", "discussion", "team")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonChanges {
    // Each slot starts null and stays null until its field is read, which is how the checks after
    // the loop detect absent fields.
    var _note: Note? = null
    var _noteSetting: NoteSetting? = null
    var _noteGroup: NoteGroup? = null
    var _noteGroupLink: NoteGroupLink? = null
    var _preference: Preference2? = null
    var _noteMember: NoteMember? = null
    var _person: Person2? = null
    var _comment: Comment2? = null
    var _discussion: Discussion? = null
    var _team: Team2? = null

    while (true) {
      // Fields may arrive in any order; a field sent twice is parsed twice, and the later object
      // replaces the earlier one.
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> _note = NoteNodeAdapter2.obj(true).fromJson(reader, customScalarAdapters)
        1 -> _noteSetting = NoteSettingNodeAdapter.obj(true).fromJson(reader, customScalarAdapters)
        2 -> _noteGroup = NoteGroupNodeAdapter.obj(true).fromJson(reader, customScalarAdapters)
        3 -> _noteGroupLink = NoteGroupLinkNodeAdapter.obj(true).fromJson(reader, customScalarAdapters)
        // PreferenceAdapter, like PersonAdapter3 and TeamNodeAdapter below, rewinds its reader to
        // read a fragment, which the obj(true) buffering makes possible.
        4 -> _preference = PreferenceAdapter.obj(true).fromJson(reader, customScalarAdapters)
        5 -> _noteMember = NoteMemberNodeAdapter.obj(true).fromJson(reader, customScalarAdapters)
        6 -> _person = PersonAdapter3.obj(true).fromJson(reader, customScalarAdapters)
        7 -> _comment = CommentNodeAdapter.obj(true).fromJson(reader, customScalarAdapters)
        8 -> _discussion = DiscussionNodeAdapter.obj(true).fromJson(reader, customScalarAdapters)
        9 -> _team = TeamNodeAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The checks run in this order and missingField throws, so only the first absent field is
    // named: if both note and team are missing, the error names note.
    if (_note == null) missingField(reader, "note")
    if (_noteSetting == null) missingField(reader, "noteSetting")
    if (_noteGroup == null) missingField(reader, "noteGroup")
    if (_noteGroupLink == null) missingField(reader, "noteGroupLink")
    if (_preference == null) missingField(reader, "preference")
    if (_noteMember == null) missingField(reader, "noteMember")
    if (_person == null) missingField(reader, "person")
    if (_comment == null) missingField(reader, "comment")
    if (_discussion == null) missingField(reader, "discussion")
    if (_team == null) missingField(reader, "team")

    // Every argument is non-null here because each failing check above has already thrown.
    return PersonChanges(
      note = _note,
      noteSetting = _noteSetting,
      noteGroup = _noteGroup,
      noteGroupLink = _noteGroupLink,
      preference = _preference,
      noteMember = _noteMember,
      person = _person,
      comment = _comment,
      discussion = _discussion,
      team = _team
    )
  }

  /**
   * Writes only the name and value pairs into an object the caller has opened. Every child is
   * written unconditionally, matching the rule in fromJson that all ten be present.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonChanges) {
    writer.name("note")
    NoteNodeAdapter2.obj(true).toJson(writer, customScalarAdapters, value.note)
    writer.name("noteSetting")
    NoteSettingNodeAdapter.obj(true).toJson(writer, customScalarAdapters, value.noteSetting)
    writer.name("noteGroup")
    NoteGroupNodeAdapter.obj(true).toJson(writer, customScalarAdapters, value.noteGroup)
    writer.name("noteGroupLink")
    NoteGroupLinkNodeAdapter.obj(true).toJson(writer, customScalarAdapters, value.noteGroupLink)
    writer.name("preference")
    PreferenceAdapter.obj(true).toJson(writer, customScalarAdapters, value.preference)
    writer.name("noteMember")
    NoteMemberNodeAdapter.obj(true).toJson(writer, customScalarAdapters, value.noteMember)
    writer.name("person")
    PersonAdapter3.obj(true).toJson(writer, customScalarAdapters, value.person)
    writer.name("comment")
    CommentNodeAdapter.obj(true).toJson(writer, customScalarAdapters, value.comment)
    writer.name("discussion")
    DiscussionNodeAdapter.obj(true).toJson(writer, customScalarAdapters, value.discussion)
    writer.name("team")
    TeamNodeAdapter.obj(true).toJson(writer, customScalarAdapters, value.team)
  }
}
