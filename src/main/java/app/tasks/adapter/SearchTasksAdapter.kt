/*
 * Converts the JSON response of the search_tasks GraphQL query to and from SearchTasksQuery.Data
 * and its nested model types, using Apollo's Adapter interface. SearchTasksAdapter hands the
 * search_tasks object to SearchDataAdapter, which reads a list of tasks and a paging block.
 * TaskAdapter then passes each nested object field to its own private adapter, so data moves
 * strictly down the tree of nested objects. Every fromJson follows one pattern: it collects fields
 * into nullable locals while selectName matches a listed name, then calls missingField for each
 * required field before building the model. Every toJson writes the same names in the order of its
 * RESPONSE_NAMES list.
 */
package app.tasks.adapter

import app.tasks.scalar.TimestampAdapter
import app.tasks.SearchTasksQuery
import app.tasks.SearchTasksQuery.Data.SearchTasks
import app.tasks.SearchTasksQuery.Data.SearchTasks.Paging
import app.tasks.SearchTasksQuery.Data.SearchTasks.Task as Task2
import app.tasks.SearchTasksQuery.Data.SearchTasks.Task.ActiveWorkInterval
import app.tasks.SearchTasksQuery.Data.SearchTasks.Task.CoverAttachment
import app.tasks.SearchTasksQuery.Data.SearchTasks.Task.OwnerRelationshipsPaginated
import app.tasks.SearchTasksQuery.Data.SearchTasks.Task.OwnerRelationshipsPaginated.Node
import app.tasks.SearchTasksQuery.Data.SearchTasks.Task.ParentTaskRelationship
import app.tasks.SearchTasksQuery.Data.SearchTasks.Task.Project as Project2
import app.tasks.SearchTasksQuery.Data.SearchTasks.Task.Project.CurrentPersonProjectRight
import app.tasks.SearchTasksQuery.Data.SearchTasks.Task.Section as Section2
import app.tasks.SearchTasksQuery.Data.SearchTasks.Task.TaskLabel as TaskLabel2
import app.tasks.SearchTasksQuery.Data.SearchTasks.Task.TaskLabel.Label as Label2
import app.tasks.SearchTasksQuery.Data.SearchTasks.Task.TaskPin as TaskPin2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

// Reads and writes the response of the search_tasks query.
public object SearchTasksAdapter : Adapter<SearchTasksQuery.Data> {
  /**
   * selectName returns the position of a matched name in this list, so index 0 is the branch in
   * fromJson that fills searchTasks.
   */
  private val RESPONSE_NAMES: List<String> = listOf("search_tasks")

