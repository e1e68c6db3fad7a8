/*
 * Converts the data of ProjectFromTaskQuery between JSON and Kotlin objects. The outer adapter
 * reads or writes the two root fields, find_task and find_task_by_token, and hands each nested
 * object to a private adapter of the matching shape. Both nested adapters read the same two keys
 * and require only __typename, so either root field may be null or absent without an error. Nested
 * objects are opened and closed by the obj() wrapper. The outer toJson writes only name/value
 * pairs, so its caller must already have begun the enclosing JSON object.
 */
package app.tasks.adapter

import app.tasks.ProjectFromTaskQuery.ProjectFromTaskData as Data
import app.tasks.ProjectFromTaskQuery.ProjectFromTaskData.FindTask
import app.tasks.ProjectFromTaskQuery.ProjectFromTaskData.FindTaskByToken
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object FindTaskDataAdapter3 : Adapter<Data> {

  /**
   * The position in this list is the index selectName returns, so reordering it would change which
   * branch of fromJson handles a key.
   */
  private val RESPONSE_NAMES: List<String> = listOf("find_task", "find_task_by_token")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var findTask: FindTask? = null
    var findTaskByToken: FindTaskByToken? = null

    // Keys may arrive in any order, and each match assigns its variable. A repeated key overwrites
    // the earlier value, and any result other than 0 or 1 ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> findTask = FindTaskAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> findTaskByToken = FindTaskByTokenAdapter.obj().nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A field never seen stays null, so a response with neither key still builds a Data with both
    // fields null.
    return Data(
      findTask = findTask,
      findTaskByToken = findTaskByToken
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Data,
  ) {
    writer.name("find_task")
    FindTaskAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.findTask)

    writer.name("find_task_by_token")
    FindTaskByTokenAdapter.obj().nullable()
        .toJson(writer, customScalarAdapters, value.findTaskByToken)
  }

  private object FindTaskAdapter : Adapter<FindTask> {

    private val RESPONSE_NAMES: List<String> = listOf("__typename", "project_id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FindTask {
      var _typename: String? = null
      var projectId: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> projectId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename must be present, since missingField throws otherwise, while project_id may be
      // absent or null. For example, {"__typename":"X"} yields a FindTask with projectId = null.
      return FindTask(
        typename = _typename ?: missingField(reader, "__typename"),
        projectId = projectId
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FindTask,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)

      writer.name("project_id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.projectId)
    }
  }

  /**
   * Same keys and rules as FindTaskAdapter, but it produces the FindTaskByToken type.
   */
  private object FindTaskByTokenAdapter : Adapter<FindTaskByToken> {

    private val RESPONSE_NAMES: List<String> = listOf("__typename", "project_id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FindTaskByToken {
      var _typename: String? = null
      var projectId: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> projectId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FindTaskByToken(
        typename = _typename ?: missingField(reader, "__typename"),
        projectId = projectId
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FindTaskByToken,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)

      writer.name("project_id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.projectId)
    }
  }
}
