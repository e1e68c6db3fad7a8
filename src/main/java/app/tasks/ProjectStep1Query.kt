/*
 * Requests projects by id from a GraphQL server, together with one page of each project's active
 * sections and, inside each section, one page of its open and complete tasks, and holds the reply
 * as a tree of nested classes. A query instance carries the variables and hands them to
 * SectionsVariablesAdapter2 to be written as JSON. Replies are parsed through
 * ProjectsForIdsAdapter2 into Data, whose ProjectsForIds holds project Nodes; each Node nests
 * sections, and each section nests tasks with their attachment, labels, pin, work interval and
 * relationships. Most nested classes implement fragment interfaces and expose snake_case getters
 * over their camelCase constructor values, so code written against the fragments can read them
 * directly. Each class with fields defines value equality, a 31-based hash and a toString that
 * uses the server's field names.
 */
package app.tasks

import app.tasks.adapter.ProjectsForIdsAdapter2
import app.tasks.adapter.SectionsVariablesAdapter2
import app.tasks.fragment.Account2
import app.tasks.fragment.Attachment2
import app.tasks.fragment.Banner
import app.tasks.fragment.Indexed
import app.tasks.fragment.Label3
import app.tasks.fragment.NamedValueRef
import app.tasks.fragment.Positioned2
import app.tasks.fragment.Project2
import app.tasks.fragment.Ranking
import app.tasks.fragment.Section2
import app.tasks.fragment.Stat
import app.tasks.fragment.Task3
import app.graphql.queries.ProjectsForIdsQuery
import app.graphql.schema.MeisterTaskQueries as QueryRoot
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj

/**
 * Holds the operation's variables: ids is required, and the four paging variables default to
 * Optional.Absent. Absent and Optional.Present(null) are different values, so equals and hashCode
 * tell them apart. Under GraphQL rules, a variable that is not sent takes the document's default,
 * which is 5 for sectionsCount and tasksCount, while an explicitly sent null stays null.
 */