  /**
   * Reads the fields of the current JSON object into a local, then builds the model. If the key
   * appears more than once, each match overwrites the local, so the last value wins.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SearchTasksQuery.Data {
    var searchTasks: SearchTasks? = null

    // The loop runs until selectName yields an index that no branch handles. The else branch takes
    // that as the end of the fields this adapter reads.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() wraps SearchDataAdapter so the nested JSON object is opened before its fields are
        // read and closed after. There is no nullable() wrapper, so the value must be an object.
        0 -> searchTasks = SearchDataAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // search_tasks is required. missingField throws, so an absent key aborts the whole parse. Past
    // this check, searchTasks is smart-cast to non-null for the constructor.
    if (searchTasks == null) {
      missingField(reader, "search_tasks")
    }

    return SearchTasksQuery.Data(
        search_tasks = searchTasks
    )
  }

  /**
   * Writes only field names and values. Opening and closing the surrounding JSON object is left to
   * the caller, as the obj() wrappers do for the nested adapters below.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SearchTasksQuery.Data,
  ) {
    writer.name("search_tasks")
    // The name must be written just before its value. obj() makes value.search_tasks a nested JSON
    // object under that name.
    SearchDataAdapter.obj().toJson(writer, customScalarAdapters, value.search_tasks)
  }

  /**
   * Handles the search_tasks object: a list of tasks plus paging data. Both fields are optional,
   * so this fromJson never calls missingField.
   */
  private object SearchDataAdapter : Adapter<SearchTasks> {
    /**
     * Indices 0 and 1 map to tasks and paging in fromJson, so this order must stay in step with
     * the when branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf("tasks", "paging")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchTasks {
      // Both locals stay null if their key never appears, which gives the same result as an
      // explicit JSON null.
      var tasks: List<Task2>? = null
      var paging: Paging? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Wrapper order matters here. nullable() is outermost, so the whole array may be null,
          // but list() wraps obj() directly, so each element must be a task object. For example,
          // an array of two task objects yields a two-element List<Task2>, and null yields null.
          0 -> tasks = TaskAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // paging may be absent or null. When it is present, PagingAdapter enforces its required
          // fields.
          1 -> paging = PagingAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SearchTasks(
          tasks = tasks,
          paging = paging
      )
    }

    /**
     * Both names are always written, so a null tasks or paging is written as an explicit JSON null
     * rather than left out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchTasks,
    ) {
      writer.name("tasks")
      TaskAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.tasks)
      writer.name("paging")
      PagingAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.paging)
    }

    /**
     * Reads the paging block. All three of its fields are required.
     */
    private object PagingAdapter : Adapter<Paging> {
      /**
       * __typename is matched and read like the other names, so a block without it fails just as a
       * missing page count would.
       */
      private val RESPONSE_NAMES: List<String> = listOf("__typename", "current_page", "total_pages")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Paging {
        var typename: String? = null
        var currentPage: Int? = null
        var totalPages: Int? = null

        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            // IntAdapter is the non-null variant, so a JSON null for current_page or total_pages
            // is rejected while reading, before the missingField checks below.
            1 -> currentPage = IntAdapter.fromJson(reader, customScalarAdapters)
            2 -> totalPages = IntAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }

        // The checks run in this order, and the first failure throws. A block holding only
        // current_page 2 is therefore reported as missing __typename, and total_pages is never
        // checked.
        if (typename == null) {
          missingField(reader, "__typename")
        }

        if (currentPage == null) {
          missingField(reader, "current_page")
        }

        if (totalPages == null) {
          missingField(reader, "total_pages")
        }

        return Paging(
            __typename = typename,
            current_page = currentPage,
            total_pages = totalPages
        )
      }

