/*
 * Reads and writes the response of the project last-change-id query. It holds an optional
 * find_project object carrying id and last_change_id, and an optional projectChanges list of
 * objects that carry only an id. The top-level fromJson dispatches on the selectName index to
 * FindProjectAdapter or ProjectChangeIdAdapter, and each of those reads its own fields through its
 * own RESPONSE_NAMES. Each toJson writes the same keys back in a fixed order. Both last_change_id
 * and the change ids go through TimestampAdapter.longAdapter().
 */
package app.tasks.adapter

import app.tasks.scalar.TimestampAdapter
import app.tasks.ProjectLastChangeIdQuery.ProjectLastChangeIdData
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

internal object ProjectChangesDataAdapter : Adapter<ProjectLastChangeIdData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProjectLastChangeIdData {
    // Both fields start null and stay null when their key never appears, so an empty response
    // object yields ProjectLastChangeIdData(null, null).
    var findProject: ProjectLastChangeIdData.FindProject? = null
    var projectChanges: List<ProjectLastChangeIdData.ProjectChange>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> findProject = FindProjectAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        // The list itself may be null, but its entries are not wrapped with nullable(), so the
        // element type is a non-null ProjectChange, unlike the section nodes.
        1 -> projectChanges = ProjectChangeIdAdapter.obj().list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return ProjectLastChangeIdData(
      findProject = findProject,
      projectChanges = projectChanges
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProjectLastChangeIdData,
  ) {
    writer.name("find_project")
    FindProjectAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.findProject)
    writer.name("projectChanges")
    ProjectChangeIdAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.projectChanges)
  }

  /**
   * Keys are matched by exact string, and "projectChanges" is camelCase while "find_project" is
   * snake_case; each must match the response exactly as written.
   */
  private val RESPONSE_NAMES: List<kotlin.String> = listOf("find_project", "projectChanges")

  private object FindProjectAdapter : Adapter<ProjectLastChangeIdData.FindProject> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProjectLastChangeIdData.FindProject {
      var id: kotlin.Int? = null
      var lastChangeId: kotlin.Long? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id uses NullableIntAdapter, so a JSON null or a missing key both leave it null.
          0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // lastChangeId is read with longAdapter() without nullable(), which makes it the only
          // required field at this level.
          1 -> lastChangeId = TimestampAdapter.longAdapter().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // lastChangeId has no default: when absent it goes to missingField with "last_change_id"; id may
      // stay null.
      return ProjectLastChangeIdData.FindProject(
        id = id,
        lastChangeId = lastChangeId ?: missingField(reader, "last_change_id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ProjectLastChangeIdData.FindProject,
    ) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("last_change_id")
      // Writes the non-null Long back through the same longAdapter() used for reading.
      TimestampAdapter.longAdapter().toJson(writer, customScalarAdapters, value.lastChangeId)
    }

    private val RESPONSE_NAMES: List<kotlin.String> = listOf("id", "last_change_id")
  }

  /**
   * An object with no "id" key produces ProjectChange(id = null) rather than failing, since
   * nothing here calls missingField.
   */
  private object ProjectChangeIdAdapter : Adapter<ProjectLastChangeIdData.ProjectChange> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProjectLastChangeIdData.ProjectChange {
      var id: kotlin.Long? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = TimestampAdapter.longAdapter().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProjectLastChangeIdData.ProjectChange(
        id = id
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ProjectLastChangeIdData.ProjectChange,
    ) {
      writer.name("id")
      TimestampAdapter.longAdapter().nullable().toJson(writer, customScalarAdapters, value.id)
    }

    private val RESPONSE_NAMES: List<kotlin.String> = listOf("id")
  }
}