class ProjectStep1Query(
    val ids: List<Int>,
    val sectionsCount: Optional<Int?> = Optional.Absent,
    val sectionsCursor: Optional<String?> = Optional.Absent,
    val tasksCount: Optional<Int?> = Optional.Absent,
    val tasksCursor: Optional<String?> = Optional.Absent
) : Query<ProjectStep1Query.Data> {
  /**
   * Builds the root field named data on the schema's query type. Its selection set comes from
   * ProjectsForIdsQuery.selections, not from anything declared in this class. Apollo's normalized
   * cache walks this field tree, so it has to describe the same fields that DOCUMENT_DEFINITION
   * requests.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder("data", QueryRoot.type).selections(ProjectsForIdsQuery.selections).build()
  }

  /**
   * Writes the variables by passing this query object to SectionsVariablesAdapter2, which reads
   * the fields off it. withDefaultValues is passed through unchanged, so any decision about
   * writing default values is made in that adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues:
      Boolean) {
    SectionsVariablesAdapter2.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * Parses the JSON object under data into a Data instance, using ProjectsForIdsAdapter2 wrapped
   * by Apollo's obj().
   */
  override fun adapter(): Adapter<Data> = ProjectsForIdsAdapter2.obj()

  /**
   * Returns a constant false. It has no override modifier, so callers reach it only through a
   * ProjectStep1Query reference and not through the Query interface.
   */
  fun ignoreErrors(): Boolean = false

  /**
   * Returns the shared DOCUMENT_DEFINITION string, so every instance sends the same text whatever
   * its variables.
   */
  override fun document(): String = DOCUMENT_DEFINITION

  /**
   * Operation id held as a fixed literal, which Apollo can send in place of the full document.
   * Because it is a literal, editing DOCUMENT_DEFINITION leaves it unchanged, so a change to the
   * document needs a matching new id.
   */
  override fun id(): String = "ec1efd851b06994744e2230cba8dac0cc741fad1aabc0e20580cb8379685ff23"

  /**
   * Must match the operation name in DOCUMENT_DEFINITION, which begins with query
   * ProjectStep1Query.
   */
  override fun name(): String = "ProjectStep1Query"

  /**
   * Compares all five variables by value. ids compares element by element. A query built with an
   * explicit null cursor is not equal to one that leaves the cursor Absent.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProjectStep1Query) return false
    if (ids != other.ids) return false
    if (sectionsCount != other.sectionsCount) return false
    if (sectionsCursor != other.sectionsCursor) return false
    if (tasksCount != other.tasksCount) return false
    if (tasksCursor != other.tasksCursor) return false

    return true
  }

  /**
   * Folds the five variable hashes in constructor order with multiplier 31, and Int overflow
   * wraps. For example, if ids hashes to 1 and every Optional hashes to 0, the running value goes
   * 1, 31, 961, 29791, 923521. equals checks the same five fields, so equal queries always hash
   * alike.
   */
  override fun hashCode(): Int {
  	var hash = 0
  	hash = 31 * hash + ids.hashCode()
  	hash = 31 * hash + sectionsCount.hashCode()
  	hash = 31 * hash + sectionsCursor.hashCode()
  	hash = 31 * hash + tasksCount.hashCode()
  	hash = 31 * hash + tasksCursor.hashCode()

  	return hash
  }

  /**
   * Prints each variable through its own toString, with the Optional wrappers left in place.
   */
  override fun toString(): String =
    "ProjectStep1Query(ids=$ids, sectionsCount=$sectionsCount, sectionsCursor=$sectionsCursor, tasksCount=$tasksCount, tasksCursor=$tasksCursor)"

  /**
   * Root of the parsed reply. projectsForIds is nullable, so callers must handle a reply that
   * carries no projects connection.
   */
  class Data(
    val projectsForIds: ProjectsForIds?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (projectsForIds != other.projectsForIds) return false

      return true
    }

    /**
     * Kotlin's hashCode on a nullable reference gives 0 for null, so a Data without projectsForIds
     * hashes to 0.
     */
    override fun hashCode(): Int {
    	return projectsForIds.hashCode()
    }

    override fun toString(): String = "Data(projectsForIds=$projectsForIds)"

    /**
     * One page of the projects connection. nodes is never null, but any element may be, and
     * pageInfo is always present. The document passes first: 1 and after: null as literals, so no
     * variable of this query moves this page.
     */
    class ProjectsForIds(
      val nodes: List<Node?>,
      val pageInfo: PageInfo
    ) {
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProjectsForIds) return false
        if (nodes != other.nodes) return false
        if (pageInfo != other.pageInfo) return false

        return true
      }

      /**
       * Combines nodes and then pageInfo. The list hash depends on element order and counts 0 for
       * each null element.
       */
      override fun hashCode(): Int {
      	var hash = 0
      	hash = 31 * hash + nodes.hashCode()
      	hash = 31 * hash + pageInfo.hashCode()

      	return hash
      }

      override fun toString(): String = "ProjectsForIds(nodes=$nodes, pageInfo=$pageInfo)"

      /**
       * A project as selected by the ProjectStep1Item fragment: scalar fields, the current
       * person's right on it, its initial settings, its image and one page of ordered active
       * sections. typename holds the __typename sent in the reply. The right, the image and the
       * sections page may be null, while initialProjectSettings is a non-null list with non-null
       * elements.
       */
      class Node(
        val typename: String,
        val nodeId: Int,
        override val name: String?,
        override val status: Int,
        val shareMode: Int,
        val lastChangeId: Long,
        override val isRestricted: Boolean,
        val currentPersonProjectRight: CurrentPersonProjectRight?,
        val initialProjectSettings: List<InitialProjectSetting>,
        val projectImage: ProjectImage2?,
        val orderedActiveSectionsPaginated: OrderedActiveSectionsPaginated?
      ) : Project2 {
        /**
         * The snake_case members required by Project2 are computed getters over the camelCase
         * constructor values. Each pair therefore reads the same value, and nothing is stored
         * twice.
         */
        override val share_mode: Int get() = shareMode
        override val last_change_id: Long get() = lastChangeId
        override val current_person_project_right: CurrentPersonProjectRight? get() = currentPersonProjectRight
        override val initial_project_settings: List<InitialProjectSetting> get() = initialProjectSettings
        override val project_image: ProjectImage2? get() = projectImage
        override val ordered_active_sections_paginated: OrderedActiveSectionsPaginated? get() = orderedActiveSectionsPaginated
        /**
         * The server's id field is stored as nodeId and read through id, which overrides a
         * Project2 member; toString still prints it as id. The other classes here follow the same
         * pattern with rightId, settingId, sectionId, taskId and the rest.
         */
        override val id: Int get() = nodeId

        /**
         * Checks typename and then every field in declaration order, returning false at the first
         * difference. Nested objects and lists compare through their own equals.
         */
        override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is Node) return false
          if (typename != other.typename) return false
          if (nodeId != other.nodeId) return false
          if (name != other.name) return false
          if (status != other.status) return false
          if (shareMode != other.shareMode) return false
          if (lastChangeId != other.lastChangeId) return false
          if (isRestricted != other.isRestricted) return false
          if (currentPersonProjectRight != other.currentPersonProjectRight) return false
          if (initialProjectSettings != other.initialProjectSettings) return false
          if (projectImage != other.projectImage) return false
          if (orderedActiveSectionsPaginated != other.orderedActiveSectionsPaginated) return false

          return true
        }

        /**
         * Nullable fields such as name, currentPersonProjectRight and projectImage add 0 when
         * null, through Kotlin's null-safe hashCode.
         */
        override fun hashCode(): Int {
        	var hash = 0
        	hash = 31 * hash + typename.hashCode()
        	hash = 31 * hash + nodeId.hashCode()
        	hash = 31 * hash + name.hashCode()
        	hash = 31 * hash + status.hashCode()
        	hash = 31 * hash + shareMode.hashCode()
        	hash = 31 * hash + lastChangeId.hashCode()
        	hash = 31 * hash + isRestricted.hashCode()
        	hash = 31 * hash + currentPersonProjectRight.hashCode()
        	hash = 31 * hash + initialProjectSettings.hashCode()
        	hash = 31 * hash + projectImage.hashCode()
        	hash = 31 * hash + orderedActiveSectionsPaginated.hashCode()

        	return hash
        }

        /**
         * Labels each value with the server's field name (__typename, id, share_mode and so on)
         * instead of the Kotlin property name.
         */
        override fun toString(): String =
          "Node(__typename=$typename, id=$nodeId, name=$name, status=$status, share_mode=$shareMode, last_change_id=$lastChangeId, isRestricted=$isRestricted, current_person_project_right=$currentPersonProjectRight, initial_project_settings=$initialProjectSettings, project_image=$projectImage, ordered_active_sections_paginated=$orderedActiveSectionsPaginated)"
        companion object {
          /**
           * Callable as node.asProjectNode() where this companion is in scope. It returns the
           * receiver typed as Project2 when the is-check passes, and null otherwise.
           */
          fun Node.asProjectNode(): Project2? {
            if (this !is Project2) return null
            return this
          }
        }

        /**
         * The current person's right on the project, from ProjectRightStep1: person, project and
         * role ids plus optional timestamps held as Double.
         */
        class CurrentPersonProjectRight(
          val typename: String,
          val rightId: Int,
          val personId: Int,
          val projectId: Int,
          val roleId: Int,
          val createdAt: Double?,
          val updatedAt: Double?
        ) : Project2.Position, Positioned2 {
          override val person_id: Int get() = personId
          override val project_id: Int get() = projectId
          override val role_id: Int get() = roleId
          override val created_at: Double? get() = createdAt
          override val updated_at: Double? get() = updatedAt
          override val id: Int get() = rightId

          /**
           * createdAt and updatedAt are Double?, so != here calls equals rather than an IEEE 754
           * comparison. Under equals, two NaN values count as equal and 0.0 differs from -0.0,
           * which keeps equality consistent with the Double hash codes.
           */
          override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CurrentPersonProjectRight) return false
            if (typename != other.typename) return false
            if (rightId != other.rightId) return false
            if (personId != other.personId) return false
            if (projectId != other.projectId) return false
            if (roleId != other.roleId) return false
            if (createdAt != other.createdAt) return false
            if (updatedAt != other.updatedAt) return false

            return true
          }

          override fun hashCode(): Int {
          	var hash = 0
          	hash = 31 * hash + typename.hashCode()
          	hash = 31 * hash + rightId.hashCode()
          	hash = 31 * hash + personId.hashCode()
          	hash = 31 * hash + projectId.hashCode()
          	hash = 31 * hash + roleId.hashCode()
          	hash = 31 * hash + createdAt.hashCode()
          	hash = 31 * hash + updatedAt.hashCode()

          	return hash
          }

          override fun toString(): String =
            "Current_person_project_right(__typename=$typename, id=$rightId, person_id=$personId, project_id=$projectId, role_id=$roleId, created_at=$createdAt, updated_at=$updatedAt)"
          companion object
        }

        /**
         * One project setting from ProjectSettingType: a required name with an optional string
         * value, tied to its project by projectId.
         */
        class InitialProjectSetting(
          val typename: String,
          val settingId: Int,
          val projectId: Int,
          override val name: String,
          override val value: String?
        ) : Project2.Value, NamedValueRef {
          override val project_id: Int get() = projectId
          override val id: Int get() = settingId

          override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InitialProjectSetting) return false
            if (typename != other.typename) return false
            if (settingId != other.settingId) return false
            if (projectId != other.projectId) return false
            if (name != other.name) return false
            if (value != other.value) return false

            return true
          }

          override fun hashCode(): Int {
          	var hash = 0
          	hash = 31 * hash + typename.hashCode()
          	hash = 31 * hash + settingId.hashCode()
          	hash = 31 * hash + projectId.hashCode()
          	hash = 31 * hash + name.hashCode()
          	hash = 31 * hash + value.hashCode()

          	return hash
          }

          override fun toString(): String =
            "Initial_project_setting(__typename=$typename, id=$settingId, project_id=$projectId, name=$name, value=$value)"
          companion object
        }

        /**
         * The project's page of ordered active sections. Unlike ProjectsForIds.nodes, this nodes
         * list may itself be null as well as hold null entries, so readers need two null checks.
         * pageInfo is always set. Page size and start come from the sectionsCount and
         * sectionsCursor variables.
         */
        class OrderedActiveSectionsPaginated(
          override val nodes: List<Node?>?,
          override val pageInfo: PageInfo
        ) : Project2.Sections {
          override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OrderedActiveSectionsPaginated) return false
            if (nodes != other.nodes) return false
            if (pageInfo != other.pageInfo) return false

            return true
          }

          override fun hashCode(): Int {
          	var hash = 0
          	hash = 31 * hash + nodes.hashCode()
          	hash = 31 * hash + pageInfo.hashCode()

          	return hash
          }

          override fun toString(): String =
            "Ordered_active_sections_paginated(nodes=$nodes, pageInfo=$pageInfo)"

          /**
           * One section from SectionStep1Item. sequence and updatedAt are non-null Doubles, and
           * tasksPaginated holds one page of the section's tasks, or null.
           */
          class Node(
            val typename: String,
            val sectionId: Int,
            override val color: String,
            override val indicator: Int,
            override val name: String,
            val projectId: Int,
            override val sequence: Double,
            override val status: Int,
            val updatedAt: Double,
            val tasksPaginated: TasksPaginated?
          ) : Section2, Project2.Sections.Node {
            override val project_id: Int get() = projectId
            override val updated_at: Double get() = updatedAt
            override val tasks_paginated: TasksPaginated? get() = tasksPaginated
            override val id: Int get() = sectionId

            /**
             * sequence and updatedAt are non-null Doubles, for which != would follow IEEE 754, so
             * compareTo is used instead. With compareTo, NaN against NaN gives 0, so they count as
             * equal, while 0.0 against -0.0 gives 1, so they differ. This matches Double.hashCode,
             * which gives 0.0 the hash 0 and -0.0 a different one.
             */
            override fun equals(other: Any?): Boolean {
              if (this === other) return true
              if (other !is Node) return false
              if (typename != other.typename) return false
              if (sectionId != other.sectionId) return false
              if (color != other.color) return false
              if (indicator != other.indicator) return false
              if (name != other.name) return false
              if (projectId != other.projectId) return false
              if (sequence.compareTo(other.sequence) != 0) return false
              if (status != other.status) return false
              if (updatedAt.compareTo(other.updatedAt) != 0) return false
              if (tasksPaginated != other.tasksPaginated) return false

              return true
            }

            /**
             * Mixes the ten fields with multiplier 31. The Double fields hash their bit pattern,
             * so any two values that compareTo treats as equal produce the same hash.
             */
            override fun hashCode(): Int {
            	var hash = 0
            	hash = 31 * hash + typename.hashCode()
            	hash = 31 * hash + sectionId.hashCode()
            	hash = 31 * hash + color.hashCode()
            	hash = 31 * hash + indicator.hashCode()
            	hash = 31 * hash + name.hashCode()
            	hash = 31 * hash + projectId.hashCode()
            	hash = 31 * hash + sequence.hashCode()
            	hash = 31 * hash + status.hashCode()
            	hash = 31 * hash + updatedAt.hashCode()
            	hash = 31 * hash + tasksPaginated.hashCode()

            	return hash
            }

            override fun toString(): String =
              "Node(__typename=$typename, id=$sectionId, color=$color, indicator=$indicator, name=$name, project_id=$projectId, sequence=$sequence, status=$status, updated_at=$updatedAt, tasks_paginated=$tasksPaginated)"
            companion object

            /**
             * One page of a section's tasks. In the document, every section's tasks_paginated uses
             * the same $tasksCount and $tasksCursor and a fixed status filter of COMPLETE and
             * OPEN. A cursor taken from one section's pageInfo is therefore applied to the task
             * pages of all sections in the next request.
             */
            class TasksPaginated(
              override val nodes: List<Node?>?,
              val pageInfo: PageInfo
            ) : Section2.Tasks {
              override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is TasksPaginated) return false
                if (nodes != other.nodes) return false
                if (pageInfo != other.pageInfo) return false

                return true
              }

              override fun hashCode(): Int {
              	var hash = 0
              	hash = 31 * hash + nodes.hashCode()
              	hash = 31 * hash + pageInfo.hashCode()

              	return hash
              }

              override fun toString(): String = "Tasks_paginated(nodes=$nodes, pageInfo=$pageInfo)"

              /**
               * One task from TaskStep1Item: its scalar fields, counters and timestamps, then five
               * optional nested objects for the cover attachment, labels, pin, active work
               * interval and relationships. Only typename, taskId, name, sectionId, sequence and
               * status are required; every other field may be null.
               */
              class Node(
                val typename: String,
                val taskId: Int,
                override val name: String,
                override val token: String?,
                override val notes: String?,
                override val due: Double?,
                val assignedToId: Int?,
                val sectionId: Int,
                override val sequence: Double,
                override val status: Int,
                val attachmentsCount: Int?,
                val closedClItemsCount: Int?,
                val totalClItemsCount: Int?,
                val commentsCount: Int?,
                val isBlocked: Boolean?,
                val createdAt: Double?,
                val updatedAt: Double?,
                val statusChangedById: Int?,
                val statusUpdatedAt: Double?,
                val coverAttachment: CoverAttachment?,
                val taskLabelsPaginated: TaskLabelsPaginated?,
                val taskPin: TaskPin2?,
                val activeWorkInterval: ActiveWorkInterval?,
                val targetRelationshipsPaginated: TargetRelationshipsPaginated?
              ) : Task3, Section2.Tasks.Node {
                override val assigned_to_id: Int? get() = assignedToId
                override val section_id: Int get() = sectionId
                override val attachments_count: Int? get() = attachmentsCount
                override val closed_cl_items_count: Int? get() = closedClItemsCount
                override val total_cl_items_count: Int? get() = totalClItemsCount
                override val comments_count: Int? get() = commentsCount
                override val created_at: Double? get() = createdAt
                override val updated_at: Double? get() = updatedAt
                override val status_changed_by_id: Int? get() = statusChangedById
                override val status_updated_at: Double? get() = statusUpdatedAt
                override val cover_attachment: CoverAttachment? get() = coverAttachment
                override val task_labels_paginated: TaskLabelsPaginated? get() = taskLabelsPaginated
                override val task_pin: TaskPin2? get() = taskPin
                override val active_work_interval: ActiveWorkInterval? get() = activeWorkInterval
                override val target_relationships_paginated: TargetRelationshipsPaginated? get() = targetRelationshipsPaginated
                override val id: Int get() = taskId

                /**
                 * sequence is the only non-null Double here, so only it goes through compareTo.
                 * due, createdAt, updatedAt and statusUpdatedAt are Double?, and their != calls
                 * equals, which treats NaN and -0.0 the same way compareTo does.
                 */
                override fun equals(other: Any?): Boolean {
                  if (this === other) return true
                  if (other !is Node) return false
                  if (typename != other.typename) return false
                  if (taskId != other.taskId) return false
                  if (name != other.name) return false
                  if (token != other.token) return false
                  if (notes != other.notes) return false
                  if (due != other.due) return false
                  if (assignedToId != other.assignedToId) return false
                  if (sectionId != other.sectionId) return false
                  if (sequence.compareTo(other.sequence) != 0) return false
                  if (status != other.status) return false
                  if (attachmentsCount != other.attachmentsCount) return false
                  if (closedClItemsCount != other.closedClItemsCount) return false
                  if (totalClItemsCount != other.totalClItemsCount) return false
                  if (commentsCount != other.commentsCount) return false
                  if (isBlocked != other.isBlocked) return false
                  if (createdAt != other.createdAt) return false
                  if (updatedAt != other.updatedAt) return false
                  if (statusChangedById != other.statusChangedById) return false
                  if (statusUpdatedAt != other.statusUpdatedAt) return false
                  if (coverAttachment != other.coverAttachment) return false
                  if (taskLabelsPaginated != other.taskLabelsPaginated) return false
                  if (taskPin != other.taskPin) return false
                  if (activeWorkInterval != other.activeWorkInterval) return false
                  if (targetRelationshipsPaginated != other.targetRelationshipsPaginated) return false

                  return true
                }

                /**
                 * Hashes all 24 fields in constructor order with multiplier 31. Nested attachment,
                 * label, pin, interval and relationship objects enter through their own hashCode,
                 * and null ones add 0.
                 */
                override fun hashCode(): Int {
                	var hash = 0
                	hash = 31 * hash + typename.hashCode()
                	hash = 31 * hash + taskId.hashCode()
                	hash = 31 * hash + name.hashCode()
                	hash = 31 * hash + token.hashCode()
                	hash = 31 * hash + notes.hashCode()
                	hash = 31 * hash + due.hashCode()
                	hash = 31 * hash + assignedToId.hashCode()
                	hash = 31 * hash + sectionId.hashCode()
                	hash = 31 * hash + sequence.hashCode()
                	hash = 31 * hash + status.hashCode()
                	hash = 31 * hash + attachmentsCount.hashCode()
                	hash = 31 * hash + closedClItemsCount.hashCode()
                	hash = 31 * hash + totalClItemsCount.hashCode()
                	hash = 31 * hash + commentsCount.hashCode()
                	hash = 31 * hash + isBlocked.hashCode()
                	hash = 31 * hash + createdAt.hashCode()
                	hash = 31 * hash + updatedAt.hashCode()
                	hash = 31 * hash + statusChangedById.hashCode()
                	hash = 31 * hash + statusUpdatedAt.hashCode()
                	hash = 31 * hash + coverAttachment.hashCode()
                	hash = 31 * hash + taskLabelsPaginated.hashCode()
                	hash = 31 * hash + taskPin.hashCode()
                	hash = 31 * hash + activeWorkInterval.hashCode()
                	hash = 31 * hash + targetRelationshipsPaginated.hashCode()

                	return hash
                }

                override fun toString(): String =
                  "Node(__typename=$typename, id=$taskId, name=$name, token=$token, notes=$notes, due=$due, assigned_to_id=$assignedToId, section_id=$sectionId, sequence=$sequence, status=$status, attachments_count=$attachmentsCount, closed_cl_items_count=$closedClItemsCount, total_cl_items_count=$totalClItemsCount, comments_count=$commentsCount, is_blocked=$isBlocked, created_at=$createdAt, updated_at=$updatedAt, status_changed_by_id=$statusChangedById, status_updated_at=$statusUpdatedAt, cover_attachment=$coverAttachment, task_labels_paginated=$taskLabelsPaginated, task_pin=$taskPin, active_work_interval=$activeWorkInterval, target_relationships_paginated=$targetRelationshipsPaginated)"

                /**
                 * The task's active work interval from WorkIntervalItem. Start and finish are
                 * Double? values, and either may be null.
                 */
                class ActiveWorkInterval(
                  val typename: String,
                  val workIntervalId: Int,
                  val taskId: Int,
                  val personId: Int,
                  val isoStartedAt: Double?,
                  val isoFinishedAt: Double?
                ) : Task3.ActiveWorkInterval, Ranking {
                  override val task_id: Int get() = taskId
                  override val person_id: Int get() = personId
                  override val iso_started_at: Double? get() = isoStartedAt
                  override val iso_finished_at: Double? get() = isoFinishedAt
                  override val id: Int get() = workIntervalId
                  /**
                   * Besides id, this class also exposes typename under the __typename name that
                   * one of its interfaces declares.
                   */
                  override val __typename: String get() = typename

                  override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is ActiveWorkInterval) return false
                    if (typename != other.typename) return false
                    if (workIntervalId != other.workIntervalId) return false
                    if (taskId != other.taskId) return false
                    if (personId != other.personId) return false
                    if (isoStartedAt != other.isoStartedAt) return false
                    if (isoFinishedAt != other.isoFinishedAt) return false

                    return true
                  }

                  override fun hashCode(): Int {
                  	var hash = 0
                  	hash = 31 * hash + typename.hashCode()
                  	hash = 31 * hash + workIntervalId.hashCode()
                  	hash = 31 * hash + taskId.hashCode()
                  	hash = 31 * hash + personId.hashCode()
                  	hash = 31 * hash + isoStartedAt.hashCode()
                  	hash = 31 * hash + isoFinishedAt.hashCode()

                  	return hash
                  }

                  override fun toString(): String =
                    "Active_work_interval(__typename=$typename, id=$workIntervalId, task_id=$taskId, person_id=$personId, iso_started_at=$isoStartedAt, iso_finished_at=$isoFinishedAt)"
                  companion object
                }

                companion object
                /**
                 * The task's cover attachment from AttachmentItem, with thumb, medium and large
                 * URLs besides url. Every field except typename, attachmentId and taskId may be
                 * null.
                 */
                class CoverAttachment(
                  val typename: String,
                  val attachmentId: Int,
                  val taskId: Int,
                  override val name: String?,
                  val thumbUrl: String?,
                  override val starred: Boolean?,
                  override val url: String?,
                  val mediumUrl: String?,
                  val largeUrl: String?,
                  val createdAt: Double?,
                  val updatedAt: Double?,
                  override val source: Int?,
                  override val size: Int?,
                  val contentType: String?
                ) : Task3.CoverAttachment, Account2 {
                  override val task_id: Int get() = taskId
                  override val thumb_url: String? get() = thumbUrl
                  override val medium_url: String? get() = mediumUrl
                  override val large_url: String? get() = largeUrl
                  override val created_at: Double? get() = createdAt
                  override val updated_at: Double? get() = updatedAt
                  override val content_type: String? get() = contentType
                  override val id: Int get() = attachmentId
                  /**
                   * As in ActiveWorkInterval, typename is also exposed under the __typename name
                   * required by an interface.
                   */
                  override val __typename: String get() = typename

                  override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is CoverAttachment) return false
                    if (typename != other.typename) return false
                    if (attachmentId != other.attachmentId) return false
                    if (taskId != other.taskId) return false
                    if (name != other.name) return false
                    if (thumbUrl != other.thumbUrl) return false
                    if (starred != other.starred) return false
                    if (url != other.url) return false
                    if (mediumUrl != other.mediumUrl) return false
                    if (largeUrl != other.largeUrl) return false
                    if (createdAt != other.createdAt) return false
                    if (updatedAt != other.updatedAt) return false
                    if (source != other.source) return false
                    if (size != other.size) return false
                    if (contentType != other.contentType) return false

                    return true
                  }

                  override fun hashCode(): Int {
                  	var hash = 0
                  	hash = 31 * hash + typename.hashCode()
                  	hash = 31 * hash + attachmentId.hashCode()
                  	hash = 31 * hash + taskId.hashCode()
                  	hash = 31 * hash + name.hashCode()
                  	hash = 31 * hash + thumbUrl.hashCode()
                  	hash = 31 * hash + starred.hashCode()
                  	hash = 31 * hash + url.hashCode()
                  	hash = 31 * hash + mediumUrl.hashCode()
                  	hash = 31 * hash + largeUrl.hashCode()
                  	hash = 31 * hash + createdAt.hashCode()
                  	hash = 31 * hash + updatedAt.hashCode()
                  	hash = 31 * hash + source.hashCode()
                  	hash = 31 * hash + size.hashCode()
                  	hash = 31 * hash + contentType.hashCode()

                  	return hash
                  }

                  override fun toString(): String =
                    "Cover_attachment(__typename=$typename, id=$attachmentId, task_id=$taskId, name=$name, thumb_url=$thumbUrl, starred=$starred, url=$url, medium_url=$mediumUrl, large_url=$largeUrl, created_at=$createdAt, updated_at=$updatedAt, source=$source, size=$size, content_type=$contentType)"
                  companion object
                }

                /**
                 * The task's relationships. The document selects only nodes here, with no
                 * pageInfo, so the reply gives no cursor for asking for more relationships.
                 */
                class TargetRelationshipsPaginated(
                  override val nodes: List<Node?>?
                ) : Task3.TargetRelationships {
                  override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is TargetRelationshipsPaginated) return false
                    if (nodes != other.nodes) return false

                    return true
                  }

                  override fun hashCode(): Int {
                  	var hash = 0
                  	hash = 31 * hash + nodes.hashCode()

                  	return hash
                  }

                  override fun toString(): String = "Target_relationships_paginated(nodes=$nodes)"

                  /**
                   * One relationship from TaskRelationshipItem between an owner, identified by
                   * ownerId, and a target, identified by targetId. The names, target status,
                   * target project token and position are optional.
                   */
                  class Node(
                    val typename: String,
                    val relationshipId: Int,
                    val isPrimary: Boolean,
                    val relationshipType: Int,
                    val ownerName: String?,
                    val ownerId: Int,
                    val targetName: String?,
                    val targetId: Int,
                    val updatedAt: Double?,
                    val createdAt: Double?,
                    val targetStatus: Int?,
                    val targetProjectToken: String?,
                    override val position: Int?
                  ) : Task3.TargetRelationships.Node, Attachment2 {
                    override val is_primary: Boolean get() = isPrimary
                    override val relationship_type: Int get() = relationshipType
                    override val owner_name: String? get() = ownerName
                    override val owner_id: Int get() = ownerId
                    override val target_name: String? get() = targetName
                    override val target_id: Int get() = targetId
                    override val updated_at: Double? get() = updatedAt
                    override val created_at: Double? get() = createdAt
                    override val target_status: Int? get() = targetStatus
                    override val target_project_token: String? get() = targetProjectToken
                    override val id: Int get() = relationshipId

                    override fun equals(other: Any?): Boolean {
                      if (this === other) return true
                      if (other !is Node) return false
                      if (typename != other.typename) return false
                      if (relationshipId != other.relationshipId) return false
                      if (isPrimary != other.isPrimary) return false
                      if (relationshipType != other.relationshipType) return false
                      if (ownerName != other.ownerName) return false
                      if (ownerId != other.ownerId) return false
                      if (targetName != other.targetName) return false
                      if (targetId != other.targetId) return false
                      if (updatedAt != other.updatedAt) return false
                      if (createdAt != other.createdAt) return false
                      if (targetStatus != other.targetStatus) return false
                      if (targetProjectToken != other.targetProjectToken) return false
                      if (position != other.position) return false

                      return true
                    }

                    override fun hashCode(): Int {
                    	var hash = 0
                    	hash = 31 * hash + typename.hashCode()
                    	hash = 31 * hash + relationshipId.hashCode()
                    	hash = 31 * hash + isPrimary.hashCode()
                    	hash = 31 * hash + relationshipType.hashCode()
                    	hash = 31 * hash + ownerName.hashCode()
                    	hash = 31 * hash + ownerId.hashCode()
                    	hash = 31 * hash + targetName.hashCode()
                    	hash = 31 * hash + targetId.hashCode()
                    	hash = 31 * hash + updatedAt.hashCode()
                    	hash = 31 * hash + createdAt.hashCode()
                    	hash = 31 * hash + targetStatus.hashCode()
                    	hash = 31 * hash + targetProjectToken.hashCode()
                    	hash = 31 * hash + position.hashCode()

                    	return hash
                    }

                    override fun toString(): String =
                      "Node(__typename=$typename, id=$relationshipId, is_primary=$isPrimary, relationship_type=$relationshipType, owner_name=$ownerName, owner_id=$ownerId, target_name=$targetName, target_id=$targetId, updated_at=$updatedAt, created_at=$createdAt, target_status=$targetStatus, target_project_token=$targetProjectToken, position=$position)"
                    companion object
                  }
                }

                /**
                 * The task's labels. As with relationships, only nodes are selected, so this holds
                 * a single list with no cursor.
                 */
                class TaskLabelsPaginated(
                  override val nodes: List<Node?>?
                ) : Task3.TaskLabels {
                  override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is TaskLabelsPaginated) return false
                    if (nodes != other.nodes) return false

                    return true
                  }

                  override fun hashCode(): Int {
                  	var hash = 0
                  	hash = 31 * hash + nodes.hashCode()

                  	return hash
                  }

                  override fun toString(): String = "Task_labels_paginated(nodes=$nodes)"

                  /**
                   * Links a task to a label. labelId comes from the label_id field, while the
                   * nested label carries that label's own id, name and color. taskId may be null.
                   */
                  class Node(
                    val typename: String,
                    val taskLabelId: Int,
                    val labelId: Int,
                    val taskId: Int?,
                    override val label: Label
                  ) : Task3.TaskLabels.Node, app.tasks.fragment.Label2 {
                    override val label_id: Int get() = labelId
                    override val task_id: Int? get() = taskId
                    override val id: Int get() = taskLabelId

                    override fun equals(other: Any?): Boolean {
                      if (this === other) return true
                      if (other !is Node) return false
                      if (typename != other.typename) return false
                      if (taskLabelId != other.taskLabelId) return false
                      if (labelId != other.labelId) return false
                      if (taskId != other.taskId) return false
                      if (label != other.label) return false

                      return true
                    }

                    override fun hashCode(): Int {
                    	var hash = 0
                    	hash = 31 * hash + typename.hashCode()
                    	hash = 31 * hash + taskLabelId.hashCode()
                    	hash = 31 * hash + labelId.hashCode()
                    	hash = 31 * hash + taskId.hashCode()
                    	hash = 31 * hash + label.hashCode()

                    	return hash
                    }

                    override fun toString(): String =
                      "Node(__typename=$typename, id=$taskLabelId, label_id=$labelId, task_id=$taskId, label=$label)"
                    companion object
                    /**
                     * The label has no typename because the document selects id, project_id, name
                     * and color on it without __typename. Its equals, hashCode and toString
                     * therefore cover only these four fields.
                     */
                    class Label(
                      val labelId: Int,
                      val projectId: Int?,
                      override val name: String?,
                      override val color: String?
                    ) : app.tasks.fragment.Label2.Label {
                      override val project_id: Int? get() = projectId
                      override val id: Int get() = labelId

                      override fun equals(other: Any?): Boolean {
                        if (this === other) return true
                        if (other !is Label) return false
                        if (labelId != other.labelId) return false
                        if (projectId != other.projectId) return false
                        if (name != other.name) return false
                        if (color != other.color) return false

                        return true
                      }

                      override fun hashCode(): Int {
                      	var hash = 0
                      	hash = 31 * hash + labelId.hashCode()
                      	hash = 31 * hash + projectId.hashCode()
                      	hash = 31 * hash + name.hashCode()
                      	hash = 31 * hash + color.hashCode()

                      	return hash
                      }

                      override fun toString(): String =
                        "Label(id=$labelId, project_id=$projectId, name=$name, color=$color)"
                    }
                  }
                }

                /**
                 * The task's pin link from TaskPinStep1Item, with its own sequence and the Pin2 it
                 * points to. Only taskId is optional.
                 */
                class TaskPin2(
                  val typename: String,
                  val taskPinId: Int,
                  val pinId: Int,
                  val taskId: Int?,
                  val sequence: Double,
                  override val pin: Pin2
                ) : Task3.TaskPin, Indexed {
                  override val pin_id: Int get() = pinId
                  override val task_id: Int? get() = taskId
                  override val id: Int get() = taskPinId

                  override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is TaskPin2) return false
                    if (typename != other.typename) return false
                    if (taskPinId != other.taskPinId) return false
                    if (pinId != other.pinId) return false
                    if (taskId != other.taskId) return false
                    // sequence is a non-null Double, so compareTo makes NaN equal to itself and
                    // keeps 0.0 and -0.0 apart, in step with its hashCode.
                    if (sequence.compareTo(other.sequence) != 0) return false
                    if (pin != other.pin) return false

                    return true
                  }

                  override fun hashCode(): Int {
                  	var hash = 0
                  	hash = 31 * hash + typename.hashCode()
                  	hash = 31 * hash + taskPinId.hashCode()
                  	hash = 31 * hash + pinId.hashCode()
                  	hash = 31 * hash + taskId.hashCode()
                  	hash = 31 * hash + sequence.hashCode()
                  	hash = 31 * hash + pin.hashCode()

                  	return hash
                  }

                  override fun toString(): String =
                    "Task_pin(__typename=$typename, id=$taskPinId, pin_id=$pinId, task_id=$taskId, sequence=$sequence, pin=$pin)"
                  companion object
                  /**
                   * The pin itself, from PinItem: it belongs to personId, has a required name and
                   * has an optional color.
                   */
                  class Pin2(
                    val typename: String,
                    val pinId: Int,
                    val personId: Int,
                    override val name: String,
                    override val color: String?
                  ) : Task3.TaskPin.Pin, Stat {
                    override val person_id: Int get() = personId
                    override val id: Int get() = pinId

                    override fun equals(other: Any?): Boolean {
                      if (this === other) return true
                      if (other !is Pin2) return false
                      if (typename != other.typename) return false
                      if (pinId != other.pinId) return false
                      if (personId != other.personId) return false
                      if (name != other.name) return false
                      if (color != other.color) return false

                      return true
                    }

                    override fun hashCode(): Int {
                    	var hash = 0
                    	hash = 31 * hash + typename.hashCode()
                    	hash = 31 * hash + pinId.hashCode()
                    	hash = 31 * hash + personId.hashCode()
                    	hash = 31 * hash + name.hashCode()
                    	hash = 31 * hash + color.hashCode()

                    	return hash
                    }

                    override fun toString(): String =
                      "Pin(__typename=$typename, id=$pinId, person_id=$personId, name=$name, color=$color)"
                    companion object
                  }
                }
              }

              /**
               * Paging state of one section's tasks, from the Pager fragment. When hasNextPage is
               * true, endCursor is the value for tasksCursor in the next request; it is nullable,
               * so check it before reusing it.
               */
              class PageInfo(
                val typename: String,
                override val hasNextPage: Boolean,
                override val endCursor: String?
              ) : Label3 {
                override fun equals(other: Any?): Boolean {
                  if (this === other) return true
                  if (other !is PageInfo) return false
                  if (typename != other.typename) return false
                  if (hasNextPage != other.hasNextPage) return false
                  if (endCursor != other.endCursor) return false

                  return true
                }

                override fun hashCode(): Int {
                	var hash = 0
                	hash = 31 * hash + typename.hashCode()
                	hash = 31 * hash + hasNextPage.hashCode()
                	hash = 31 * hash + endCursor.hashCode()

                	return hash
                }

                override fun toString(): String =
                  "PageInfo(__typename=$typename, hasNextPage=$hasNextPage, endCursor=$endCursor)"
                companion object
              }
            }

          }

          /**
           * Paging state of the sections list. It also implements Project2.Sections.PageInfo, so
           * it can be seen through the Project2 view. Its endCursor feeds the after:
           * $sectionsCursor argument.
           */
          class PageInfo(
            val typename: String,
            override val hasNextPage: Boolean,
            override val endCursor: String?
          ) : Label3, Project2.Sections.PageInfo {
            override fun equals(other: Any?): Boolean {
              if (this === other) return true
              if (other !is PageInfo) return false
              if (typename != other.typename) return false
              if (hasNextPage != other.hasNextPage) return false
              if (endCursor != other.endCursor) return false

              return true
            }

            override fun hashCode(): Int {
            	var hash = 0
            	hash = 31 * hash + typename.hashCode()
            	hash = 31 * hash + hasNextPage.hashCode()
            	hash = 31 * hash + endCursor.hashCode()

            	return hash
            }

            override fun toString(): String =
              "PageInfo(__typename=$typename, hasNextPage=$hasNextPage, endCursor=$endCursor)"
            companion object
          }
        }

        /**
         * The project's image from ProjectImageItem. url, icon and color are all optional, and the
         * object is seen through the Project2.WorkspaceRef and Banner interfaces.
         */
        class ProjectImage2(
          val typename: String,
          val imageId: Int,
          val projectId: Int,
          override val url: String?,
          override val icon: Int?,
          override val color: String?,
          val createdAt: Double?,
          val updatedAt: Double?
        ) : Project2.WorkspaceRef, Banner {
          override val project_id: Int get() = projectId
          override val created_at: Double? get() = createdAt
          override val updated_at: Double? get() = updatedAt
          override val id: Int get() = imageId

          override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProjectImage2) return false
            if (typename != other.typename) return false
            if (imageId != other.imageId) return false
            if (projectId != other.projectId) return false
            if (url != other.url) return false
            if (icon != other.icon) return false
            if (color != other.color) return false
            if (createdAt != other.createdAt) return false
            if (updatedAt != other.updatedAt) return false

            return true
          }

          override fun hashCode(): Int {
          	var hash = 0
          	hash = 31 * hash + typename.hashCode()
          	hash = 31 * hash + imageId.hashCode()
          	hash = 31 * hash + projectId.hashCode()
          	hash = 31 * hash + url.hashCode()
          	hash = 31 * hash + icon.hashCode()
          	hash = 31 * hash + color.hashCode()
          	hash = 31 * hash + createdAt.hashCode()
          	hash = 31 * hash + updatedAt.hashCode()

          	return hash
          }

          override fun toString(): String =
            "Project_image(__typename=$typename, id=$imageId, project_id=$projectId, url=$url, icon=$icon, color=$color, created_at=$createdAt, updated_at=$updatedAt)"
          companion object
        }
      }

      /**
       * Paging state of the top-level projects connection. It is filled from the Pager fragment
       * like the other two PageInfo classes but kept as a separate type. The document fixes first:
       * 1 and after: null here, so no variable of this query takes its endCursor.
       */
      class PageInfo(
        val typename: String,
        override val hasNextPage: Boolean,
        override val endCursor: String?
      ) : Label3 {
        override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is PageInfo) return false
          if (typename != other.typename) return false
          if (hasNextPage != other.hasNextPage) return false
          if (endCursor != other.endCursor) return false

          return true
        }

        override fun hashCode(): Int {
        	var hash = 0
        	hash = 31 * hash + typename.hashCode()
        	hash = 31 * hash + hasNextPage.hashCode()
        	hash = 31 * hash + endCursor.hashCode()

        	return hash
        }

        override fun toString(): String =
          "PageInfo(__typename=$typename, hasNextPage=$hasNextPage, endCursor=$endCursor)"
        companion object
      }
    }
  }

  /**
   * Holds the query text that document() returns for every instance.
   */
  companion object {
    /**
     * Full query text: the operation, then each fragment it spreads. The \$ escapes keep Kotlin
     * from treating $ids and the other variables as string templates, so the string holds literal
     * dollar signs. Adding or removing a field here changes what the reply carries, so the nested
     * classes and the adapter that fills them need the same change.
     */
    val DOCUMENT_DEFINITION: String =
      "query ProjectStep1Query(\$ids: [Int!]!, \$sectionsCount: Int = 5 , \$sectionsCursor: String, \$tasksCount: Int = 5 , \$tasksCursor: String) { projectsForIds(after: null, first: 1, ids: \$ids) { nodes { __typename ...ProjectStep1Item } pageInfo { __typename ...Pager } } }  fragment ProjectRightStep1 on ProjectRight { id person_id project_id role_id created_at updated_at }  fragment ProjectSettingType on ProjectSetting { id project_id name value }  fragment ProjectImageItem on ProjectImage { id project_id url icon color created_at updated_at }  fragment AttachmentItem on Attachment { id task_id name thumb_url starred url medium_url large_url created_at updated_at source size content_type }  fragment TaskLabelStep1Item on TaskLabel { id label_id task_id label { id project_id name color } }  fragment PinItem on Pin { id person_id name color }  fragment TaskPinStep1Item on TaskPin { id pin_id task_id sequence pin { __typename ...PinItem } }  fragment WorkIntervalItem on WorkInterval { id task_id person_id iso_started_at iso_finished_at }  fragment TaskRelationshipItem on TaskRelationship { id is_primary relationship_type owner_name owner_id target_name target_id updated_at created_at target_status target_project_token position }  fragment TaskStep1Item on Task { id name token notes due assigned_to_id section_id sequence status attachments_count closed_cl_items_count total_cl_items_count comments_count is_blocked created_at updated_at status_changed_by_id status_updated_at cover_attachment { __typename ...AttachmentItem } task_labels_paginated { nodes { __typename ...TaskLabelStep1Item } } task_pin { __typename ...TaskPinStep1Item } active_work_interval { __typename ...WorkIntervalItem } target_relationships_paginated { nodes { __typename ...TaskRelationshipItem } } }  fragment Pager on PageInfo { hasNextPage endCursor }  fragment SectionStep1Item on Section { id color indicator name project_id sequence status updated_at tasks_paginated(first: \$tasksCount, after: \$tasksCursor, status: [COMPLETE,OPEN]) { nodes { __typename ...TaskStep1Item } pageInfo { __typename ...Pager } } }  fragment ProjectStep1Item on Project { id name status share_mode last_change_id isRestricted current_person_project_right { __typename ...ProjectRightStep1 } initial_project_settings { __typename ...ProjectSettingType } project_image { __typename ...ProjectImageItem } ordered_active_sections_paginated(first: \$sectionsCount, after: \$sectionsCursor) { nodes { __typename ...SectionStep1Item } pageInfo { __typename ...Pager } } }"
  }
}