      /**
       * Writes the three fields in RESPONSE_NAMES order. It does not compare current_page with
       * total_pages.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: Paging,
      ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("current_page")
        IntAdapter.toJson(writer, customScalarAdapters, value.current_page)
        writer.name("total_pages")
        IntAdapter.toJson(writer, customScalarAdapters, value.total_pages)
      }
    }

    /**
     * Reads a single task object. Five fields are required: __typename, id, token, status and
     * section_id. Every other scalar uses a nullable adapter, and every nested single object goes
     * through its own private adapter wrapped in obj().nullable().
     */
    private object TaskAdapter : Adapter<Task2> {
      /**
       * The 25 names are matched by position: index 0 is __typename and index 24 is
       * active_work_interval, matching the branches in fromJson. A new field must be appended here
       * and given a branch with the next index.
       */
      private val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name", "token", "status", "notes", "attachments_count", "closed_cl_items_count", "total_cl_items_count", "comments_count", "due", "assigned_to_id", "section_id", "section", "task_pin", "is_blocked", "task_labels", "project", "cover_attachment", "created_at", "updated_at", "sequence", "parent_task_relationship", "owner_relationships_paginated", "active_work_interval")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Task2 {
        // There is one nullable local per field, with no defaults. Any optional field missing from
        // the JSON becomes null in the model.
        var typename: String? = null
        var id: Int? = null
        var name: String? = null
        var token: String? = null
        var status: Int? = null
        var notes: String? = null
        var attachmentsCount: Int? = null
        var closedClItemsCount: Int? = null
        var totalClItemsCount: Int? = null
        var commentsCount: Int? = null
        var due: Double? = null
        var assignedToId: Int? = null
        var sectionId: Int? = null
        var section: Section2? = null
        var taskPin: TaskPin2? = null
        var isBlocked: Boolean? = null
        var taskLabels: List<TaskLabel2>? = null
        var project: Project2? = null
        var coverAttachment: CoverAttachment? = null
        var createdAt: Double? = null
        var updatedAt: Double? = null
        var sequence: Double? = null
        var parentTaskRelationship: ParentTaskRelationship? = null
        var ownerRelationshipsPaginated: OwnerRelationshipsPaginated? = null
        var activeWorkInterval: ActiveWorkInterval? = null

        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
            // name uses the nullable string adapter, while token at index 3 uses the non-null one.
            // A task may therefore have a null name, but a null token fails the read.
            2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            3 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
            4 -> status = IntAdapter.fromJson(reader, customScalarAdapters)
            5 -> notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // The four count fields are all optional Ints. Neither absent nor null fails, and both
            // give null.
            6 -> attachmentsCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            7 -> closedClItemsCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            8 -> totalClItemsCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            9 -> commentsCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            // due, created_at and updated_at go through the custom TimestampAdapter from
            // app.tasks.scalar and are held as Double. nullable() returns null for a JSON null
            // without calling that adapter.
            10 -> due = TimestampAdapter.adapter().nullable().fromJson(reader, customScalarAdapters)
            11 -> assignedToId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            // section_id is a required Int, while the section object at index 13 is optional. The
            // two are read independently and never compared.
            12 -> sectionId = IntAdapter.fromJson(reader, customScalarAdapters)
            13 -> section = SectionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            14 -> taskPin = TaskPinAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            15 -> isBlocked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
            // This uses the same wrapper order as tasks: the label array may be null, but its
            // elements may not.
            16 -> taskLabels = TaskLabelAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
            17 -> project = ProjectAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            18 -> coverAttachment = CoverAttachmentAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            19 -> createdAt = TimestampAdapter.adapter().nullable().fromJson(reader, customScalarAdapters)
            20 -> updatedAt = TimestampAdapter.adapter().nullable().fromJson(reader, customScalarAdapters)
            // sequence is read as a plain nullable Double, not through TimestampAdapter, even
            // though it shares the Double type with the timestamps.
            21 -> sequence = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            22 -> parentTaskRelationship = ParentTaskRelationshipAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            23 -> ownerRelationshipsPaginated = OwnerRelationshipsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            24 -> activeWorkInterval = ActiveWorkIntervalAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }

        // The required-field checks follow RESPONSE_NAMES order. Each one throws, so only the
        // first missing field among __typename, id, token, status and section_id is reported.
        if (typename == null) {
          missingField(reader, "__typename")
        }

        if (id == null) {
          missingField(reader, "id")
        }

        if (token == null) {
          missingField(reader, "token")
        }

        if (status == null) {
          missingField(reader, "status")
        }

        if (sectionId == null) {
          missingField(reader, "section_id")
        }

        // Arguments are passed by name, so reordering the constructor parameters does not affect
        // this call. After the checks above, the five required locals are smart-cast to non-null.
        return Task2(
            __typename = typename,
            id = id,
            name = name,
            token = token,
            status = status,
            notes = notes,
            attachments_count = attachmentsCount,
            closed_cl_items_count = closedClItemsCount,
            total_cl_items_count = totalClItemsCount,
            comments_count = commentsCount,
            due = due,
            assigned_to_id = assignedToId,
            section_id = sectionId,
            section = section,
            task_pin = taskPin,
            is_blocked = isBlocked,
            task_labels = taskLabels,
            project = project,
            cover_attachment = coverAttachment,
            created_at = createdAt,
            updated_at = updatedAt,
            sequence = sequence,
            parent_task_relationship = parentTaskRelationship,
            owner_relationships_paginated = ownerRelationshipsPaginated,
            active_work_interval = activeWorkInterval
        )
      }

