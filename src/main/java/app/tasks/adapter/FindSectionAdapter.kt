/*
 * Maps the JSON of a section's paginated task list to and from the SectionTasksQuery.Data model
 * tree, with one private adapter object for each nested model type. Reading starts in
 * FindSectionAdapter and goes down through find_section, tasks_paginated, nodes and pageInfo, then
 * into each task's related objects. Each nested level is entered through obj(), which opens and
 * closes the JSON object around the inner adapter. Every reader stores keys in local nullable
 * variables in whatever order they arrive, then builds the model and throws through missingField
 * for any required key left unset. Writing walks the same tree and emits every key, nulls
 * included, in the order of each adapter's name list.
 */
package app.tasks.adapter

import app.tasks.SectionTasksQuery
import app.tasks.SectionTasksQuery.Data.FindSection
import app.tasks.SectionTasksQuery.Data.FindSection.TasksPaginated
import app.tasks.SectionTasksQuery.Data.FindSection.TasksPaginated.PageInfo
import app.tasks.SectionTasksQuery.Data.FindSection.TasksPaginated.Task2
import app.tasks.scalar.TimestampAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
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

// Reads and writes the response data of SectionTasksQuery.
object FindSectionAdapter : Adapter<SectionTasksQuery.Data> {
  /**
   * Reads the fields of the data object from a reader that is already inside it; unlike the nested
   * levels, this method opens no object itself. Its only known key is find_section. If that key
   * never appears, the result carries a null find_section rather than failing, since no
   * missingField check guards it.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SectionTasksQuery.Data {
    // Stays null until the find_section key is met; a repeated key in the input overwrites it, so
    // the last occurrence wins.
    var _findSection: SectionTasksQuery.Data.FindSection? = null
    // Runs once for each recognised key; the reader skips keys that are absent from
    // RESPONSE_NAMES, so extra fields in the response do not stop parsing.
    while (true) {
      // selectName returns the key's index in RESPONSE_NAMES, so branch 0 must stay tied to
      // "find_section". It returns -1 once the object has no more keys, which falls into else and
      // ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() turns a JSON null into null without entering the object; otherwise obj()
        // calls beginObject, hands the inner keys to TasksPaginatedAdapter, calls endObject and
        // leaves the reader after the nested object.
        0 -> _findSection = TasksPaginatedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent find_section and an explicit null one both produce the same Data(null), so callers
    // cannot tell the two apart.
    return SectionTasksQuery.Data(_findSection)
  }

  /**
   * Emits only the find_section name and its value. The caller must already have opened the
   * enclosing object and must close it afterwards, because this method writes no braces of its
   * own.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SectionTasksQuery.Data) {
    writer.name("find_section")
    // A null find_section is written as JSON null; a non-null one is wrapped in braces by obj(),
    // so the output has the same shape fromJson accepts.
    TasksPaginatedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.find_section)
  }

  /**
   * Holds the keys fromJson matches. A key's index in this list is its branch number, so inserting
   * a key before find_section would shift every branch.
   */
  private val RESPONSE_NAMES = listOf("find_section")

  /**
   * Reads and writes the find_section object, whose only known key is tasks_paginated; the caller
   * wraps this adapter with obj(), so it sees only the object's inner keys.
   */
  private object TasksPaginatedAdapter : Adapter<FindSection> {
    // Uses the same loop as the outer reader. For {"tasks_paginated": null}, selectName returns 0,
    // nullable() consumes the null, the next call returns -1, and FindSection(null) is returned.
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FindSection {
      var _tasksPaginated: FindSection.TasksPaginated? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // TaskPageAdapter reads the page object that holds nodes and pageInfo; nullable() lets
          // the page be null without error.
          0 -> _tasksPaginated = TaskPageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This level has no required keys, so a find_section object with no recognised keys still
      // yields FindSection(null).
      return FindSection(_tasksPaginated)
    }

