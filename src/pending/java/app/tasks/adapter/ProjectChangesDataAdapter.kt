package app.tasks.adapter

import app.network.scalar.TimestampAdapter
import app.tasks.ProjectLastChangeIdData
import com.apollographql.apollo3.api.json.JsonReader
import q1.Adapter
import q1.Adapters
import q1.CustomScalarAdapters
import q1.f_2
import u1.JsonWriter

/**
 * Reads and writes the find_project and projectChanges keys; either may end up null.
 */
internal object ProjectChangesDataAdapter : Adapter<ProjectLastChangeIdData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProjectLastChangeIdData {
    var findProject: ProjectLastChangeIdData.FindProject? = null
    var projectChanges: List<ProjectLastChangeIdData.ProjectChange>? = null
    // Indexes 0 and 1 follow the order of RESPONSE_NAMES; any other result ends the loop, and a
    // repeated key keeps the last value.
    while (true) {
      when (reader.b1(RESPONSE_NAMES)) {
        0 -> findProject = Adapters.b(Adapters.d(FindProjectAdapter)).fromJson(reader,
            customScalarAdapters)
        1 -> projectChanges = Adapters.b(Adapters.a(Adapters.d(ProjectChangeIdAdapter))).fromJson(reader,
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
    writer.k1("find_project")
    Adapters.b(Adapters.d(FindProjectAdapter)).toJson(writer, customScalarAdapters, value.findProject)
    writer.k1("projectChanges")
    // The same key names are used on read and write, so output parses back through fromJson.
    Adapters.b(Adapters.a(Adapters.d(ProjectChangeIdAdapter))).toJson(writer, customScalarAdapters, value.projectChanges)
  }

  /**
   * Order must match the when branches: 0 is find_project, 1 is projectChanges.
   */
  private val RESPONSE_NAMES: List<kotlin.String> = listOf("find_project", "projectChanges")

  private object FindProjectAdapter : Adapter<ProjectLastChangeIdData.FindProject> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProjectLastChangeIdData.FindProject {
      var id: kotlin.Int? = null
      var lastChangeId: kotlin.Long? = null
      while (true) {
        when (reader.b1(RESPONSE_NAMES)) {
          0 -> id = Adapters.k.fromJson(reader, customScalarAdapters)
          1 -> lastChangeId = TimestampAdapter.longAdapter().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // lastChangeId has no default: when absent it goes to f_2.a with "last_change_id"; id may
      // stay null.
      return ProjectLastChangeIdData.FindProject(
        id = id,
        lastChangeId = lastChangeId ?: f_2.a(reader, "last_change_id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ProjectLastChangeIdData.FindProject,
    ) {
      writer.k1("id")
      Adapters.k.toJson(writer, customScalarAdapters, value.id)
      writer.k1("last_change_id")
      TimestampAdapter.longAdapter().toJson(writer, customScalarAdapters, value.lastChangeId)
    }

    // Shadows the outer list; here 0 is id and 1 is last_change_id.
    private val RESPONSE_NAMES: List<kotlin.String> = listOf("id", "last_change_id")
  }

  private object ProjectChangeIdAdapter : Adapter<ProjectLastChangeIdData.ProjectChange> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProjectLastChangeIdData.ProjectChange {
      var id: kotlin.Long? = null
      while (true) {
        when (reader.b1(RESPONSE_NAMES)) {
          // Each change id is a Long read through TimestampAdapter.longAdapter(), and may be null.
          0 -> id = Adapters.b(TimestampAdapter.longAdapter()).fromJson(reader, customScalarAdapters)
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
      writer.k1("id")
      Adapters.b(TimestampAdapter.longAdapter()).toJson(writer, customScalarAdapters, value.id)
    }

    private val RESPONSE_NAMES: List<kotlin.String> = listOf("id")
  }
}