      /**
       * Writes all 25 fields, including nulls for absent optional values. A task read and written
       * back therefore has every key, even those the source left out.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: Task2,
      ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)
        writer.name("status")
        IntAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("notes")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)
        writer.name("attachments_count")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.attachments_count)
        writer.name("closed_cl_items_count")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.closed_cl_items_count)
        writer.name("total_cl_items_count")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.total_cl_items_count)
        writer.name("comments_count")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.comments_count)
        writer.name("due")
        // Timestamps are written back through the same TimestampAdapter chain that read them, and
        // null values pass straight to the nullable() wrapper.
        TimestampAdapter.adapter().nullable().toJson(writer, customScalarAdapters, value.due)
        writer.name("assigned_to_id")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.assigned_to_id)
        writer.name("section_id")
        IntAdapter.toJson(writer, customScalarAdapters, value.section_id)
        writer.name("section")
        SectionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.section)
        writer.name("task_pin")
        TaskPinAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.task_pin)
        writer.name("is_blocked")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.is_blocked)
        writer.name("task_labels")
        // A null task_labels is written as JSON null, and a non-null list has each label written
        // as an object.
        TaskLabelAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.task_labels)
        writer.name("project")
        ProjectAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.project)
        writer.name("cover_attachment")
        CoverAttachmentAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cover_attachment)
        writer.name("created_at")
        TimestampAdapter.adapter().nullable().toJson(writer, customScalarAdapters, value.created_at)
        writer.name("updated_at")
        TimestampAdapter.adapter().nullable().toJson(writer, customScalarAdapters, value.updated_at)
        writer.name("sequence")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.sequence)
        writer.name("parent_task_relationship")
        ParentTaskRelationshipAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.parent_task_relationship)
        writer.name("owner_relationships_paginated")
        OwnerRelationshipsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.owner_relationships_paginated)
        writer.name("active_work_interval")
        ActiveWorkIntervalAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.active_work_interval)
      }

      /**
       * A section holds only a nullable sequence, so an empty object reads as a Section2 whose
       * sequence is null.
       */
      private object SectionAdapter : Adapter<Section2> {
        private val RESPONSE_NAMES: List<String> = listOf("sequence")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            Section2 {
          var sequence: Double? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // Unlike the task's own required fields, this sequence accepts JSON null.
              0 -> sequence = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          return Section2(
              sequence = sequence
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: Section2,
        ) {
          writer.name("sequence")
          NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.sequence)
        }
      }

      /**
       * A pin object must contain pin_id, and an empty object fails with missingField. A null
       * task_pin in the task is still accepted by the nullable() wrapper in TaskAdapter.
       */
      private object TaskPinAdapter : Adapter<TaskPin2> {
        private val RESPONSE_NAMES: List<String> = listOf("pin_id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            TaskPin2 {
          var pinId: Int? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> pinId = IntAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // pin_id is the only field, so this check decides whether a pin object parses at all.
          if (pinId == null) {
            missingField(reader, "pin_id")
          }

          return TaskPin2(
              pin_id = pinId
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: TaskPin2,
        ) {
          writer.name("pin_id")
          IntAdapter.toJson(writer, customScalarAdapters, value.pin_id)
        }
      }