    // Writes tasks_paginated, as null when the model holds none. obj() supplies the braces around
    // the page, while the braces of this object come from the caller's obj() wrapper.
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FindSection) {
      writer.name("tasks_paginated")
      TaskPageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.tasks_paginated)
    }

    // Has the same name as the outer list; inside this object the unqualified name resolves to
    // this list, whose index 0 is tasks_paginated.
    private val RESPONSE_NAMES = listOf("tasks_paginated")

    // Reads and writes one page of tasks: the nodes list of task objects and the required pageInfo
    // object.
    private object TaskPageAdapter : Adapter<TasksPaginated> {
      // Builds a page from an object such as {"nodes":[{...},null],"pageInfo":{...}}. The loop
      // leaves nodes null when that key is absent, but pageInfo must be present.
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TasksPaginated {
        // Declared as a nullable list of nullable tasks, so a null list and null entries both pass
        // through reading unchanged.
        var _nodes: List<TasksPaginated.Task2?>? = null
        var _pageInfo: PageInfo? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES__1)) {
            // The wrapper order matters. obj() reads one task object, the first nullable() allows
            // a null entry, list() reads the JSON array, and the outer nullable() allows a null
            // array. For [{task}, null] the result is a two-element list whose second item is
            // null.
            0 -> _nodes = TaskAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
            // pageInfo is read without nullable(), so a JSON null here fails when the object
            // wrapper calls beginObject, instead of yielding null.
            1 -> _pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // missingField throws and names pageInfo when that key never appeared, so every page
        // returned carries page info; nodes is passed on as read, even when null.
        return TasksPaginated(
          nodes = _nodes,
          pageInfo = _pageInfo ?: missingField(reader, "pageInfo")
        )
      }

      // Always writes both nodes and pageInfo, in the same order as RESPONSE_NAMES__1.
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginated) {
        writer.name("nodes")
        // The wrapper chain mirrors the one in fromJson: a null list is written as null, and each
        // null entry as a null array element.
        TaskAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
        writer.name("pageInfo")
        // pageInfo is non-null in the model, so it is written without a nullable() wrapper.
        PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
      }

      // Index 0 maps to nodes and index 1 to pageInfo in the when branches of fromJson.
      private val RESPONSE_NAMES__1 = listOf("nodes", "pageInfo")

      // Reads and writes one task node and all its related objects, handing each one to a nested
      // adapter. RESPONSE_NAMES__2 holds 27 names, matched to branches 0 to 26.
      private object TaskAdapter : Adapter<Task2> {
        // Reads the keys of one task object in any order into the locals below, then checks the
        // required ones together at the end. A key repeated in the input overwrites the earlier
        // value.
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Task2 {
          // Every local starts null. After the loop, null means the key was absent or, for a
          // nullable field, that it carried a JSON null.
          var __typename: String? = null
          var id: Int? = null
          var assignedToId: Int? = null
          var attachmentsCount: Int? = null
          var closedCLItemsCount: Int? = null
          var totalCLItemsCount: Int? = null
          var commentsCount: Int? = null
          var due: Double? = null
          var token: String? = null
          var name: String? = null
          var sectionId: Int? = null
          var sequence: Double? = null
          var status: Int? = null
          var notes: String? = null
          var createdAt: Double? = null
          var updatedAt: Double? = null
          var statusChangedById: Int? = null
          var statusUpdatedAt: Double? = null
          var _taskLabels: Task2.TaskLabelsPaginated? = null
          var _attachmentsPaginated: Task2.AttachmentsPaginated? = null
          var _customFieldsPaginated: Task2.CustomFieldsPaginated? = null
          var _checklistsPaginated: Task2.ChecklistsPaginated? = null
          var _taskPin: Task2.TaskPin2? = null
          var _timelineItem: Task2.TimelineItem2? = null
          var _taskSubscriptionsPaginated: Task2.TaskSubscriptionsPaginated? = null
          var _ownerRelationshipsPaginated: Task2.OwnerRelationshipsPaginated? = null
          var _workIntervalsPaginated: Task2.WorkIntervalsPaginated? = null
          // Stops when selectName reports no more keys; the object wrapper applied by the caller
          // then closes the task object.
          while (true) {
            when (reader.selectName(RESPONSE_NAMES__2)) {
              // __typename and the other fields read with StringAdapter, IntAdapter or
              // DoubleAdapter need a real value. A JSON null fails inside that adapter; only a key
              // that never appears reaches missingField.
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
              // assigned_to_id uses NullableIntAdapter, so a JSON null and a missing key both
              // leave it null without error.
              2 -> assignedToId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
              // attachments_count, closed_cl_items_count and total_cl_items_count are required
              // counts, while comments_count at index 6 may be null.
              3 -> attachmentsCount = IntAdapter.fromJson(reader, customScalarAdapters)
              4 -> closedCLItemsCount = IntAdapter.fromJson(reader, customScalarAdapters)
              5 -> totalCLItemsCount = IntAdapter.fromJson(reader, customScalarAdapters)
              6 -> commentsCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
              // due is a custom scalar. TimestampAdapter.timestamp() turns the value into a
              // Double, and nullable() lets it be null. created_at, updated_at and
              // status_updated_at use the same adapter.
              7 -> due = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
              8 -> token = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              9 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              10 -> sectionId = IntAdapter.fromJson(reader, customScalarAdapters)
              // sequence on a task is a required Double, unlike the nullable sequence on
              // checklists and pins.
              11 -> sequence = DoubleAdapter.fromJson(reader, customScalarAdapters)
              12 -> status = IntAdapter.fromJson(reader, customScalarAdapters)
              13 -> notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              14 -> createdAt = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
              15 -> updatedAt = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
              16 -> statusChangedById = NullableIntAdapter.fromJson(reader, customScalarAdapters)
              17 -> statusUpdatedAt = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
              // Nested objects are read through obj(), so each nested adapter sees only the keys
              // inside its own braces.
              18 -> _taskLabels = TaskLabelConnectionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
              // attachments_paginated is the only nested object here read without nullable(): it
              // must be present and non-null. The other eight nested objects may be null or
              // absent.
              19 -> _attachmentsPaginated = AttachmentConnectionAdapter.obj().fromJson(reader, customScalarAdapters)
              20 -> _customFieldsPaginated = CustomFieldConnectionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
              21 -> _checklistsPaginated = ChecklistConnectionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
              // task_pin and timeline_item are single objects rather than node lists, so their
              // adapters build one model each instead of a list.
              22 -> _taskPin = TaskPinAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
              23 -> _timelineItem = TimelineItemAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
              24 -> _taskSubscriptionsPaginated = TaskSubscriptionConnectionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
              25 -> _ownerRelationshipsPaginated = OwnerRelationshipConnectionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
              26 -> _workIntervalsPaginated = WorkIntervalConnectionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Builds the task. Arguments are evaluated in source order, so the first required key
          // still null throws through missingField. The nine required keys are __typename, id, the
          // three item counts, section_id, sequence, status and attachments_paginated.
          return Task2(
            __typename = __typename ?: missingField(reader, "__typename"),
            id = id ?: missingField(reader, "id"),
            assigned_to_id = assignedToId,
            attachments_count = attachmentsCount ?: missingField(reader, "attachments_count"),
            closed_cl_items_count = closedCLItemsCount ?: missingField(reader, "closed_cl_items_count"),
            total_cl_items_count = totalCLItemsCount ?: missingField(reader, "total_cl_items_count"),
            comments_count = commentsCount,
            due = due,
            token = token,
            name = name,
            section_id = sectionId ?: missingField(reader, "section_id"),
            sequence = sequence ?: missingField(reader, "sequence"),
            status = status ?: missingField(reader, "status"),
            notes = notes,
            created_at = createdAt,
            updated_at = updatedAt,
            status_changed_by_id = statusChangedById,
            status_updated_at = statusUpdatedAt,
            task_labels_paginated = _taskLabels,
            attachments_paginated = _attachmentsPaginated ?: missingField(reader, "attachments_paginated"),
            custom_fields_paginated = _customFieldsPaginated,
            checklists_paginated = _checklistsPaginated,
            task_pin = _taskPin,
            timeline_item = _timelineItem,
            task_subscriptions_paginated = _taskSubscriptionsPaginated,
            owner_relationships_paginated = _ownerRelationshipsPaginated,
            work_intervals_paginated = _workIntervalsPaginated
          )
        }

        // Writes all 27 keys, nulls included, so the output has the full key set even when the
        // model holds nulls; the order follows RESPONSE_NAMES__2.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Task2) {
          writer.name("__typename")
          // Required fields are written with the same non-nullable adapters that read them,
          // because the model holds them as non-null.
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("id")
          IntAdapter.toJson(writer, customScalarAdapters, value.id)
          writer.name("assigned_to_id")
          NullableIntAdapter.toJson(writer, customScalarAdapters, value.assigned_to_id)
          writer.name("attachments_count")
          IntAdapter.toJson(writer, customScalarAdapters, value.attachments_count)
          writer.name("closed_cl_items_count")
          IntAdapter.toJson(writer, customScalarAdapters, value.closed_cl_items_count)
          writer.name("total_cl_items_count")
          IntAdapter.toJson(writer, customScalarAdapters, value.total_cl_items_count)
          writer.name("comments_count")
          NullableIntAdapter.toJson(writer, customScalarAdapters, value.comments_count)
          writer.name("due")
          // Custom scalars are written through the same TimestampAdapter.timestamp() adapter that
          // read them, so reading and writing share one conversion.
          TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.due)
          writer.name("token")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.token)
          writer.name("name")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
          writer.name("section_id")
          IntAdapter.toJson(writer, customScalarAdapters, value.section_id)
          writer.name("sequence")
          DoubleAdapter.toJson(writer, customScalarAdapters, value.sequence)
          writer.name("status")
          IntAdapter.toJson(writer, customScalarAdapters, value.status)
          writer.name("notes")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)
          writer.name("created_at")
          TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.created_at)
          writer.name("updated_at")
          TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.updated_at)
          writer.name("status_changed_by_id")
          NullableIntAdapter.toJson(writer, customScalarAdapters, value.status_changed_by_id)
          writer.name("status_updated_at")
          TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.status_updated_at)
          // The wire key must match index 18 of RESPONSE_NAMES__2.
          writer.name("task_labels_paginated")
          TaskLabelConnectionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.task_labels_paginated)
          writer.name("attachments_paginated")
          // Written without nullable(), which matches the required read; the model's
          // attachments_paginated is non-null.
          AttachmentConnectionAdapter.obj().toJson(writer, customScalarAdapters, value.attachments_paginated)
          writer.name("custom_fields_paginated")
          CustomFieldConnectionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.custom_fields_paginated)
          writer.name("checklists_paginated")
          ChecklistConnectionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.checklists_paginated)
          writer.name("task_pin")
          TaskPinAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.task_pin)
          writer.name("timeline_item")
          TimelineItemAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.timeline_item)
          writer.name("task_subscriptions_paginated")
          TaskSubscriptionConnectionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.task_subscriptions_paginated)
          writer.name("owner_relationships_paginated")
          OwnerRelationshipConnectionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.owner_relationships_paginated)
          writer.name("work_intervals_paginated")
          WorkIntervalConnectionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.work_intervals_paginated)
        }

        // Branch numbers in fromJson are indexes into this list, so a key's position here and its
        // branch number must change together. The 27 names run from __typename at 0 to
        // work_intervals_paginated at 26.
        private val RESPONSE_NAMES__2 = listOf("__typename", "id", "assigned_to_id", "attachments_count", "closed_cl_items_count", "total_cl_items_count", "comments_count", "due", "token", "name", "section_id", "sequence", "status", "notes", "created_at", "updated_at", "status_changed_by_id", "status_updated_at", "task_labels_paginated", "attachments_paginated", "custom_fields_paginated", "checklists_paginated", "task_pin", "timeline_item", "task_subscriptions_paginated", "owner_relationships_paginated", "work_intervals_paginated")

        // Reads and writes a task's label connection, an object holding only a nodes list. No key
        // is required, so {} yields nodes = null.
        private object TaskLabelConnectionAdapter : Adapter<Task2.TaskLabelsPaginated> {
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Task2.TaskLabelsPaginated {
            var _nodes: List<Task2.TaskLabelsPaginated.TaskLabelNode?>? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES__3)) {
                // TaskLabelAdapter reads each label element as an object; null elements and a null
                // list are both kept.
                0 -> _nodes = TaskLabelAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return Task2.TaskLabelsPaginated(
              nodes = _nodes
            )
          }

          // Writes only the nodes key; the surrounding braces come from the obj() wrapper used by
          // TaskAdapter.
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Task2.TaskLabelsPaginated) {
            writer.name("nodes")
            TaskLabelAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
          }

          // Only index 0, nodes, is recognised; any other key in the connection object is skipped.
          private val RESPONSE_NAMES__3 = listOf("nodes")

          // Reads and writes one label link with four keys, all of them required.
          private object TaskLabelAdapter : Adapter<Task2.TaskLabelsPaginated.TaskLabelNode> {
            // For {"task_id":9,"id":5,"__typename":"X","label_id":2}, selectName returns 3, 1, 0
            // and 2 and then -1, so input key order does not matter. The node built has id 5,
            // label_id 2 and task_id 9.
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Task2.TaskLabelsPaginated.TaskLabelNode {
              var __typename: String? = null
              var id: Int? = null
              var labelId: Int? = null
              var taskId: Int? = null
              while (true) {
                when (reader.selectName(RESPONSE_NAMES__4)) {
                  0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                  1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                  2 -> labelId = IntAdapter.fromJson(reader, customScalarAdapters)
                  3 -> taskId = IntAdapter.fromJson(reader, customScalarAdapters)
                  else -> break
                }
              }
              // All four keys are required, so dropping any one of them, such as label_id, makes
              // missingField throw instead of returning a partial node.
              return Task2.TaskLabelsPaginated.TaskLabelNode(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = id ?: missingField(reader, "id"),
                label_id = labelId ?: missingField(reader, "label_id"),
                task_id = taskId ?: missingField(reader, "task_id")
              )
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Task2.TaskLabelsPaginated.TaskLabelNode) {
              writer.name("__typename")
              StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
              writer.name("id")
              IntAdapter.toJson(writer, customScalarAdapters, value.id)
              writer.name("label_id")
              IntAdapter.toJson(writer, customScalarAdapters, value.label_id)
              writer.name("task_id")
              IntAdapter.toJson(writer, customScalarAdapters, value.task_id)
            }

            // The order here matches when branches 0 to 3 and the key order that toJson writes.
            private val RESPONSE_NAMES__4 = listOf("__typename", "id", "label_id", "task_id")
          }
        }

        // Reads and writes a task's attachments connection. Its shape matches the label
        // connection, a single nullable nodes list, even though TaskAdapter requires the
        // connection itself.
        private object AttachmentConnectionAdapter : Adapter<Task2.AttachmentsPaginated> {
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Task2.AttachmentsPaginated {
            var _nodes: List<Task2.AttachmentsPaginated.AttachmentNode?>? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES__5)) {
                // AttachmentAdapter reads each element; a node list of [null] comes back as a
                // one-element list holding null.
                0 -> _nodes = AttachmentAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return Task2.AttachmentsPaginated(
              nodes = _nodes
            )
          }

          /**
           * Writes nodes, as JSON null when the model's list is null.
           */
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Task2.AttachmentsPaginated) {
            writer.name("nodes")
            AttachmentAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
          }

          private val RESPONSE_NAMES__5 = listOf("nodes")

          /**
           * Reads and writes one attachment with 14 keys, of which only __typename, id and task_id
           * are required.
           */
          private object AttachmentAdapter : Adapter<Task2.AttachmentsPaginated.AttachmentNode> {
            // Fills the 14 locals from whichever keys appear; optional keys such as the URL
            // fields, source, size and content_type stay null when missing.
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Task2.AttachmentsPaginated.AttachmentNode {
              var __typename: String? = null
              var id: Int? = null
              var taskId: Int? = null
              var name: String? = null
              var thumbUrl: String? = null
              var starred: Boolean? = null
              var url: String? = null
              var mediumUrl: String? = null
              var largeUrl: String? = null
              var createdAt: Double? = null
              var updatedAt: Double? = null
              var source: Int? = null
              var size: Int? = null
              var contentType: String? = null
              while (true) {
                when (reader.selectName(RESPONSE_NAMES__6)) {
                  0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                  1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                  2 -> taskId = IntAdapter.fromJson(reader, customScalarAdapters)
                  3 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                  4 -> thumbUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                  // starred is a nullable Boolean, so the model can receive true, false, or null
                  // when the key is absent or holds JSON null.
                  5 -> starred = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                  6 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                  7 -> mediumUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                  8 -> largeUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                  // created_at and updated_at go through the custom timestamp adapter and arrive
                  // as Double values, or null when missing.
                  9 -> createdAt = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                  10 -> updatedAt = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                  11 -> source = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                  12 -> size = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                  13 -> contentType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                  else -> break
                }
              }
              // Only three missingField checks guard this node. An attachment object holding just
              // __typename, id and task_id is accepted, with every other field null.
              return Task2.AttachmentsPaginated.AttachmentNode(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = id ?: missingField(reader, "id"),
                task_id = taskId ?: missingField(reader, "task_id"),
                name = name,
                thumb_url = thumbUrl,
                starred = starred,
                url = url,
                medium_url = mediumUrl,
                large_url = largeUrl,
                created_at = createdAt,
                updated_at = updatedAt,
                source = source,
                size = size,
                content_type = contentType
              )
            }

            // Writes all 14 keys; null values are written as JSON null.
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Task2.AttachmentsPaginated.AttachmentNode) {
              writer.name("__typename")
              StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
              writer.name("id")
              IntAdapter.toJson(writer, customScalarAdapters, value.id)
              writer.name("task_id")
              IntAdapter.toJson(writer, customScalarAdapters, value.task_id)
              writer.name("name")
              NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
              writer.name("thumb_url")
              NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumb_url)
              writer.name("starred")
              NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.starred)
              writer.name("url")
              NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
              writer.name("medium_url")
              NullableStringAdapter.toJson(writer, customScalarAdapters, value.medium_url)
              writer.name("large_url")
              NullableStringAdapter.toJson(writer, customScalarAdapters, value.large_url)
              writer.name("created_at")
              TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.created_at)
              writer.name("updated_at")
              TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.updated_at)
              writer.name("source")
              NullableIntAdapter.toJson(writer, customScalarAdapters, value.source)
              writer.name("size")
              NullableIntAdapter.toJson(writer, customScalarAdapters, value.size)
              writer.name("content_type")
              NullableStringAdapter.toJson(writer, customScalarAdapters, value.content_type)
            }

            // Each key's position ties it to its when branch in fromJson; content_type is at index
            // 13.
            private val RESPONSE_NAMES__6 = listOf("__typename", "id", "task_id", "name", "thumb_url", "starred", "url", "medium_url", "large_url", "created_at", "updated_at", "source", "size", "content_type")
          }
        }

        // Reads and writes a task's custom field values connection, which again holds one optional
        // nodes list.
        private object CustomFieldConnectionAdapter : Adapter<Task2.CustomFieldsPaginated> {
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Task2.CustomFieldsPaginated {
            var _nodes: List<Task2.CustomFieldsPaginated.CustomFieldValueNode?>? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES__7)) {
                // CustomFieldAdapter reads each element as an object; the list and its entries may
                // be null.
                0 -> _nodes = CustomFieldAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return Task2.CustomFieldsPaginated(
              nodes = _nodes
            )
          }

          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Task2.CustomFieldsPaginated) {
            writer.name("nodes")
            CustomFieldAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
          }

          private val RESPONSE_NAMES__7 = listOf("nodes")

          /**
           * Reads and writes one custom field value. Five keys are required: __typename, id,
           * custom_field_type_id, item_id and item_type.
           */
          private object CustomFieldAdapter : Adapter<Task2.CustomFieldsPaginated.CustomFieldValueNode> {
            // Collects the ten keys. The stored value arrives as two nullable strings, value and
            // value_content, which are read independently with no check between them.
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Task2.CustomFieldsPaginated.CustomFieldValueNode {
              var __typename: String? = null
              var id: Int? = null
              var customFieldTypeId: Int? = null
              var fieldType: Int? = null
              var itemId: Int? = null
              var itemType: String? = null
              var value: String? = null
              var valueContent: String? = null
              var createdAt: Double? = null
              var updatedAt: Double? = null
              while (true) {
                when (reader.selectName(RESPONSE_NAMES__8)) {
                  0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                  1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                  2 -> customFieldTypeId = IntAdapter.fromJson(reader, customScalarAdapters)
                  3 -> fieldType = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                  4 -> itemId = IntAdapter.fromJson(reader, customScalarAdapters)
                  // item_type is a required String read with StringAdapter, so a JSON null here
                  // fails inside that adapter.
                  5 -> itemType = StringAdapter.fromJson(reader, customScalarAdapters)
                  6 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                  7 -> valueContent = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                  8 -> createdAt = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                  9 -> updatedAt = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                  else -> break
                }
              }
              // field_type, value, value_content and both timestamps may be null; the other five
              // throw through missingField when absent.
              return Task2.CustomFieldsPaginated.CustomFieldValueNode(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = id ?: missingField(reader, "id"),
                custom_field_type_id = customFieldTypeId ?: missingField(reader, "custom_field_type_id"),
                field_type = fieldType,
                item_id = itemId ?: missingField(reader, "item_id"),
                item_type = itemType ?: missingField(reader, "item_type"),
                value = value,
                value_content = valueContent,
                created_at = createdAt,
                updated_at = updatedAt
              )
            }

            // Writes all ten keys in list order; nullable ones are written as JSON null when the
            // model holds null.
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Task2.CustomFieldsPaginated.CustomFieldValueNode) {
              writer.name("__typename")
              StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
              writer.name("id")
              IntAdapter.toJson(writer, customScalarAdapters, value.id)
              writer.name("custom_field_type_id")
              IntAdapter.toJson(writer, customScalarAdapters, value.custom_field_type_id)
              writer.name("field_type")
              NullableIntAdapter.toJson(writer, customScalarAdapters, value.field_type)
              writer.name("item_id")
              IntAdapter.toJson(writer, customScalarAdapters, value.item_id)
              writer.name("item_type")
              StringAdapter.toJson(writer, customScalarAdapters, value.item_type)
              writer.name("value")
              // Here value is the node parameter, so value.value is its value field; the local of
              // the same name in fromJson is unrelated.
              NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
              writer.name("value_content")
              NullableStringAdapter.toJson(writer, customScalarAdapters, value.value_content)
              writer.name("created_at")
              TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.created_at)
              writer.name("updated_at")
              TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.updated_at)
            }

            // Holds ten names; item_type at index 5 is the only required string besides
            // __typename.
            private val RESPONSE_NAMES__8 = listOf("__typename", "id", "custom_field_type_id", "field_type", "item_id", "item_type", "value", "value_content", "created_at", "updated_at")
          }
        }

        // Reads and writes a task's checklists connection. Each checklist node carries its own
        // nested connection of items, which makes this the deepest branch of the tree.
        private object ChecklistConnectionAdapter : Adapter<Task2.ChecklistsPaginated> {
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Task2.ChecklistsPaginated {
            var _nodes: List<Task2.ChecklistsPaginated.ChecklistNode?>? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES__9)) {
                // ChecklistAdapter reads each element; null elements and a null list both pass
                // through.
                0 -> _nodes = ChecklistAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return Task2.ChecklistsPaginated(
              nodes = _nodes
            )
          }

          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Task2.ChecklistsPaginated) {
            writer.name("nodes")
            ChecklistAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
          }

          private val RESPONSE_NAMES__9 = listOf("nodes")

          /**
           * Reads and writes one checklist: six scalar keys plus checklist_items_paginated, which
           * is handled by the nested ChecklistItemConnectionAdapter.
           */
          private object ChecklistAdapter : Adapter<Task2.ChecklistsPaginated.ChecklistNode> {
            // Only __typename, id and project_id are required; name, sequence, task_id and the
            // items connection may be absent.
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Task2.ChecklistsPaginated.ChecklistNode {
              var __typename: String? = null
              var id: Int? = null
              var name: String? = null
              var sequence: Double? = null
              var projectId: Int? = null
              var taskId: Int? = null
              var _checklistItemsPaginated: Task2.ChecklistsPaginated.ChecklistNode.ChecklistItemsPaginated? = null
              while (true) {
                when (reader.selectName(RESPONSE_NAMES__10)) {
                  0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                  1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                  2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                  // sequence uses NullableDoubleAdapter here, unlike the required sequence on
                  // tasks and checklist items, so a checklist with a null sequence is accepted.
                  3 -> sequence = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                  4 -> projectId = IntAdapter.fromJson(reader, customScalarAdapters)
                  // task_id is nullable here even though the checklist is read inside a task; a
                  // null task_id is passed through unchanged.
                  5 -> taskId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                  // Goes one level deeper: obj() opens the items connection object, and nullable()
                  // allows it to be null or absent.
                  6 -> _checklistItemsPaginated = ChecklistItemConnectionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                  else -> break
                }
              }
              // A missing project_id throws through missingField; every other field is passed
              // through as read.
              return Task2.ChecklistsPaginated.ChecklistNode(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = id ?: missingField(reader, "id"),
                name = name,
                sequence = sequence,
                project_id = projectId ?: missingField(reader, "project_id"),
                task_id = taskId,
                checklist_items_paginated = _checklistItemsPaginated
              )
            }

            // Writes the seven keys in list order, ending with the nested items connection.
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Task2.ChecklistsPaginated.ChecklistNode) {
              writer.name("__typename")
              StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
              writer.name("id")
              IntAdapter.toJson(writer, customScalarAdapters, value.id)
              writer.name("name")
              NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
              writer.name("sequence")
              NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.sequence)
              writer.name("project_id")
              IntAdapter.toJson(writer, customScalarAdapters, value.project_id)
              writer.name("task_id")
              NullableIntAdapter.toJson(writer, customScalarAdapters, value.task_id)
              writer.name("checklist_items_paginated")
              // nullable() writes JSON null for a checklist without an items connection; otherwise
              // obj() emits braces around the connection.
              ChecklistItemConnectionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.checklist_items_paginated)
            }

            // Holds seven names; checklist_items_paginated at index 6 is the only nested object.
            private val RESPONSE_NAMES__10 = listOf("__typename", "id", "name", "sequence", "project_id", "task_id", "checklist_items_paginated")

            // Reads and writes a checklist's items connection, which holds one optional nodes list
            // of items.
            private object ChecklistItemConnectionAdapter : Adapter<Task2.ChecklistsPaginated.ChecklistNode.ChecklistItemsPaginated> {
              override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Task2.ChecklistsPaginated.ChecklistNode.ChecklistItemsPaginated {
                var _nodes: List<Task2.ChecklistsPaginated.ChecklistNode.ChecklistItemsPaginated.ChecklistItemNode?>? = null
                while (true) {
                  when (reader.selectName(RESPONSE_NAMES__11)) {
                    // ChecklistItemAdapter reads each item object. For "nodes": [] the result is
                    // an empty list, not null.
                    0 -> _nodes = ChecklistItemAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                  }
                }
                return Task2.ChecklistsPaginated.ChecklistNode.ChecklistItemsPaginated(
                  nodes = _nodes
                )
              }

              override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Task2.ChecklistsPaginated.ChecklistNode.ChecklistItemsPaginated) {
                writer.name("nodes")
                ChecklistItemAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
              }

              // Index 0 is the only branch; any other key in the items connection is skipped.
              private val RESPONSE_NAMES__11 = listOf("nodes")

              // Reads and writes one checklist item; __typename, id, status, checklist_id and
              // sequence are required.
              private object ChecklistItemAdapter : Adapter<Task2.ChecklistsPaginated.ChecklistNode.ChecklistItemsPaginated.ChecklistItemNode> {
                // For an item object
                // {"id":3,"status":1,"checklist_id":7,"sequence":2.5,"__typename":"X"}, every
                // required key is set, name and both timestamps stay null, and the node is built
                // without error.
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Task2.ChecklistsPaginated.ChecklistNode.ChecklistItemsPaginated.ChecklistItemNode {
                  var __typename: String? = null
                  var id: Int? = null
                  var name: String? = null
                  var status: Int? = null
                  var checklistId: Int? = null
                  var sequence: Double? = null
                  var createdAt: Double? = null
                  var updatedAt: Double? = null
                  while (true) {
                    when (reader.selectName(RESPONSE_NAMES__12)) {
                      0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                      1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                      2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                      3 -> status = IntAdapter.fromJson(reader, customScalarAdapters)
                      4 -> checklistId = IntAdapter.fromJson(reader, customScalarAdapters)
                      // An item's sequence is a required Double read with DoubleAdapter, so an
                      // item without it fails even though its parent checklist's sequence may be
                      // null.
                      5 -> sequence = DoubleAdapter.fromJson(reader, customScalarAdapters)
                      6 -> createdAt = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                      7 -> updatedAt = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                      else -> break
                    }
                  }
                  // Checks the five required keys in argument order; the first one found null
                  // throws through missingField.
                  return Task2.ChecklistsPaginated.ChecklistNode.ChecklistItemsPaginated.ChecklistItemNode(
                    __typename = __typename ?: missingField(reader, "__typename"),
                    id = id ?: missingField(reader, "id"),
                    name = name,
                    status = status ?: missingField(reader, "status"),
                    checklist_id = checklistId ?: missingField(reader, "checklist_id"),
                    sequence = sequence ?: missingField(reader, "sequence"),
                    created_at = createdAt,
                    updated_at = updatedAt
                  )
                }

                // Writes all eight keys; status and sequence need no nullable wrapper because the
                // model holds them as non-null.
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Task2.ChecklistsPaginated.ChecklistNode.ChecklistItemsPaginated.ChecklistItemNode) {
                  writer.name("__typename")
                  StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                  writer.name("id")
                  IntAdapter.toJson(writer, customScalarAdapters, value.id)
                  writer.name("name")
                  NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
                  writer.name("status")
                  IntAdapter.toJson(writer, customScalarAdapters, value.status)
                  writer.name("checklist_id")
                  IntAdapter.toJson(writer, customScalarAdapters, value.checklist_id)
                  writer.name("sequence")
                  DoubleAdapter.toJson(writer, customScalarAdapters, value.sequence)
                  writer.name("created_at")
                  TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.created_at)
                  writer.name("updated_at")
                  TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.updated_at)
                }

                // Holds eight names, matched to branches 0 to 7.
                private val RESPONSE_NAMES__12 = listOf("__typename", "id", "name", "status", "checklist_id", "sequence", "created_at", "updated_at")
              }
            }
          }
        }

        // Reads and writes a task's pin link. It is a single object rather than a node list, and
        // it carries its own required pin object.
        private object TaskPinAdapter : Adapter<Task2.TaskPin2> {
          /**
           * All six keys are required here, including the nested pin, so an absent pin key throws
           * once the loop ends.
           */
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Task2.TaskPin2 {
            var __typename: String? = null
            var id: Int? = null
            var pinId: Int? = null
            var taskId: Int? = null
            var sequence: Double? = null
            var pin: Task2.TaskPin2.Pin2? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES__13)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> pinId = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> taskId = IntAdapter.fromJson(reader, customScalarAdapters)
                4 -> sequence = DoubleAdapter.fromJson(reader, customScalarAdapters)
                // pin is read without nullable(), so a JSON null for pin fails in the object
                // wrapper instead of reaching missingField.
                5 -> pin = PinAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // missingField guards every argument, so a returned pin link always has its
            // __typename, id, pin_id, task_id, sequence and pin.
            return Task2.TaskPin2(
              __typename = __typename ?: missingField(reader, "__typename"),
              id = id ?: missingField(reader, "id"),
              pin_id = pinId ?: missingField(reader, "pin_id"),
              task_id = taskId ?: missingField(reader, "task_id"),
              sequence = sequence ?: missingField(reader, "sequence"),
              pin = pin ?: missingField(reader, "pin")
            )
          }

          /**
           * Writes the six keys in list order; pin is non-null in the model and gets its braces
           * from obj().
           */
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Task2.TaskPin2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("pin_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.pin_id)
            writer.name("task_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.task_id)
            writer.name("sequence")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.sequence)
            writer.name("pin")
            PinAdapter.obj().toJson(writer, customScalarAdapters, value.pin)
          }

          /**
           * Holds six names; pin at index 5 is the only nested object.
           */
          private val RESPONSE_NAMES__13 = listOf("__typename", "id", "pin_id", "task_id", "sequence", "pin")

          /**
           * Reads and writes the pin that a pin link refers to; __typename, id and name are
           * required.
           */
          private object PinAdapter : Adapter<Task2.TaskPin2.Pin2> {
            // Collects nine keys; is_focus_pin, sequence, color, person_id and both timestamps may
            // be null.
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Task2.TaskPin2.Pin2 {
              var __typename: String? = null
              var id: Int? = null
              var isFocusPin: Boolean? = null
              var sequence: Double? = null
              var name: String? = null
              var color: String? = null
              var personId: Int? = null
              var createdAt: Double? = null
              var updatedAt: Double? = null
              while (true) {
                when (reader.selectName(RESPONSE_NAMES__14)) {
                  0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                  1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                  // is_focus_pin is a nullable Boolean. An absent key, null, true and false all
                  // read without error, and both absent and null become null.
                  2 -> isFocusPin = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                  3 -> sequence = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                  // name is required here and read with StringAdapter, unlike the nullable name of
                  // tasks, attachments, checklists and checklist items.
                  4 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                  5 -> color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                  6 -> personId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                  7 -> createdAt = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                  8 -> updatedAt = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                  else -> break
                }
              }
              // Throws through missingField if __typename, id or name never appeared.
              return Task2.TaskPin2.Pin2(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = id ?: missingField(reader, "id"),
                is_focus_pin = isFocusPin,
                sequence = sequence,
                name = name ?: missingField(reader, "name"),
                color = color,
                person_id = personId,
                created_at = createdAt,
                updated_at = updatedAt
              )
            }

            // Writes the nine keys in list order; sequence uses NullableDoubleAdapter to match how
            // it was read.
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Task2.TaskPin2.Pin2) {
              writer.name("__typename")
              StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
              writer.name("id")
              IntAdapter.toJson(writer, customScalarAdapters, value.id)
              writer.name("is_focus_pin")
              NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.is_focus_pin)
              writer.name("sequence")
              NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.sequence)
              writer.name("name")
              StringAdapter.toJson(writer, customScalarAdapters, value.name)
              writer.name("color")
              NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
              writer.name("person_id")
              NullableIntAdapter.toJson(writer, customScalarAdapters, value.person_id)
              writer.name("created_at")
              TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.created_at)
              writer.name("updated_at")
              TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.updated_at)
            }

            // Holds nine names, matched to branches 0 to 8.
            private val RESPONSE_NAMES__14 = listOf("__typename", "id", "is_focus_pin", "sequence", "name", "color", "person_id", "created_at", "updated_at")
          }
        }

        // Reads and writes a task's timeline item. Its keys taskId, startDate and endDate are
        // camelCase, unlike the snake_case keys of the other objects at task level.
        private object TimelineItemAdapter : Adapter<Task2.TimelineItem2> {
          /**
           * __typename, id and taskId are required; startDate and endDate may be null.
           */
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Task2.TimelineItem2 {
            var __typename: String? = null
            var id: Int? = null
            var taskId: Int? = null
            var startDate: Double? = null
            var endDate: Double? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES__15)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> taskId = IntAdapter.fromJson(reader, customScalarAdapters)
                // The dates use TimestampAdapter.timelineDate(), a different converter from the
                // timestamp() adapter used for other date fields, although both produce a Double.
                3 -> startDate = TimestampAdapter.timelineDate().nullable().fromJson(reader, customScalarAdapters)
                4 -> endDate = TimestampAdapter.timelineDate().nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // missingField reports the camelCase name taskId, which matches the key in
            // RESPONSE_NAMES__15.
            return Task2.TimelineItem2(
              __typename = __typename ?: missingField(reader, "__typename"),
              id = id ?: missingField(reader, "id"),
              taskId = taskId ?: missingField(reader, "taskId"),
              startDate = startDate,
              endDate = endDate
            )
          }

          /**
           * Writes the five keys in the same camelCase form that fromJson reads.
           */
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Task2.TimelineItem2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("taskId")
            IntAdapter.toJson(writer, customScalarAdapters, value.taskId)
            writer.name("startDate")
            // Written back through timelineDate(), the same converter used for reading, so start
            // and end dates use one conversion in both directions.
            TimestampAdapter.timelineDate().nullable().toJson(writer, customScalarAdapters, value.startDate)
            writer.name("endDate")
            TimestampAdapter.timelineDate().nullable().toJson(writer, customScalarAdapters, value.endDate)
          }

          /**
           * Holds five names. selectName matches these exact strings, so changing a spelling here
           * changes which key is read.
           */
          private val RESPONSE_NAMES__15 = listOf("__typename", "id", "taskId", "startDate", "endDate")
        }

        // Reads and writes a task's subscriptions connection, which holds one optional nodes list.
        private object TaskSubscriptionConnectionAdapter : Adapter<Task2.TaskSubscriptionsPaginated> {
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Task2.TaskSubscriptionsPaginated {
            var _nodes: List<Task2.TaskSubscriptionsPaginated.TaskSubscriptionNode?>? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES__16)) {
                // TaskSubscriptionAdapter reads each element object; null entries are kept.
                0 -> _nodes = TaskSubscriptionAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return Task2.TaskSubscriptionsPaginated(
              nodes = _nodes
            )
          }

          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Task2.TaskSubscriptionsPaginated) {
            writer.name("nodes")
            TaskSubscriptionAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
          }

          private val RESPONSE_NAMES__16 = listOf("nodes")

          /**
           * Reads and writes one subscription link; all four keys are required.
           */
          private object TaskSubscriptionAdapter : Adapter<Task2.TaskSubscriptionsPaginated.TaskSubscriptionNode> {
            // For {"__typename":"X","id":1,"person_id":4}, the loop ends with task_id still null,
            // so the return throws through missingField and names task_id.
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Task2.TaskSubscriptionsPaginated.TaskSubscriptionNode {
              var __typename: String? = null
              var id: Int? = null
              var personId: Int? = null
              var taskId: Int? = null
              while (true) {
                when (reader.selectName(RESPONSE_NAMES__17)) {
                  0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                  1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                  // person_id is a required Int here, unlike the nullable person_id on pins.
                  2 -> personId = IntAdapter.fromJson(reader, customScalarAdapters)
                  3 -> taskId = IntAdapter.fromJson(reader, customScalarAdapters)
                  else -> break
                }
              }
              // Every argument is guarded, so a subscription node with a missing key is never
              // returned.
              return Task2.TaskSubscriptionsPaginated.TaskSubscriptionNode(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = id ?: missingField(reader, "id"),
                person_id = personId ?: missingField(reader, "person_id"),
                task_id = taskId ?: missingField(reader, "task_id")
              )
            }

            // Writes the four keys in list order; all of them are non-null in the model.
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Task2.TaskSubscriptionsPaginated.TaskSubscriptionNode) {
              writer.name("__typename")
              StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
              writer.name("id")
              IntAdapter.toJson(writer, customScalarAdapters, value.id)
              writer.name("person_id")
              IntAdapter.toJson(writer, customScalarAdapters, value.person_id)
              writer.name("task_id")
              IntAdapter.toJson(writer, customScalarAdapters, value.task_id)
            }

            // Holds four names, matched to branches 0 to 3.
            private val RESPONSE_NAMES__17 = listOf("__typename", "id", "person_id", "task_id")
          }
        }

        // Reads and writes a task's owner relationships connection, which holds one optional nodes
        // list.
        private object OwnerRelationshipConnectionAdapter : Adapter<Task2.OwnerRelationshipsPaginated> {
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Task2.OwnerRelationshipsPaginated {
            var _nodes: List<Task2.OwnerRelationshipsPaginated.OwnerRelationshipNode?>? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES__18)) {
                // OwnerRelationshipAdapter reads each element; the list and each of its entries
                // may be null.
                0 -> _nodes = OwnerRelationshipAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return Task2.OwnerRelationshipsPaginated(
              nodes = _nodes
            )
          }

          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Task2.OwnerRelationshipsPaginated) {
            writer.name("nodes")
            OwnerRelationshipAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
          }

          private val RESPONSE_NAMES__18 = listOf("nodes")

          /**
           * Reads and writes one owner relationship with 13 keys. Six are required: __typename,
           * id, is_primary, relationship_type, owner_id and target_id.
           */
          private object OwnerRelationshipAdapter : Adapter<Task2.OwnerRelationshipsPaginated.OwnerRelationshipNode> {
            // Owner and target each come as a required id and an optional name, so a relationship
            // whose names are null still reads.
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Task2.OwnerRelationshipsPaginated.OwnerRelationshipNode {
              var __typename: String? = null
              var id: Int? = null
              var isPrimary: Boolean? = null
              var relationshipType: Int? = null
              var ownerName: String? = null
              var ownerId: Int? = null
              var targetName: String? = null
              var targetId: Int? = null
              var updatedAt: Double? = null
              var createdAt: Double? = null
              var targetStatus: Int? = null
              var targetProjectToken: String? = null
              var position: Int? = null
              while (true) {
                when (reader.selectName(RESPONSE_NAMES__19)) {
                  0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                  1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                  // is_primary uses BooleanAdapter, so unlike starred and is_focus_pin it must be
                  // a real true or false. A null fails in that adapter, and a missing key fails in
                  // missingField.
                  2 -> isPrimary = BooleanAdapter.fromJson(reader, customScalarAdapters)
                  3 -> relationshipType = IntAdapter.fromJson(reader, customScalarAdapters)
                  4 -> ownerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                  5 -> ownerId = IntAdapter.fromJson(reader, customScalarAdapters)
                  6 -> targetName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                  7 -> targetId = IntAdapter.fromJson(reader, customScalarAdapters)
                  // updated_at comes before created_at in this object's key list, so branch 8 is
                  // updated_at and branch 9 is created_at.
                  8 -> updatedAt = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                  9 -> createdAt = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                  10 -> targetStatus = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                  11 -> targetProjectToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                  12 -> position = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                  else -> break
                }
              }
              // missingField guards the six required values; target_status, target_project_token,
              // position and the remaining optional fields may be null.
              return Task2.OwnerRelationshipsPaginated.OwnerRelationshipNode(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = id ?: missingField(reader, "id"),
                is_primary = isPrimary ?: missingField(reader, "is_primary"),
                relationship_type = relationshipType ?: missingField(reader, "relationship_type"),
                owner_name = ownerName,
                owner_id = ownerId ?: missingField(reader, "owner_id"),
                target_name = targetName,
                target_id = targetId ?: missingField(reader, "target_id"),
                updated_at = updatedAt,
                created_at = createdAt,
                target_status = targetStatus,
                target_project_token = targetProjectToken,
                position = position
              )
            }

            // Writes all 13 keys in list order, with updated_at before created_at as in
            // RESPONSE_NAMES__19.
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Task2.OwnerRelationshipsPaginated.OwnerRelationshipNode) {
              writer.name("__typename")
              StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
              writer.name("id")
              IntAdapter.toJson(writer, customScalarAdapters, value.id)
              writer.name("is_primary")
              BooleanAdapter.toJson(writer, customScalarAdapters, value.is_primary)
              writer.name("relationship_type")
              IntAdapter.toJson(writer, customScalarAdapters, value.relationship_type)
              writer.name("owner_name")
              NullableStringAdapter.toJson(writer, customScalarAdapters, value.owner_name)
              writer.name("owner_id")
              IntAdapter.toJson(writer, customScalarAdapters, value.owner_id)
              writer.name("target_name")
              NullableStringAdapter.toJson(writer, customScalarAdapters, value.target_name)
              writer.name("target_id")
              IntAdapter.toJson(writer, customScalarAdapters, value.target_id)
              writer.name("updated_at")
              TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.updated_at)
              writer.name("created_at")
              TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.created_at)
              writer.name("target_status")
              NullableIntAdapter.toJson(writer, customScalarAdapters, value.target_status)
              writer.name("target_project_token")
              NullableStringAdapter.toJson(writer, customScalarAdapters, value.target_project_token)
              writer.name("position")
              NullableIntAdapter.toJson(writer, customScalarAdapters, value.position)
            }

            // Holds 13 names, matched to branches 0 to 12; position at index 12 is the last.
            private val RESPONSE_NAMES__19 = listOf("__typename", "id", "is_primary", "relationship_type", "owner_name", "owner_id", "target_name", "target_id", "updated_at", "created_at", "target_status", "target_project_token", "position")
          }
        }

        // Reads and writes a task's work intervals connection, which holds one optional nodes
        // list.
        private object WorkIntervalConnectionAdapter : Adapter<Task2.WorkIntervalsPaginated> {
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Task2.WorkIntervalsPaginated {
            var _nodes: List<Task2.WorkIntervalsPaginated.WorkIntervalNode?>? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES__20)) {
                // WorkIntervalAdapter reads each element object; an empty array gives an empty
                // list.
                0 -> _nodes = WorkIntervalAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return Task2.WorkIntervalsPaginated(
              nodes = _nodes
            )
          }

          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Task2.WorkIntervalsPaginated) {
            writer.name("nodes")
            WorkIntervalAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
          }

          private val RESPONSE_NAMES__20 = listOf("nodes")

          /**
           * Reads and writes one work interval. __typename, id, task_id and person_id are
           * required, and both ends of the interval are optional.
           */
          private object WorkIntervalAdapter : Adapter<Task2.WorkIntervalsPaginated.WorkIntervalNode> {
            // An interval whose iso_finished_at is absent or null is read with a null end, because
            // only __typename and the three ids have missingField checks.
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Task2.WorkIntervalsPaginated.WorkIntervalNode {
              var __typename: String? = null
              var id: Int? = null
              var taskId: Int? = null
              var personId: Int? = null
              var isoStartedAt: Double? = null
              var isoFinishedAt: Double? = null
              while (true) {
                when (reader.selectName(RESPONSE_NAMES__21)) {
                  0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                  1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                  2 -> taskId = IntAdapter.fromJson(reader, customScalarAdapters)
                  3 -> personId = IntAdapter.fromJson(reader, customScalarAdapters)
                  // Both interval ends go through TimestampAdapter.timestamp() and produce Double
                  // values, like the task timestamps.
                  4 -> isoStartedAt = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                  5 -> isoFinishedAt = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                  else -> break
                }
              }
              // Throws through missingField for the first of __typename, id, task_id or person_id
              // that is still null.
              return Task2.WorkIntervalsPaginated.WorkIntervalNode(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = id ?: missingField(reader, "id"),
                task_id = taskId ?: missingField(reader, "task_id"),
                person_id = personId ?: missingField(reader, "person_id"),
                iso_started_at = isoStartedAt,
                iso_finished_at = isoFinishedAt
              )
            }

            // Writes the six keys in list order; a null interval end is written as JSON null.
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Task2.WorkIntervalsPaginated.WorkIntervalNode) {
              writer.name("__typename")
              StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
              writer.name("id")
              IntAdapter.toJson(writer, customScalarAdapters, value.id)
              writer.name("task_id")
              IntAdapter.toJson(writer, customScalarAdapters, value.task_id)
              writer.name("person_id")
              IntAdapter.toJson(writer, customScalarAdapters, value.person_id)
              writer.name("iso_started_at")
              TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.iso_started_at)
              writer.name("iso_finished_at")
              TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.iso_finished_at)
            }

            // Holds six names, matched to branches 0 to 5.
            private val RESPONSE_NAMES__21 = listOf("__typename", "id", "task_id", "person_id", "iso_started_at", "iso_finished_at")
          }
        }
      }

      // Reads and writes a page's pagination info; TaskPageAdapter reads it as a required object.
      private object PageInfoAdapter : Adapter<PageInfo> {
        /**
         * For {"__typename":"X","hasNextPage":false}, the loop leaves endCursor null, and the
         * result is a PageInfo with hasNextPage false and no cursor. If hasNextPage were absent,
         * missingField would throw.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInfo {
          var __typename: String? = null
          var hasNextPage: Boolean? = null
          var endCursor: String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES__22)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              // hasNextPage uses BooleanAdapter, so it must be a real true or false value.
              1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
              2 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Only endCursor may be null; __typename and hasNextPage are checked through
          // missingField.
          return PageInfo(
            __typename = __typename ?: missingField(reader, "__typename"),
            hasNextPage = hasNextPage ?: missingField(reader, "hasNextPage"),
            endCursor = endCursor
          )
        }

        /**
         * Writes the three keys in list order; endCursor is written as JSON null when the model
         * has none.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageInfo) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("hasNextPage")
          BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
          writer.name("endCursor")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
        }

        /**
         * Holds three names, matched to branches 0 to 2; selectName compares the camelCase
         * hasNextPage and endCursor as exact strings.
         */
        private val RESPONSE_NAMES__22 = listOf("__typename", "hasNextPage", "endCursor")
      }
    }
  }
}
