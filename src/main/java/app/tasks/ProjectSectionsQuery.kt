/*
 * Builds a GraphQL read that lists the active sections of one project, each with id, project_id,
 * status, color, indicator, name, sequence, updated_at and created_at. Apollo sends queryText()
 * under id() and name(), writes projectId through ProjectIdVariablesAdapter, and turns the reply
 * into ProjectSectionsData with FindProjectDataAdapter. The result mirrors the response shape
 * level by level: data, then find_project, then active_sections_paginated, then nodes. Every one
 * of those levels is nullable, so a reader must check each step before reaching a section.
 */
package app.tasks

import app.graphql.queries.ProjectSectionsQuery as FindProjectSectionsQuery
import app.graphql.schema.MeisterTaskQueries as QueryType
import app.tasks.adapter.FindProjectDataAdapter
import app.tasks.adapter.ProjectIdVariablesAdapter
import app.tasks.fragment.Timed
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj

/**
 * projectId is the only variable and is a non-null Int in the query text. No paging arguments are
 * passed to active_sections_paginated.
 */
class ProjectSectionsQuery(
    val projectId: Int
) : Query<ProjectSectionsQuery.ProjectSectionsData> {

    /**
     * Fixed operation identifier handed to Apollo next to name(); it stays the same when
     * queryText() is edited.
     */
    override fun id(): String {
        return "f84a703d4584791ca5dde8ebf5e99f0056f9a0ab81146631bb06d3e39b443bc4"
    }

    override fun name(): String {
        return "ProjectSectionsQuery"
    }

    companion object {
        fun queryText(): String {
            // Nodes are read through the TaskSectionItem fragment, whose nine fields match the
            // overriding properties of ProjectSectionsNode one for one. Any field added to the
            // fragment therefore needs a matching property on the node.
            return "query ProjectSectionsQuery(\$projectId: Int!) { find_project(id: \$projectId) { active_sections_paginated { nodes { __typename ...TaskSectionItem } } } }  fragment TaskSectionItem on Section { id project_id status color indicator name sequence updated_at created_at }"
        }
    }

    // Query document text
    override fun document(): String {
        return queryText()
    }

    // Root "data" field with the generated selections
    override fun rootField(): CompiledField {
        // The selections come from the aliased FindProjectSectionsQuery, not from queryText(), so
        // the two must be kept in step.
        return CompiledField.Builder("data", QueryType.type).selections(FindProjectSectionsQuery.selections).build()
    }

    // Writes the query variables
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        ProjectIdVariablesAdapter.writeValue(writer, this, customScalarAdapters, withDefaultValues)
    }

    // Adapter that reads the response data
    override fun adapter(): Adapter<ProjectSectionsData> {
        return FindProjectDataAdapter.obj()
    }

    /**
     * Nothing in this class assigns this private flag after construction, so ignoreErrors() always
     * reports false.
     */
    private var cacheDisabled = false
    fun ignoreErrors(): Boolean {
        return cacheDisabled
    }

    /**
     * A null findProject, or a null activeSectionsPaginated below it, leaves no section list to
     * read, so callers need a fallback at each level.
     */
    class ProjectSectionsData(val findProject: ProjectSectionsFindProject?) : Query.Data {
        class ProjectSectionsFindProject(val activeSectionsPaginated: ActiveSectionsPaginated?) {
            /**
             * Both the list and each entry in it are nullable. The type allows a list such as
             * [section, null], so callers must skip null entries as well as handle a null list.
             */
            class ActiveSectionsPaginated(val nodes: List<ProjectSectionsNode?>?) {
                /**
                 * Every property except typename overrides a member of Timed, the node's only
                 * declared supertype, so Timed declares all nine. color, sequence, updatedAt and
                 * createdAt are nullable, while id, projectId, status, indicator and name must
                 * always be present.
                 */
                class ProjectSectionsNode(
                    val typename: String,
                    override val id: Int,
                    override val projectId: Int,
                    override val status: Int,
                    override val color: String?,
                    override val indicator: Int,
                    override val name: String,
                    override val sequence: Double?,
                    override val updatedAt: Double?,
                    override val createdAt: Double?
                ) : Timed {

                    companion object ProjectSectionsNodeCompanion

                    override fun toString(): String {
                        return "Node(__typename=$typename, id=$id, project_id=$projectId, " +
                                "status=$status, color=$color, indicator=$indicator, name=$name, " +
                                "sequence=$sequence, updated_at=$updatedAt, created_at=$createdAt)"
                    }

                    /**
                     * Equality checks typename and then all nine fragment fields in turn. Two
                     * nodes for the same section id are therefore unequal as soon as its name,
                     * sequence or updatedAt differs.
                     */
                    override fun equals(other: Any?): Boolean {
                        if (this === other) {
                            return true
                        }
                        if (other !is ProjectSectionsNode) {
                            return false
                        }
                        if (typename != other.typename) {
                            return false
                        }
                        if (id != other.id) {
                            return false
                        }
                        if (projectId != other.projectId) {
                            return false
                        }
                        if (status != other.status) {
                            return false
                        }
                        if (color != other.color) {
                            return false
                        }
                        if (indicator != other.indicator) {
                            return false
                        }
                        if (name != other.name) {
                            return false
                        }
                        if (sequence != other.sequence) {
                            return false
                        }
                        if (updatedAt != other.updatedAt) {
                            return false
                        }
                        return createdAt == other.createdAt
                    }

                    /**
                     * Each nullable field adds 0 when null, and each Int adds its own value. For
                     * example, a running result r folded with id 12 gives 31 * r + 12.
                     */
                    override fun hashCode(): Int {
                        var result: Int = typename.hashCode()
                        result = 31 * result + id.hashCode()
                        result = 31 * result + projectId.hashCode()
                        result = 31 * result + status.hashCode()
                        result = 31 * result + (color?.hashCode() ?: 0)
                        result = 31 * result + indicator.hashCode()
                        result = 31 * result + name.hashCode()
                        result = 31 * result + (sequence?.hashCode() ?: 0)
                        result = 31 * result + (updatedAt?.hashCode() ?: 0)
                        result = 31 * result + (createdAt?.hashCode() ?: 0)
                        return result
                    }
                }

                override fun toString(): String {
                    return "Active_sections_paginated(nodes=$nodes)"
                }

                override fun equals(other: Any?): Boolean {
                    if (this === other) {
                        return true
                    }
                    if (other !is ActiveSectionsPaginated) {
                        return false
                    }
                    return nodes == other.nodes
                }

                /**
                 * The hash is the list's own hash, which by the List contract starts at 1 and
                 * folds in each element with 31, counting a null entry as 0. An empty list thus
                 * hashes to 1, while a null list gives 0 here.
                 */
                override fun hashCode(): Int {
                    var result: Int = nodes?.hashCode() ?: 0
                    return result
                }
            }

            override fun toString(): String {
                return "Find_project(active_sections_paginated=$activeSectionsPaginated)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is ProjectSectionsFindProject) {
                    return false
                }
                return activeSectionsPaginated == other.activeSectionsPaginated
            }

            /**
             * The hash is taken from the single nested field alone, matching equals, so a missing
             * activeSectionsPaginated hashes to 0.
             */
            override fun hashCode(): Int {
                var result: Int = activeSectionsPaginated?.hashCode() ?: 0
                return result
            }
        }

        override fun toString(): String {
            return "Data(find_project=$findProject)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ProjectSectionsData) {
                return false
            }
            return findProject == other.findProject
        }

        override fun hashCode(): Int {
            var result: Int = findProject?.hashCode() ?: 0
            return result
        }
    }

    override fun toString(): String {
        return "ProjectSectionsQuery(projectId=$projectId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProjectSectionsQuery) {
            return false
        }
        return projectId == other.projectId
    }

    /**
     * An Int hashes to itself, so ProjectSectionsQuery(42) hashes to 42, and any two instances for
     * the same project are equal keys.
     */
    override fun hashCode(): Int {
        var result: Int = projectId.hashCode()
        return result
    }
}
