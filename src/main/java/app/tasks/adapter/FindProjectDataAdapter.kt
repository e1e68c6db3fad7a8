/*
 * Converts the JSON response of a project-sections query into a nested ProjectSectionsData tree,
 * and writes that tree back to JSON. Four adapters nest one per JSON level: find_project, then
 * active_sections_paginated, then the nodes array, then each node's fields. Each fromJson loops on
 * selectName against its own RESPONSE_NAMES and stores whichever field matched, then builds its
 * object once the loop ends. Each toJson writes the same keys in a fixed order. Every level keeps
 * its own private RESPONSE_NAMES, so the same identifier names a different list in each object.
 */
package app.tasks.adapter

import app.tasks.scalar.TimestampAdapter
import app.tasks.ProjectSectionsQuery.ProjectSectionsData
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object FindProjectDataAdapter : Adapter<ProjectSectionsData> {
  /**
   * Reads only "find_project". If that key is absent, findProject stays null and
   * ProjectSectionsData is still built, so the read does not fail.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProjectSectionsData {
    var findProject: ProjectSectionsData.ProjectSectionsFindProject? = null
    while (true) {
      // selectName returns the index of the next field within RESPONSE_NAMES, so 0 means
      // "find_project". Any other result breaks the loop and ends the read of this object.
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() reads the nested JSON object through ActiveSectionsAdapter, and nullable() turns a
        // JSON null into a null findProject.
        0 -> findProject = ActiveSectionsAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return ProjectSectionsData(
      findProject = findProject
    )
  }

  /**
   * The key is always written, with a null project written as JSON null. The output therefore has
   * the same shape whether or not a project was found.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProjectSectionsData,
  ) {
    writer.name("find_project")
    ActiveSectionsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.findProject)
  }

  /**
   * The position of each name is what the when branches match, so the order of this list must
   * follow the branch indexes.
   */
  private val RESPONSE_NAMES: List<kotlin.String> = listOf("find_project")

  /**
   * Reads and writes the project object, which holds only the paginated active-sections wrapper;
   * an absent key leaves activeSectionsPaginated null.
   */
  private object ActiveSectionsAdapter :
      Adapter<ProjectSectionsData.ProjectSectionsFindProject> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProjectSectionsData.ProjectSectionsFindProject {
      var activeSectionsPaginated:
          ProjectSectionsData.ProjectSectionsFindProject.ActiveSectionsPaginated? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> activeSectionsPaginated =
              SectionNodesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProjectSectionsData.ProjectSectionsFindProject(
        activeSectionsPaginated = activeSectionsPaginated
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ProjectSectionsData.ProjectSectionsFindProject,
    ) {
      writer.name("active_sections_paginated")
      SectionNodesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.activeSectionsPaginated)
    }

    // This list shadows the outer RESPONSE_NAMES, so selectName here matches only
    // "active_sections_paginated".
    private val RESPONSE_NAMES: List<kotlin.String> = listOf("active_sections_paginated")

    private object SectionNodesAdapter :
        Adapter<ProjectSectionsData.ProjectSectionsFindProject.ActiveSectionsPaginated> {
      // Reads the paginated wrapper, whose only field is the optional nodes array.
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          ProjectSectionsData.ProjectSectionsFindProject.ActiveSectionsPaginated {
        var nodes:
            List<ProjectSectionsData.ProjectSectionsFindProject.ActiveSectionsPaginated.ProjectSectionsNode?>? =
            null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            // Read the chain from the inside out: obj() reads each node object, nullable() allows
            // null entries, list() reads the JSON array, and the outer nullable() allows "nodes"
            // itself to be null. For example, "nodes": [ {...}, null ] gives a two-element list
            // whose second entry is null.
            0 -> nodes =
                SectionNodeAdapter.obj().nullable().list().nullable().fromJson(reader,
                customScalarAdapters)
            else -> break
          }
        }
        return ProjectSectionsData.ProjectSectionsFindProject.ActiveSectionsPaginated(
          nodes = nodes
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProjectSectionsData.ProjectSectionsFindProject.ActiveSectionsPaginated,
      ) {
        writer.name("nodes")
        SectionNodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
      }

      private val RESPONSE_NAMES: List<kotlin.String> = listOf("nodes")

      // Reads and writes one section node with ten fields, where JSON names use snake_case and
      // properties use camelCase.
      private object SectionNodeAdapter :
          Adapter<ProjectSectionsData.ProjectSectionsFindProject.ActiveSectionsPaginated.ProjectSectionsNode> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ProjectSectionsData.ProjectSectionsFindProject.ActiveSectionsPaginated.ProjectSectionsNode {
          // Every field starts as null so that, after the loop, a required field the response
          // never supplied can be told apart and reported.
          var __typename: kotlin.String? = null
          var id: kotlin.Int? = null
          var projectId: kotlin.Int? = null
          var status: kotlin.Int? = null
          var color: kotlin.String? = null
          var indicator: kotlin.Int? = null
          var name: kotlin.String? = null
          var sequence: kotlin.Double? = null
          var updatedAt: kotlin.Double? = null
          var createdAt: kotlin.Double? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // Required fields use the plain StringAdapter and IntAdapter. Only color and
              // sequence use the Nullable variants, and the two timestamps are wrapped with
              // nullable().
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
              2 -> projectId = IntAdapter.fromJson(reader, customScalarAdapters)
              3 -> status = IntAdapter.fromJson(reader, customScalarAdapters)
              4 -> color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              5 -> indicator = IntAdapter.fromJson(reader, customScalarAdapters)
              6 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
              7 -> sequence = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
              // Both timestamps go through TimestampAdapter.doubleAdapter(), so they come out as
              // Double; nullable() lets a JSON null through.
              8 -> updatedAt =
                  TimestampAdapter.doubleAdapter().nullable().fromJson(reader, customScalarAdapters)
              9 -> createdAt =
                  TimestampAdapter.doubleAdapter().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Missing required fields go to missingField with their JSON name; color, sequence, updatedAt
          // and createdAt may stay null.
          return ProjectSectionsData.ProjectSectionsFindProject.ActiveSectionsPaginated.ProjectSectionsNode(
            typename = __typename ?: missingField(reader, "__typename"),
            id = id ?: missingField(reader, "id"),
            projectId = projectId ?: missingField(reader, "project_id"),
            status = status ?: missingField(reader, "status"),
            color = color,
            indicator = indicator ?: missingField(reader, "indicator"),
            name = name ?: missingField(reader, "name"),
            sequence = sequence,
            updatedAt = updatedAt,
            createdAt = createdAt
          )
        }

        // Writes all ten keys in the same order as RESPONSE_NAMES, including JSON nulls for the
        // optional ones. The typename property goes back out under "__typename", and projectId,
        // updatedAt and createdAt go out under their snake_case names.
        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: ProjectSectionsData.ProjectSectionsFindProject.ActiveSectionsPaginated.ProjectSectionsNode,
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.typename)
          writer.name("id")
          IntAdapter.toJson(writer, customScalarAdapters, value.id)
          writer.name("project_id")
          IntAdapter.toJson(writer, customScalarAdapters, value.projectId)
          writer.name("status")
          IntAdapter.toJson(writer, customScalarAdapters, value.status)
          writer.name("color")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
          writer.name("indicator")
          IntAdapter.toJson(writer, customScalarAdapters, value.indicator)
          writer.name("name")
          StringAdapter.toJson(writer, customScalarAdapters, value.name)
          writer.name("sequence")
          NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.sequence)
          writer.name("updated_at")
          TimestampAdapter.doubleAdapter().nullable().toJson(writer, customScalarAdapters, value.updatedAt)
          writer.name("created_at")
          TimestampAdapter.doubleAdapter().nullable().toJson(writer, customScalarAdapters, value.createdAt)
        }

        // Index i here must match branch i in fromJson; for example, "indicator" sits at 5 and
        // sets indicator. Inserting a name in the middle would shift every later branch onto the
        // wrong field.
        private val RESPONSE_NAMES: List<kotlin.String> = listOf("__typename", "id",
            "project_id", "status", "color", "indicator", "name", "sequence", "updated_at",
            "created_at")
      }
    }
  }
}
