/*
 * Builds a GraphQL read that asks either for a project's last_change_id or for the ids of its
 * changes since a given time, chosen by the useSince flag. Apollo sends queryText() under id() and
 * name(), writes projectId, useSince and since through ProjectChangesVariablesAdapter, and parses
 * the reply into ProjectLastChangeIdData with ProjectChangesDataAdapter. find_project carries
 * @skip and projectChanges carries @include on the same flag, so exactly one of the two data
 * fields is requested per call.
 */
package app.tasks

import app.graphql.queries.ProjectChangesQuery
import app.graphql.schema.MeisterTaskQueries as QueryType
import app.tasks.adapter.ProjectChangesDataAdapter
import app.tasks.adapter.ProjectChangesVariablesAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj

/**
 * useSince and since both default to Absent, and the query text gives them the defaults false and
 * null. With those defaults, ProjectLastChangeIdQuery(7) requests find_project for project 7 and
 * no change list. since is a Double here but is declared as IsoDate in the query; how it is
 * written is left to the variables adapter.
 */
class ProjectLastChangeIdQuery(
    val projectId: Int,
    val useSince: Optional<Boolean?> = Optional.Absent,
    val since: Optional<Double?> = Optional.Absent
) : Query<ProjectLastChangeIdQuery.ProjectLastChangeIdData> {

    override fun id(): String {
        return "4bf632c335ca66c9b59c60c9f351b78af269c022632b2d6d5c58bff615902159"
    }

    override fun name(): String {
        return "ProjectLastChangeId"
    }

    companion object {
        fun queryText(): String {
            // If useSince is true while since is left null, projectChanges is still requested with
            // a null since, and find_project is skipped.
            return "query ProjectLastChangeId(\$projectId: Int!, \$useSince: Boolean = false , \$since: IsoDate = null ) { find_project(id: \$projectId) @skip(if: \$useSince) { id last_change_id } projectChanges(id: \$projectId, since: \$since) @include(if: \$useSince) { id } }"
        }
    }

    // Query document text
    override fun document(): String {
        return queryText()
    }

    // Root "data" field with the generated selections
    override fun rootField(): CompiledField {
        // The selections come from ProjectChangesQuery and not from queryText(), so both must
        // change together.
        return CompiledField.Builder("data", QueryType.type).selections(ProjectChangesQuery.selections).build()
    }

    // Writes the query variables
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        ProjectChangesVariablesAdapter.writeValue(writer, this, customScalarAdapters, withDefaultValues)
    }

    // Adapter that reads the response data
    override fun adapter(): Adapter<ProjectLastChangeIdData> {
        return ProjectChangesDataAdapter.obj()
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
     * With useSince false, findProject is filled and projectChanges is null; with useSince true
     * the roles swap. lastChangeId is a non-null Long even though id may be null, so any
     * FindProject that is present always carries a change id.
     */
    class ProjectLastChangeIdData(val findProject: FindProject?, val projectChanges: List<ProjectChange>?) : Query.Data {
        class FindProject(val id: Int?, val lastChangeId: Long) {
            override fun toString(): String {
                return "Find_project(id=$id, last_change_id=$lastChangeId)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is FindProject) {
                    return false
                }
                if (id != other.id) {
                    return false
                }
                return lastChangeId == other.lastChangeId
            }

            override fun hashCode(): Int {
                var result: Int = id?.hashCode() ?: 0
                result = 31 * result + lastChangeId.hashCode()
                return result
            }
        }

        /**
         * The hash is the Long hash of id, which is 0 when id is null and equals the id itself for
         * small values such as 42.
         */
        class ProjectChange(val id: Long?) {
            override fun toString(): String {
                return "ProjectChange(id=$id)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is ProjectChange) {
                    return false
                }
                return id == other.id
            }

            override fun hashCode(): Int {
                return id?.hashCode() ?: 0
            }
        }

        override fun toString(): String {
            return "Data(find_project=$findProject, projectChanges=$projectChanges)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ProjectLastChangeIdData) {
                return false
            }
            if (findProject != other.findProject) {
                return false
            }
            return projectChanges == other.projectChanges
        }

        /**
         * The hash matches equals on both fields; a null list adds 0, so a reply holding only
         * findProject hashes to 31 times that object's hash.
         */
        override fun hashCode(): Int {
            var result: Int = findProject?.hashCode() ?: 0
            result = 31 * result + (projectChanges?.hashCode() ?: 0)
            return result
        }
    }

    override fun toString(): String {
        return "ProjectLastChangeIdQuery(projectId=$projectId, useSince=$useSince, since=$since)"
    }

    /**
     * Absent and Present values compare unequal, so two queries that send the same effective
     * variables can still be distinct keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProjectLastChangeIdQuery) {
            return false
        }
        if (projectId != other.projectId) {
            return false
        }
        if (useSince != other.useSince) {
            return false
        }
        return since == other.since
    }

    /**
     * For projectId 7 the running result starts at 7, since an Int hashes to itself. The two
     * Optional hashes are then folded in, each time multiplying by 31.
     */
    override fun hashCode(): Int {
        var result: Int = projectId.hashCode()
        result = 31 * result + useSince.hashCode()
        result = 31 * result + since.hashCode()
        return result
    }
}
