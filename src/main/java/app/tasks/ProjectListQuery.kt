/*
 * Defines a paged GraphQL query for the session owner's dashboard ordering and the typed result
 * tree its response is read into. An instance holds three optional variables, and Apollo uses
 * document(), id(), name(), serializeVariables() and adapter() to send the request and decode the
 * reply. The result nests SessionOwner, Session_owner, DashboardOrdersPaginated, then a list of
 * Node entries plus PageInfo. Each Node carries an Item: a project, a project group with its own
 * list of project orders, or a holder for only the __typename. Every result class compares and
 * hashes by value over all of its constructor fields.
 */
package app.tasks

import app.graphql.queries.SessionOwnerQuery
import app.graphql.schema.MeisterTaskQueries
import app.tasks.adapter.PaginationVariablesAdapter
import app.tasks.adapter.SessionOwnerAdapter
import app.tasks.fragment.Banner
import app.tasks.fragment.Node as ProjectGroupOrderItems
import app.tasks.fragment.Node.Payload
import app.tasks.fragment.Tree
import app.tasks.fragment.Tree.Root
import app.tasks.fragment.Tree.Root.Child
import app.tasks.fragment.Workspace
import app.tasks.fragment.Workspace.CurrentPersonProjectRight
import app.tasks.fragment.Workspace.ProjectImage
import com.quadaro.meistertask.sync.network.model.type.ProjectStatusNew
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj

/**
 * Each variable defaults to Optional.Absent, which leaves the variable out, while
 * Optional.Present(null) sends an explicit null. The two are different Optional values, so queries
 * built each way are not equal. For the next page, pass the previous PageInfo.endCursor as cursor,
 * since the document binds cursor to the connection's after argument and limit to first.
 */