      /**
       * Each element of task_labels wraps exactly one required label object.
       */
      private object TaskLabelAdapter : Adapter<TaskLabel2> {
        private val RESPONSE_NAMES: List<String> = listOf("label")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            TaskLabel2 {
          var label: Label2? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // There is no nullable() here, so the label value must be an object. An absent label
              // key fails the check below.
              0 -> label = LabelAdapter.obj().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          if (label == null) {
            missingField(reader, "label")
          }

          return TaskLabel2(
              label = label
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: TaskLabel2,
        ) {
          writer.name("label")
          LabelAdapter.obj().toJson(writer, customScalarAdapters, value.label)
        }

        /**
         * id and project_id are required Ints, while color and name may be null or absent.
         */
        private object LabelAdapter : Adapter<Label2> {
          private val RESPONSE_NAMES: List<String> = listOf("id", "project_id", "color", "name")

          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
              Label2 {
            var id: Int? = null
            var projectId: Int? = null
            var color: String? = null
            var name: String? = null

            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> projectId = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            // The id check runs before the project_id check, so a label missing both is reported
            // as missing id.
            if (id == null) {
              missingField(reader, "id")
            }

            if (projectId == null) {
              missingField(reader, "project_id")
            }

            // color and name stay null when absent. The model does not tell apart a missing key
            // and an explicit null.
            return Label2(
                id = id,
                project_id = projectId,
                color = color,
                name = name
            )
          }

          override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: Label2,
          ) {
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("project_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.project_id)
            writer.name("color")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
          }
        }
      }

      /**
       * Only id is required. name and the rights object may each be null or absent.
       */
      private object ProjectAdapter : Adapter<Project2> {
        private val RESPONSE_NAMES: List<String> = listOf("id", "name", "current_person_project_right")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            Project2 {
          var id: Int? = null
          var name: String? = null
          var currentPersonProjectRight: CurrentPersonProjectRight? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
              1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              // The rights object is optional, but when present its own id, person_id and role_id
              // are required.
              2 -> currentPersonProjectRight = ProjectRightAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          if (id == null) {
            missingField(reader, "id")
          }

          return Project2(
              id = id,
              name = name,
              current_person_project_right = currentPersonProjectRight
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: Project2,
        ) {
          writer.name("id")
          IntAdapter.toJson(writer, customScalarAdapters, value.id)
          writer.name("name")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
          writer.name("current_person_project_right")
          ProjectRightAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.current_person_project_right)
        }

        /**
         * id, person_id and role_id are required Ints. Both timestamps are optional and use the
         * same custom TimestampAdapter as the task's dates.
         */
        private object ProjectRightAdapter : Adapter<CurrentPersonProjectRight> {
          private val RESPONSE_NAMES: List<String> = listOf("id", "person_id", "role_id", "created_at", "updated_at")

          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
              CurrentPersonProjectRight {
            var id: Int? = null
            var personId: Int? = null
            var roleId: Int? = null
            var createdAt: Double? = null
            var updatedAt: Double? = null

            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> personId = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> roleId = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> createdAt = TimestampAdapter.adapter().nullable().fromJson(reader, customScalarAdapters)
                4 -> updatedAt = TimestampAdapter.adapter().nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            // The checks follow field order, so a rights object missing both person_id and role_id
            // is reported as missing person_id.
            if (id == null) {
              missingField(reader, "id")
            }

            if (personId == null) {
              missingField(reader, "person_id")
            }

            if (roleId == null) {
              missingField(reader, "role_id")
            }

            return CurrentPersonProjectRight(
                id = id,
                person_id = personId,
                role_id = roleId,
                created_at = createdAt,
                updated_at = updatedAt
            )
          }

          override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: CurrentPersonProjectRight,
          ) {
            // The three Ints are written before the two timestamps, following RESPONSE_NAMES
            // order.
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("person_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.person_id)
            writer.name("role_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.role_id)
            writer.name("created_at")
            TimestampAdapter.adapter().nullable().toJson(writer, customScalarAdapters, value.created_at)
            writer.name("updated_at")
            TimestampAdapter.adapter().nullable().toJson(writer, customScalarAdapters, value.updated_at)
          }
        }
      }

      /**
       * Reads an optional thumbnail URL as a plain string. Its form is not checked.
       */
      private object CoverAttachmentAdapter : Adapter<CoverAttachment> {
        private val RESPONSE_NAMES: List<String> = listOf("thumbnail_url")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            CoverAttachment {
          var thumbnailUrl: String? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> thumbnailUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // An empty object and a null thumbnail_url both yield a CoverAttachment with a null URL.
          return CoverAttachment(
              thumbnail_url = thumbnailUrl
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: CoverAttachment,
        ) {
          writer.name("thumbnail_url")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnail_url)
        }
      }

