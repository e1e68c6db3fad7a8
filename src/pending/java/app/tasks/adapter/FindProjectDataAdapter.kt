package app.tasks.adapter

import app.network.scalar.TimestampAdapter
import app.tasks.ProjectSectionsData
import com.apollographql.apollo3.api.json.JsonReader
import q1.Adapter
import q1.Adapters
import q1.CustomScalarAdapters
import q1.f_2
import u1.JsonWriter

/**
 * Maps find_project, then active_sections_paginated, then nodes, with one nested adapter per
 * level.
 */
object FindProjectDataAdapter : Adapter<ProjectSectionsData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProjectSectionsData {
    var findProject: ProjectSectionsData.ProjectSectionsFindProject? = null
    // Only index 0 is handled; any other result ends the loop, and a repeated key keeps the last
    // value.
    while (true) {
      when (reader.b1(RESPONSE_NAMES)) {
        0 -> findProject = Adapters.b(Adapters.d(ActiveSectionsAdapter)).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return ProjectSectionsData(
      findProject = findProject
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProjectSectionsData,
  ) {
    writer.k1("find_project")
    Adapters.b(Adapters.d(ActiveSectionsAdapter)).toJson(writer, customScalarAdapters, value.findProject)
  }

  /**
   * Each nested adapter has its own RESPONSE_NAMES that shadows this one, so indexes are local to
   * each level.
   */
  private val RESPONSE_NAMES: List<kotlin.String> = listOf("find_project")

  /**
   * Despite its name, this reads the find_project object, whose only field is
   * active_sections_paginated.
   */
  private object ActiveSectionsAdapter :
      Adapter<ProjectSectionsData.ProjectSectionsFindProject> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProjectSectionsData.ProjectSectionsFindProject {
      var activeSectionsPaginated:
          ProjectSectionsData.ProjectSectionsFindProject.ActiveSectionsPaginated? = null
      while (true) {
        when (reader.b1(RESPONSE_NAMES)) {
          0 -> activeSectionsPaginated =
              Adapters.b(Adapters.d(SectionNodesAdapter)).fromJson(reader, customScalarAdapters)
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
      writer.k1("active_sections_paginated")
      Adapters.b(Adapters.d(SectionNodesAdapter)).toJson(writer, customScalarAdapters, value.activeSectionsPaginated)
    }

    private val RESPONSE_NAMES: List<kotlin.String> = listOf("active_sections_paginated")

    // Reads active_sections_paginated, whose only field is the nodes list.
    private object SectionNodesAdapter :
        Adapter<ProjectSectionsData.ProjectSectionsFindProject.ActiveSectionsPaginated> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          ProjectSectionsData.ProjectSectionsFindProject.ActiveSectionsPaginated {
        // Both the list and each entry in it are typed as nullable.
        var nodes:
            List<ProjectSectionsData.ProjectSectionsFindProject.ActiveSectionsPaginated.ProjectSectionsNode?>? =
            null
        while (true) {
          when (reader.b1(RESPONSE_NAMES)) {
            0 -> nodes =
                Adapters.b(Adapters.a(Adapters.b(Adapters.d(SectionNodeAdapter)))).fromJson(reader,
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
        writer.k1("nodes")
        Adapters.b(Adapters.a(Adapters.b(Adapters.d(SectionNodeAdapter)))).toJson(writer, customScalarAdapters, value.nodes)
      }

      private val RESPONSE_NAMES: List<kotlin.String> = listOf("nodes")

      // Reads one section node; each when index must match its position in RESPONSE_NAMES.
      private object SectionNodeAdapter :
          Adapter<ProjectSectionsData.ProjectSectionsFindProject.ActiveSectionsPaginated.ProjectSectionsNode> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ProjectSectionsData.ProjectSectionsFindProject.ActiveSectionsPaginated.ProjectSectionsNode {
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
            when (reader.b1(RESPONSE_NAMES)) {
              // __typename is required here and toJson writes it back out.
              0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
              1 -> id = Adapters.b.fromJson(reader, customScalarAdapters)
              2 -> projectId = Adapters.b.fromJson(reader, customScalarAdapters)
              3 -> status = Adapters.b.fromJson(reader, customScalarAdapters)
              4 -> color = Adapters.i.fromJson(reader, customScalarAdapters)
              5 -> indicator = Adapters.b.fromJson(reader, customScalarAdapters)
              6 -> name = Adapters.a.fromJson(reader, customScalarAdapters)
              // sequence is a plain Double, while updated_at and created_at go through
              // TimestampAdapter.doubleAdapter().
              7 -> sequence = Adapters.j.fromJson(reader, customScalarAdapters)
              8 -> updatedAt =
                  Adapters.b(TimestampAdapter.doubleAdapter()).fromJson(reader, customScalarAdapters)
              9 -> createdAt =
                  Adapters.b(TimestampAdapter.doubleAdapter()).fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Missing required fields go to f_2.a with their JSON name; color, sequence, updatedAt
          // and createdAt may stay null.
          return ProjectSectionsData.ProjectSectionsFindProject.ActiveSectionsPaginated.ProjectSectionsNode(
            __typename = __typename ?: f_2.a(reader, "__typename"),
            id = id ?: f_2.a(reader, "id"),
            projectId = projectId ?: f_2.a(reader, "project_id"),
            status = status ?: f_2.a(reader, "status"),
            color = color,
            indicator = indicator ?: f_2.a(reader, "indicator"),
            name = name ?: f_2.a(reader, "name"),
            sequence = sequence,
            updatedAt = updatedAt,
            createdAt = createdAt
          )
        }

        // Writes every key unconditionally, using the same snake_case names that fromJson reads.
        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: ProjectSectionsData.ProjectSectionsFindProject.ActiveSectionsPaginated.ProjectSectionsNode,
        ) {
          writer.k1("__typename")
          Adapters.a.toJson(writer, customScalarAdapters, value.__typename)
          writer.k1("id")
          Adapters.b.toJson(writer, customScalarAdapters, value.id)
          writer.k1("project_id")
          Adapters.b.toJson(writer, customScalarAdapters, value.projectId)
          writer.k1("status")
          Adapters.b.toJson(writer, customScalarAdapters, value.status)
          writer.k1("color")
          Adapters.i.toJson(writer, customScalarAdapters, value.color)
          writer.k1("indicator")
          Adapters.b.toJson(writer, customScalarAdapters, value.indicator)
          writer.k1("name")
          Adapters.a.toJson(writer, customScalarAdapters, value.name)
          writer.k1("sequence")
          Adapters.j.toJson(writer, customScalarAdapters, value.sequence)
          writer.k1("updated_at")
          Adapters.b(TimestampAdapter.doubleAdapter()).toJson(writer, customScalarAdapters, value.updatedAt)
          writer.k1("created_at")
          Adapters.b(TimestampAdapter.doubleAdapter()).toJson(writer, customScalarAdapters, value.createdAt)
        }

        // This order sets the indexes above: "color" at 4 feeds color, and "created_at" at 9 feeds
        // createdAt.
        private val RESPONSE_NAMES: List<kotlin.String> = listOf("__typename", "id",
            "project_id", "status", "color", "indicator", "name", "sequence", "updated_at",
            "created_at")
      }
    }
  }
}
