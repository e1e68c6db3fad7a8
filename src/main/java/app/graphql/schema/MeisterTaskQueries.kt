/*
 * Describes the MeisterTaskQuery object type and holds argument definitions for its fields, all
 * created once when the companion object is first used. The type lists fifteen interfaces, each
 * read from another schema class, so first use here also initializes those classes. The argument
 * definitions sit in backing fields and are handed out through read-only getters. Several share a
 * name such as id, after or first, so each is a separate object and callers pick one by property,
 * not by argument name. The getters read their field on every call, so where they sit relative to
 * the fields does not affect initialization.
 */
package app.graphql.schema

import com.apollographql.apollo.api.CompiledArgumentDefinition as CursorVariableType
import com.apollographql.apollo.api.ObjectType

class MeisterTaskQueries {
  companion object {
    val type: ObjectType
      get() = meisterTaskQueryType

    /**
     * Gives MeisterTaskQuery its interfaces and no fields of its own. Two entries come from the
     * projectPoller and projectQueries members rather than a type getter.
     */
    val meisterTaskQueryType: ObjectType = ObjectType.Builder("MeisterTaskQuery")
      .interfaces(listOf(AppDataQueries.type, CommentQueries.type, HasProjectMembershipsType.type,
          HasProjectRightsType.type, IntegrationQueriesType.type, PersonPoller.type, PersonQueries.type,
          ProjectPollerType.projectPoller, ProjectQueriesType.projectQueries, ReportQueriesType.type, SectionQueriesType.type,
          TaskPollerType.type, TaskQueriesType.type, TaskSearchQueriesTypes.type, UserNotificationQueries.type))
      .build()

    // Argument definitions of the query's fields, in schema order
    private val afterArg: CursorVariableType = CursorVariableType.Builder("after").build()

    /**
     * Pairs with afterArg and orderByArg as the first of several after/first sets, each built as
     * its own object.
     */
    private val firstArg: CursorVariableType = CursorVariableType.Builder("first").build()

    private val orderByArg: CursorVariableType = CursorVariableType.Builder("orderBy").build()

    /**
     * Public, like tokenArg, idsArg and pinIdsArg, so this definition can be reached directly and
     * through the id getter below; both return the same object.
     */
    val idArg: CursorVariableType = CursorVariableType.Builder("id").build()

    /**
     * Shares the name id with idArg but is a separate object, read only through secondId;
     * thirdIdArg and fourthIdArg follow the same pattern.
     */
    private val secondIdArg: CursorVariableType = CursorVariableType.Builder("id").build()

    private val thirdIdArg: CursorVariableType = CursorVariableType.Builder("id").build()

    val tokenArg: CursorVariableType = CursorVariableType.Builder("token").build()

    val idsArg: CursorVariableType = CursorVariableType.Builder("ids").build()

    /**
     * Starts a second after/first/orderBy set, apart from the first set and read through
     * secondAfter, secondFirst and secondOrderBy.
     */
    private val secondAfterArg: CursorVariableType = CursorVariableType.Builder("after").build()

    private val secondFirstArg: CursorVariableType = CursorVariableType.Builder("first").build()

    private val secondOrderByArg: CursorVariableType = CursorVariableType.Builder("orderBy").build()

    /**
     * The third, fourth, fifth and sixth after/first pairs below are likewise separate objects,
     * each read through its numbered getter.
     */
    private val thirdAfterArg: CursorVariableType = CursorVariableType.Builder("after").build()

    private val thirdFirstArg: CursorVariableType = CursorVariableType.Builder("first").build()

    private val fourthAfterArg: CursorVariableType = CursorVariableType.Builder("after").build()

    private val fourthFirstArg: CursorVariableType = CursorVariableType.Builder("first").build()

    val pinIdsArg: CursorVariableType = CursorVariableType.Builder("pinIds").build()

    private val fifthAfterArg: CursorVariableType = CursorVariableType.Builder("after").build()

    private val fifthFirstArg: CursorVariableType = CursorVariableType.Builder("first").build()

    private val sixthAfterArg: CursorVariableType = CursorVariableType.Builder("after").build()

    private val sixthFirstArg: CursorVariableType = CursorVariableType.Builder("first").build()

    private val fourthIdArg: CursorVariableType = CursorVariableType.Builder("id").build()

    private val sinceArg: CursorVariableType = CursorVariableType.Builder("since").build()

    private val seventhAfterArg: CursorVariableType = CursorVariableType.Builder("after").build()

    private val seventhFirstArg: CursorVariableType = CursorVariableType.Builder("first").build()

    private val fifthIdArg: CursorVariableType = CursorVariableType.Builder("id").build()

    private val lastChangeIdArg: CursorVariableType = CursorVariableType.Builder("lastChangeId").build()

    private val eighthAfterArg: CursorVariableType = CursorVariableType.Builder("after").build()

    private val eighthFirstArg: CursorVariableType = CursorVariableType.Builder("first").build()

    /**
     * Same name as idsArg but a distinct object, read through secondIds.
     */
    private val secondIdsArg: CursorVariableType = CursorVariableType.Builder("ids").build()

    private val filterArg: CursorVariableType = CursorVariableType.Builder("filter").build()

    private val emailsArg: CursorVariableType = CursorVariableType.Builder("emails").build()

    /**
     * Each getter below returns its backing field unchanged, so repeated reads give the same
     * definition object.
     */
    val after: CursorVariableType
      get() = afterArg

    val first: CursorVariableType
      get() = firstArg

    val orderBy: CursorVariableType
      get() = orderByArg

    val id: CursorVariableType
      get() = idArg

    val secondId: CursorVariableType
      get() = secondIdArg

    val token: CursorVariableType
      get() = tokenArg

    val thirdId: CursorVariableType
      get() = thirdIdArg

    val ids: CursorVariableType
      get() = idsArg

    val secondAfter: CursorVariableType
      get() = secondAfterArg

    val secondFirst: CursorVariableType
      get() = secondFirstArg

    val secondOrderBy: CursorVariableType
      get() = secondOrderByArg

    val thirdAfter: CursorVariableType
      get() = thirdAfterArg

    val thirdFirst: CursorVariableType
      get() = thirdFirstArg

    val fourthAfter: CursorVariableType
      get() = fourthAfterArg

    val fourthFirst: CursorVariableType
      get() = fourthFirstArg

    val pinIds: CursorVariableType
      get() = pinIdsArg

    val fifthAfter: CursorVariableType
      get() = fifthAfterArg

    val fifthFirst: CursorVariableType
      get() = fifthFirstArg

    val sixthAfter: CursorVariableType
      get() = sixthAfterArg

    val sixthFirst: CursorVariableType
      get() = sixthFirstArg

    val fourthId: CursorVariableType
      get() = fourthIdArg

    val since: CursorVariableType
      get() = sinceArg

    val eighthAfter: CursorVariableType
      get() = eighthAfterArg

    val eighthFirst: CursorVariableType
      get() = eighthFirstArg

    val secondIds: CursorVariableType
      get() = secondIdsArg

    val filter: CursorVariableType
      get() = filterArg

    val emails: CursorVariableType
      get() = emailsArg
  }
}