class ProjectListQuery(
  val limit: Optional<Int?> = Optional.Absent,
  val cursor: Optional<String?> = Optional.Absent,
  val status: Optional<ProjectStatusNew?> = Optional.Absent,
) : Query<ProjectListQuery.SessionOwner> {
  private var optimistic = false

  fun ignoreErrors(): Boolean = optimistic

  /**
   * Delegates to the companion, so every instance returns the same text whatever its variables
   * are.
   */
  override fun document(): String  = Companion.document()

  /**
   * A new CompiledField is built on each call. Its selections come from SessionOwnerQuery rather
   * than from this class.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", MeisterTaskQueries.meisterTaskQueryType)
      .selections(SessionOwnerQuery.selections)
      .build()

  /**
   * Passes the whole query and the withDefaultValues flag to PaginationVariablesAdapter; which
   * variables get written, and how, is decided there.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    PaginationVariablesAdapter.writeValue(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * Matches the operation name written after "query" in document(). Keep the two the same if
   * either one is renamed.
   */
  override fun name(): String = "ProjectListQuery"

  /**
   * A fixed identifier, returned as is; nothing in this class derives it from the document text or
   * the variables.
   */
  override fun id(): String = "f7cd0d6f74093a2f2739699e997fcf4298e47c0326993b9fbb087ee12e6f7c0b"

  /**
   * Parsing of the response into SessionOwner goes through this adapter, so the result classes
   * below must match what it builds.
   */
  override fun adapter(): Adapter<SessionOwner> = SessionOwnerAdapter.obj()

  /**
   * Hashes the same three fields that equals compares, in the same order, each step multiplying by
   * 31. Int overflow wraps silently, which is harmless for a hash.
   */
  override fun hashCode(): Int {
    var result = limit.hashCode()
    result = result * 31 + cursor.hashCode()
    result = result * 31 + status.hashCode()
    return result
  }

  override fun toString(): String {
    return "ProjectListQuery(limit=$limit, cursor=$cursor, status=$status)"
  }

  /**
   * Two queries are equal exactly when limit, cursor and status are equal as Optionals. The
   * private flag plays no part in equality.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProjectListQuery) return false
    if (limit != other.limit) return false
    if (cursor != other.cursor) return false
    if (status != other.status) return false
    return true
  }

  /**
   * The top-level data object. Note that toString labels it "Data(...)", not with the class name,
   * so look for that prefix in logs.
   */
  class SessionOwner(public val session_owner: Session_owner) : Query.Data {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SessionOwner) return false
      if (session_owner != other.session_owner) return false
      return true
    }

    override fun hashCode(): Int = session_owner.hashCode()

    override fun toString(): String {
      return "Data(session_owner=" + session_owner + ")"
    }

    /**
     * dashboardOrdersPaginated may be null, and hashCode maps that case to 0.
     */
    class Session_owner(public val dashboardOrdersPaginated: DashboardOrdersPaginated?) {

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Session_owner) return false
        if (dashboardOrdersPaginated != other.dashboardOrdersPaginated) return false
        return true
      }

      override fun hashCode(): Int = dashboardOrdersPaginated?.hashCode() ?: 0

      override fun toString(): String {
        return "Session_owner(dashboardOrdersPaginated=" + dashboardOrdersPaginated + ")"
      }

      /**
       * Both the nodes list and each of its entries may be null, so callers must check for null
       * twice. The list is compared element by element in order, so the same nodes in a different
       * order are not equal. pageInfo is always present.
       */
      class DashboardOrdersPaginated(public val nodes: List<Node?>?,
                                     public val pageInfo: PageInfo) {

        override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is DashboardOrdersPaginated) return false
          if (nodes != other.nodes) return false
          if (pageInfo != other.pageInfo) return false
          return true
        }

        override fun hashCode(): Int {
          var result = nodes?.hashCode() ?: 0
          result = result * 31 + pageInfo.hashCode()
          return result
        }

        override fun toString(): String {
          return "DashboardOrdersPaginated(nodes=" + nodes + ", pageInfo=" + pageInfo + ")"
        }

        /**
         * item_type and item_id are kept next to the parsed item, so callers can read the kind and
         * id of an entry even when item is only an OtherItem.
         */
        class Node(public val id: Int,
                   public val sequence: Double?,
                   public val item_type: String,
                   public val item_id: Int,
                   public val item: Item) {

          /**
           * A sealed interface, so a when over Item can be exhaustive within this module and
           * package. The Caster helpers narrow it without an explicit cast.
           */
          sealed interface Item {
            companion object Caster {
              /**
               * takeIf keeps the receiver only when it is a Tree, and as? then returns it typed or
               * null. Among the classes here, ProjectGroupItem gives a non-null result, while
               * ProjectItem and OtherItem give null.
               */
              fun Item.asTree() = this.takeIf { it is Tree } as? Tree

              /**
               * ProjectItem implements Workspace and so comes back non-null. ProjectGroupItem and
               * OtherItem do not implement Workspace and give null.
               */
              fun Item.asWorkspace() = this.takeIf { it is Workspace } as? Workspace
            }
          }

          override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Node) return false
            if (id != other.id) return false
            // sequence is a Double?, so != uses boxed equals: NaN equals NaN, but 0.0 and -0.0
            // differ. This matches Double.hashCode, which keeps equal values hashing equally.
            if (sequence != other.sequence) return false
            if (item_type != other.item_type) return false
            if (item_id != other.item_id) return false
            if (item != other.item) return false
            return true
          }

          /**
           * Null sequence adds 0. For example, id=1, sequence=null gives 1*31+0=31 before
           * item_type is folded in.
           */
          override fun hashCode(): Int {
            var result = id.hashCode()
            result = result * 31 + (sequence?.hashCode() ?: 0)
            result = result * 31 + item_type.hashCode()
            result = result * 31 + item_id.hashCode()
            result = result * 31 + item.hashCode()
            return result
          }

          override fun toString(): String {
            return "Node(id=" + id + ", sequence=" + sequence + ", item_type=" + item_type + ", item_id=" + item_id + ", item=" + item + ")"
          }

          /**
           * Stands for any item whose type the query did not select fields for. Two such items are
           * equal when their __typename strings match.
           */
          class OtherItem(public val __typename: String) : Item {

            override fun equals(other: Any?): Boolean {
              if (this === other) return true
              if (other !is OtherItem) return false
              if (__typename != other.__typename) return false
              return true
            }

            override fun hashCode(): Int = __typename.hashCode()

            override fun toString(): String {
              return "OtherItem(__typename=" + __typename + ")"
            }
          }

          /**
           * expanded is private and is exposed only through isOpen. equals, hashCode and toString
           * still use it directly.
           */
          class ProjectGroupItem(public val __typename: String,
                                 override val id: Int,
                                 override val name: String?,
                                 private val expanded: Boolean?,
                                 override val projectGroupOrdersPaginated: ProjectGroupItem.ProjectGroupOrdersPaginated?) : Item, Tree {

            /**
             * Meets the Tree contract by passing on the server's expanded flag unchanged,
             * including null.
             */
            override val isOpen: Boolean?
              get() = expanded

            override fun equals(other: Any?): Boolean {
              if (this === other) return true
              if (other !is ProjectGroupItem) return false
              if (__typename != other.__typename) return false
              if (id != other.id) return false
              if (name != other.name) return false
              if (expanded != other.expanded) return false
              if (projectGroupOrdersPaginated != other.projectGroupOrdersPaginated) return false
              return true
            }

            override fun hashCode(): Int {
              var result = __typename.hashCode()
              result = result * 31 + id.hashCode()
              result = result * 31 + (name?.hashCode() ?: 0)
              result = result * 31 + (expanded?.hashCode() ?: 0)
              result = result * 31 + (projectGroupOrdersPaginated?.hashCode() ?: 0)
              return result
            }

            override fun toString(): String {
              return "ProjectGroupItem(__typename=" + __typename + ", id=" + id + ", name=" + name + ", expanded=" + expanded + ", projectGroupOrdersPaginated=" + projectGroupOrdersPaginated + ")"
            }

            /**
             * The ProjectGroupItem fragment in document() selects only nodes here and no pageInfo,
             * so the result has no cursor for fetching more entries of a group.
             */
            class ProjectGroupOrdersPaginated(override val nodes: List<ProjectGroupOrdersPaginated.ProjectGroupOrder?>?) : Root {

              override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ProjectGroupOrdersPaginated) return false
                if (nodes != other.nodes) return false
                return true
              }

              override fun hashCode(): Int = nodes?.hashCode() ?: 0

              override fun toString(): String {
                return "ProjectGroupOrdersPaginated(nodes=" + nodes + ")"
              }

              /**
               * Links one project to a group at a given sequence. project may be null even though
               * project_id is always set. toString prints it under the label "Node(".
               */
              class ProjectGroupOrder(public val __typename: String,
                                      override val id: Int,
                                      override val project_id: Int,
                                      override val project_group_id: Int,
                                      override val sequence: Double?,
                                      override val updated_at: Double?,
                                      override val project: ProjectGroupOrder.ProjectSummary?) : ProjectGroupOrderItems, Child {

                override fun equals(other: Any?): Boolean {
                  if (this === other) return true
                  if (other !is ProjectGroupOrder) return false
                  if (__typename != other.__typename) return false
                  if (id != other.id) return false
                  if (project_id != other.project_id) return false
                  if (project_group_id != other.project_group_id) return false
                  if (sequence != other.sequence) return false
                  if (updated_at != other.updated_at) return false
                  if (project != other.project) return false
                  return true
                }

                override fun hashCode(): Int {
                  var result = __typename.hashCode()
                  result = result * 31 + id.hashCode()
                  result = result * 31 + project_id.hashCode()
                  result = result * 31 + project_group_id.hashCode()
                  result = result * 31 + (sequence?.hashCode() ?: 0)
                  result = result * 31 + (updated_at?.hashCode() ?: 0)
                  result = result * 31 + (project?.hashCode() ?: 0)
                  return result
                }

                override fun toString(): String {
                  return "Node(__typename=" + __typename + ", id=" + id + ", project_id=" + project_id + ", project_group_id=" + project_group_id + ", sequence=" + sequence + ", updated_at=" + updated_at + ", project=" + project + ")"
                }

                companion object

                /**
                 * Has the same fields as ProjectItem, but equals checks for ProjectSummary, so a
                 * summary is never equal to a ProjectItem holding identical data. toString labels
                 * it "Project(".
                 */
                class ProjectSummary(public val __typename: String,
                                     override val id: Int,
                                     override val token: String,
                                     override val status: Int,
                                     override val share_mode: Int,
                                     override val updated_at: Double,
                                     override val isRestricted: Boolean,
                                     override val team_id: Int?,
                                     override val name: String?,
                                     override val project_image: ProjectSummary.ProjectSummaryImage?,
                                     override val current_person_project_right: ProjectSummary.ProjectSummaryRight?) : Workspace, Payload {

                  override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is ProjectSummary) return false
                    if (__typename != other.__typename) return false
                    if (id != other.id) return false
                    if (token != other.token) return false
                    if (status != other.status) return false
                    if (share_mode != other.share_mode) return false
                    // updated_at is a non-null Double here, so compareTo is used to get
                    // total-order equality: NaN equals NaN, and 0.0 differs from -0.0. That stays
                    // consistent with updated_at.hashCode() in hashCode.
                    if (!(updated_at.compareTo(other.updated_at) == 0)) return false
                    if (isRestricted != other.isRestricted) return false
                    if (team_id != other.team_id) return false
                    if (name != other.name) return false
                    if (project_image != other.project_image) return false
                    if (current_person_project_right != other.current_person_project_right) return false
                    return true
                  }

                  override fun hashCode(): Int {
                    var result = __typename.hashCode()
                    result = result * 31 + id.hashCode()
                    result = result * 31 + token.hashCode()
                    result = result * 31 + status.hashCode()
                    result = result * 31 + share_mode.hashCode()
                    // Double.hashCode agrees with the compareTo test above, so equal summaries
                    // hash equally even when updated_at is NaN.
                    result = result * 31 + updated_at.hashCode()
                    result = result * 31 + isRestricted.hashCode()
                    result = result * 31 + (team_id?.hashCode() ?: 0)
                    result = result * 31 + (name?.hashCode() ?: 0)
                    result = result * 31 + (project_image?.hashCode() ?: 0)
                    result = result * 31 + (current_person_project_right?.hashCode() ?: 0)
                    return result
                  }

                  override fun toString(): String {
                    return "Project(__typename=" + __typename + ", id=" + id + ", token=" + token + ", status=" + status + ", share_mode=" + share_mode + ", updated_at=" + updated_at + ", isRestricted=" + isRestricted + ", team_id=" + team_id + ", name=" + name + ", project_image=" + project_image + ", current_person_project_right=" + current_person_project_right + ")"
                  }

                  companion object

                  /**
                   * Holds the fields of the ProjectImageItem fragment. Every field except id and
                   * project_id may be null, and equals covers all of them plus __typename.
                   */
                  class ProjectSummaryImage(public val __typename: String,
                                            override val id: Int,
                                            override val project_id: Int,
                                            override val url: String?,
                                            override val icon: Int?,
                                            override val color: String?,
                                            override val created_at: Double?,
                                            override val updated_at: Double?) : Banner, ProjectImage {

                    override fun equals(other: Any?): Boolean {
                      if (this === other) return true
                      if (other !is ProjectSummaryImage) return false
                      if (__typename != other.__typename) return false
                      if (id != other.id) return false
                      if (project_id != other.project_id) return false
                      if (url != other.url) return false
                      if (icon != other.icon) return false
                      if (color != other.color) return false
                      if (created_at != other.created_at) return false
                      if (updated_at != other.updated_at) return false
                      return true
                    }

                    override fun hashCode(): Int {
                      var result = __typename.hashCode()
                      result = result * 31 + id.hashCode()
                      result = result * 31 + project_id.hashCode()
                      result = result * 31 + (url?.hashCode() ?: 0)
                      result = result * 31 + (icon?.hashCode() ?: 0)
                      result = result * 31 + (color?.hashCode() ?: 0)
                      result = result * 31 + (created_at?.hashCode() ?: 0)
                      result = result * 31 + (updated_at?.hashCode() ?: 0)
                      return result
                    }

                    override fun toString(): String {
                      return "Project_image(__typename=" + __typename + ", id=" + id + ", project_id=" + project_id + ", url=" + url + ", icon=" + icon + ", color=" + color + ", created_at=" + created_at + ", updated_at=" + updated_at + ")"
                    }

                    companion object
                  }

                  /**
                   * Only id and role_id are selected, and no __typename. For example, id=2 and
                   * role_id=5 hash to 2*31+5=67, because an Int's hashCode is its own value.
                   */
                  class ProjectSummaryRight(override val id: Int,
                                            override val role_id: Int) : CurrentPersonProjectRight {

                    override fun equals(other: Any?): Boolean {
                      if (this === other) return true
                      if (other !is ProjectSummaryRight) return false
                      if (id != other.id) return false
                      if (role_id != other.role_id) return false
                      return true
                    }

                    override fun hashCode(): Int {
                      var result = id.hashCode()
                      result = result * 31 + role_id.hashCode()
                      return result
                    }

                    override fun toString(): String {
                      return "Current_person_project_right(id=" + id + ", role_id=" + role_id + ")"
                    }
                  }
                }
              }
            }
          }

          /**
           * The Project branch of Item, filled from the ProjectListItem fragment. It is a separate
           * class from ProjectSummary, so items from the two places never compare equal.
           */
          class ProjectItem(public val __typename: String,
                            override val id: Int,
                            override val token: String,
                            override val status: Int,
                            override val share_mode: Int,
                            override val updated_at: Double,
                            override val isRestricted: Boolean,
                            override val team_id: Int?,
                            override val name: String?,
                            override val project_image: ProjectItem.ProjectItemImage?,
                            override val current_person_project_right: ProjectItem.ProjectItemRight?) : Item, Workspace {

            override fun equals(other: Any?): Boolean {
              if (this === other) return true
              if (other !is ProjectItem) return false
              if (__typename != other.__typename) return false
              if (id != other.id) return false
              if (token != other.token) return false
              if (status != other.status) return false
              if (share_mode != other.share_mode) return false
              // Uses compareTo for the same NaN and signed-zero consistency with hashCode as
              // ProjectSummary.
              if (!(updated_at.compareTo(other.updated_at) == 0)) return false
              if (isRestricted != other.isRestricted) return false
              if (team_id != other.team_id) return false
              if (name != other.name) return false
              if (project_image != other.project_image) return false
              if (current_person_project_right != other.current_person_project_right) return false
              return true
            }

            override fun hashCode(): Int {
              var result = __typename.hashCode()
              result = result * 31 + id.hashCode()
              result = result * 31 + token.hashCode()
              result = result * 31 + status.hashCode()
              result = result * 31 + share_mode.hashCode()
              result = result * 31 + updated_at.hashCode()
              result = result * 31 + isRestricted.hashCode()
              result = result * 31 + (team_id?.hashCode() ?: 0)
              result = result * 31 + (name?.hashCode() ?: 0)
              result = result * 31 + (project_image?.hashCode() ?: 0)
              result = result * 31 + (current_person_project_right?.hashCode() ?: 0)
              return result
            }

            override fun toString(): String {
              return "ProjectItem(__typename=" + __typename + ", id=" + id + ", token=" + token + ", status=" + status + ", share_mode=" + share_mode + ", updated_at=" + updated_at + ", isRestricted=" + isRestricted + ", team_id=" + team_id + ", name=" + name + ", project_image=" + project_image + ", current_person_project_right=" + current_person_project_right + ")"
            }

            /**
             * The same fields as ProjectSummaryImage, but a distinct class, so the two types are
             * never equal to each other.
             */
            class ProjectItemImage(public val __typename: String,
                                   override val id: Int,
                                   override val project_id: Int,
                                   override val url: String?,
                                   override val icon: Int?,
                                   override val color: String?,
                                   override val created_at: Double?,
                                   override val updated_at: Double?) : Banner, ProjectImage {

              override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ProjectItemImage) return false
                if (__typename != other.__typename) return false
                if (id != other.id) return false
                if (project_id != other.project_id) return false
                if (url != other.url) return false
                if (icon != other.icon) return false
                if (color != other.color) return false
                if (created_at != other.created_at) return false
                if (updated_at != other.updated_at) return false
                return true
              }

              override fun hashCode(): Int {
                var result = __typename.hashCode()
                result = result * 31 + id.hashCode()
                result = result * 31 + project_id.hashCode()
                result = result * 31 + (url?.hashCode() ?: 0)
                result = result * 31 + (icon?.hashCode() ?: 0)
                result = result * 31 + (color?.hashCode() ?: 0)
                result = result * 31 + (created_at?.hashCode() ?: 0)
                result = result * 31 + (updated_at?.hashCode() ?: 0)
                return result
              }

              override fun toString(): String {
                return "Project_image(__typename=" + __typename + ", id=" + id + ", project_id=" + project_id + ", url=" + url + ", icon=" + icon + ", color=" + color + ", created_at=" + created_at + ", updated_at=" + updated_at + ")"
              }

              companion object
            }

            /**
             * The same shape as ProjectSummaryRight, but equals checks this type only.
             */
            class ProjectItemRight(override val id: Int,
                                   override val role_id: Int) : CurrentPersonProjectRight {

              override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ProjectItemRight) return false
                if (id != other.id) return false
                if (role_id != other.role_id) return false
                return true
              }

              override fun hashCode(): Int {
                var result = id.hashCode()
                result = result * 31 + role_id.hashCode()
                return result
              }

              override fun toString(): String {
                return "Current_person_project_right(id=" + id + ", role_id=" + role_id + ")"
              }
            }
          }
        }

        /**
         * endCursor may be null even when hasNextPage is true. Callers should stop or handle that
         * case rather than send a null cursor expecting the next page.
         */
        class PageInfo(public val endCursor: String?,
                       public val hasNextPage: Boolean) {

          override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PageInfo) return false
            if (endCursor != other.endCursor) return false
            if (hasNextPage != other.hasNextPage) return false
            return true
          }

          /**
           * A null endCursor counts as 0. For example, endCursor=null with hasNextPage=true gives
           * 0*31+1231=1231, since true hashes to 1231.
           */
          override fun hashCode(): Int {
            var result = endCursor?.hashCode() ?: 0
            result = result * 31 + hasNextPage.hashCode()
            return result
          }

          override fun toString(): String {
            return "PageInfo(endCursor=" + endCursor + ", hasNextPage=" + hasNextPage + ")"
          }
        }
      }
    }
  }

  companion object {
    /**
     * One string holding the operation and its four fragments. item, project_image and project
     * each ask for __typename, so each result can be told apart by its type name. Field names here
     * must stay in step with the constructor parameters above.
     */
    fun document(): String {
      //language=GraphQL
      return """query ProjectListQuery(${'$'}limit: Int, ${'$'}cursor: String, ${'$'}status: ProjectStatusNew) { session_owner { dashboardOrdersPaginated(first: ${'$'}limit, after: ${'$'}cursor, status: ${'$'}status) { nodes { id sequence item_type item_id item { __typename ...ProjectListItem ...ProjectGroupItem } } pageInfo { endCursor hasNextPage } } } }  fragment ProjectImageItem on ProjectImage { id project_id url icon color created_at updated_at }  fragment ProjectListItem on Project { id token status share_mode updated_at isRestricted team_id name project_image { __typename ...ProjectImageItem } current_person_project_right { id role_id } }  fragment ProjectGroupOrderItems on ProjectGroupOrder { id project_id project_group_id sequence updated_at project { __typename ...ProjectListItem } }  fragment ProjectGroupItem on ProjectGroup { id name expanded projectGroupOrdersPaginated { nodes { __typename ...ProjectGroupOrderItems } } }"""
    }
  }

}