      /**
       * relationship_type and is_primary are required, while target_name may be null.
       */
      private object ParentTaskRelationshipAdapter : Adapter<ParentTaskRelationship> {
        private val RESPONSE_NAMES: List<String> = listOf("relationship_type", "is_primary", "target_name")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ParentTaskRelationship {
          var relationshipType: Int? = null
          var isPrimary: Boolean? = null
          var targetName: String? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> relationshipType = IntAdapter.fromJson(reader, customScalarAdapters)
              // BooleanAdapter is the non-null variant, so a JSON null for is_primary fails rather
              // than reading as false.
              1 -> isPrimary = BooleanAdapter.fromJson(reader, customScalarAdapters)
              2 -> targetName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          if (relationshipType == null) {
            missingField(reader, "relationship_type")
          }

          // An object holding only target_name passes the first check only if relationship_type is
          // present; otherwise relationship_type is the field reported.
          if (isPrimary == null) {
            missingField(reader, "is_primary")
          }

          return ParentTaskRelationship(
              relationship_type = relationshipType,
              is_primary = isPrimary,
              target_name = targetName
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: ParentTaskRelationship,
        ) {
          writer.name("relationship_type")
          IntAdapter.toJson(writer, customScalarAdapters, value.relationship_type)
          writer.name("is_primary")
          BooleanAdapter.toJson(writer, customScalarAdapters, value.is_primary)
          writer.name("target_name")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.target_name)
        }
      }

      /**
       * Wraps a page of owner relationship nodes. Only the nodes field is read, with no paging
       * data.
       */
      private object OwnerRelationshipsAdapter : Adapter<OwnerRelationshipsPaginated> {
        private val RESPONSE_NAMES: List<String> = listOf("nodes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            OwnerRelationshipsPaginated {
          var nodes: List<Node?>? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // This chain differs from tasks and task_labels: the inner nullable() lets each
              // element be null as well. For example, a nodes array holding one object with
              // is_primary true followed by null yields a two-element list whose second entry is
              // null, and a null nodes yields null.
              0 -> nodes = OwnerRelationshipNodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          return OwnerRelationshipsPaginated(
              nodes = nodes
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: OwnerRelationshipsPaginated,
        ) {
          writer.name("nodes")
          // Writing uses the same chain, so null elements inside the list are written back as JSON
          // nulls.
          OwnerRelationshipNodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
        }

        /**
         * Each node carries one required Boolean. The local is named primary but fills is_primary.
         */
        private object OwnerRelationshipNodeAdapter : Adapter<Node> {
          private val RESPONSE_NAMES: List<String> = listOf("is_primary")

          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
              Node {
            var primary: Boolean? = null

            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> primary = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            // A node object without is_primary fails the whole parse, even though a null node in
            // the list is accepted.
            if (primary == null) {
              missingField(reader, "is_primary")
            }

            return Node(
                is_primary = primary
            )
          }

          override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: Node,
          ) {
            writer.name("is_primary")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.is_primary)
          }
        }
      }

      /**
       * Reads one optional start time through TimestampAdapter. An empty object and a null value
       * both give iso_started_at null.
       */
      private object ActiveWorkIntervalAdapter : Adapter<ActiveWorkInterval> {
        private val RESPONSE_NAMES: List<String> = listOf("iso_started_at")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ActiveWorkInterval {
          var isoStartedAt: Double? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> isoStartedAt = TimestampAdapter.adapter().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          return ActiveWorkInterval(
              iso_started_at = isoStartedAt
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: ActiveWorkInterval,
        ) {
          writer.name("iso_started_at")
          // A null start time is written as JSON null, so the key is always present in the output.
          TimestampAdapter.adapter().nullable().toJson(writer, customScalarAdapters, value.iso_started_at)
        }
      }
    }
  }
}
