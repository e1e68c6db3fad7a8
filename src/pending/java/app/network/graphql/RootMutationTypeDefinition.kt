package app.network.graphql

import q1.V_2
import q1.q_2

class RootMutationTypeDefinition {
  companion object {
    /**
     * Several fields share one string: "note" three times and "sequence" three times.
     */
    val comment: q_2 = q_2
      .a_2("comment")
      .a()

    val discussion: q_2 = q_2
      .a_2("discussion")
      .a()

    val note: q_2 = q_2
      .a_2("note")
      .a()

    /**
     * Each field has its own builder chain, so renaming one string changes only that field.
     */
    private val groupIsExpanded: q_2 = q_2
      .a_2("isExpanded")
      .a()

    private val groupName: q_2 = q_2
      .a_2("name")
      .a()

    private val groupSequence: q_2 = q_2
      .a_2("sequence")
      .a()

    private val noteGroupId: q_2 = q_2
      .a_2("noteGroupId")
      .a()

    private val noteId: q_2 = q_2
      .a_2("noteId")
      .a()

    private val sequenceCopy: q_2 = q_2
      .a_2("sequence")
      .a()

    val preference: q_2 = q_2
      .a_2("preference")
      .a()

    val noteLink: q_2 = q_2
      .a_2("note")
      .a()

    val discussionLink: q_2 = q_2
      .a_2("discussion")
      .a()

    val noteReference: q_2 = q_2
      .a_2("note")
      .a()

    val id: q_2 = q_2
      .a_2("id")
      .a()

    val isExpanded: q_2 = q_2
      .a_2("isExpanded")
      .a()

    val name: q_2 = q_2
      .a_2("name")
      .a()

    val sequence: q_2 = q_2
      .a_2("sequence")
      .a()

    val preferenceLink: q_2 = q_2
      .a_2("preference")
      .a()

    val request: q_2 = q_2
      .a_2("request")
      .a()

    val type: V_2 = V_2
      .a_2("RootMutationType")
      .a()
  }
}
