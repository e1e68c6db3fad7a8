/*
 * Defines a GraphQL query for the session owner's preferences, team preferences, dashboard
 * backgrounds and recent project and task ids, along with the immutable result types that hold the
 * response. PreferenceQuery carries one optional variable. serializeVariables passes it to
 * ShouldSkipVariablesAdapter, and the document applies it through @skip to all five session_owner
 * fields. Responses are parsed into Data by the adapter from adapter(). Data wraps SessionOwner,
 * whose nested Preference, Team, TeamPreference and DashboardBackground classes mirror the
 * fragments' fields. Every field a @skip can drop is nullable, so a skipped selection can be held
 * as null.
 */
package app.tasks

import app.graphql.queries.MeisterTaskDetailQuery
import app.graphql.schema.MeisterTaskQueries
import app.tasks.adapter.SessionOwnerAdapter4
import app.tasks.adapter.ShouldSkipVariablesAdapter
import app.tasks.fragment.Matrix
import app.tasks.fragment.Rating
import app.tasks.fragment.Record
import app.tasks.fragment.Tile
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj

/**
 * The document declares a default of false for this variable, so the skippable fields are
 * requested unless a caller supplies Optional.Present(true).
 */
class PreferenceQuery(val shouldSkipLoadingPreferenceData:Optional<Boolean> = Optional.Absent) : Query<PreferenceQuery.Data> {
    companion object {
        /**
         * The getter rebuilds the string on each access. ${'$'} puts a literal dollar sign into
         * the Kotlin string so the GraphQL variable reference survives. When the variable is true,
         * the server omits preferences, team, dashboard_backgrounds, recentProjectIds and
         * recentTaskIds.
         */
        val queryDocument: String
            get() = "query PreferenceQuery(${'$'}shouldSkipLoadingPreferenceData: Boolean = false ) { __typename ...PreferencesQueryFragment }  fragment PreferenceItem on Preference { id name value person_id created_at updated_at }  fragment TeamPreferenceItem on TeamPreference { id name value team_id created_at updated_at }  fragment DashboardBackgroundItem on DashboardBackground { id name thumbnail_url mobile_url created_at updated_at }  fragment PreferencesQueryFragment on MeisterTaskQuery { session_owner { preferences @skip(if: ${'$'}shouldSkipLoadingPreferenceData) { __typename ...PreferenceItem } team @skip(if: ${'$'}shouldSkipLoadingPreferenceData) { team_preferences { __typename ...TeamPreferenceItem } } dashboard_backgrounds @skip(if: ${'$'}shouldSkipLoadingPreferenceData) { __typename ...DashboardBackgroundItem } recentProjectIds @skip(if: ${'$'}shouldSkipLoadingPreferenceData) recentTaskIds @skip(if: ${'$'}shouldSkipLoadingPreferenceData) } }"
    }

    /**
     * Returns a constant identifier string for this operation, independent of the variable value.
     */
    override fun id(): String  = "5de1a125136bcd6139ce22fd7809462d661394948f87f80fc9cdb4303b20068a"

    override fun name(): String  = "PreferenceQuery"

    /**
     * Builds the root "data" field, typed as MeisterTaskQueries.type, with its selections taken
     * from MeisterTaskDetailQuery rather than built here.
     */
    override fun rootField(): CompiledField  = CompiledField.Builder("data", MeisterTaskQueries.type)
        .selections(MeisterTaskDetailQuery.selections)
        .build()

    /**
     * withDefaultValues is forwarded unchanged, so the adapter decides how an Absent variable is
     * written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean   ) {
        ShouldSkipVariablesAdapter.toJson(writer, this,
                customScalarAdapters, withDefaultValues)
    }

    /**
     * obj() wraps SessionOwnerAdapter4 as an object adapter for the top-level response, producing
     * the Data type declared below.
     */
    override fun adapter(): Adapter<Data>  = SessionOwnerAdapter4.obj()

    /**
     * Reports the private skipLoading flag. It starts false, and no code in this class assigns it
     * afterwards.
     */
    fun ignoreErrors(): Boolean = skipLoading

    /**
     * Returns the same text as queryDocument, recomputed by its getter.
     */
    override fun document(): String  = queryDocument

  // Never set, so d() always reports false
  private var skipLoading = false

    /**
     * Top-level response. sessionOwner fulfils the Matrix contract, while typename holds the
     * response's __typename.
     */
    data class Data(val typename:String, override val sessionOwner:SessionOwner) : Matrix, Query.Data {
        companion object {}

        /**
         * Equality compares typename first and then sessionOwner. It returns at the first
         * mismatch, matching the fields used in hashCode.
         */
        override fun equals(other:Any?) : Boolean {
            if (this === other) return true
            when {
                other !is Data -> return false
                typename != other.typename -> return false
                sessionOwner != other.sessionOwner -> return false
                else -> return true
            }
        }

        /**
         * Combines the two field hashes with the usual multiplier 31, so equal Data values always
         * hash alike.
         */
        override fun hashCode() : Int {
            var result : Int = typename.hashCode()
            result = 31 * result + sessionOwner.hashCode()
            return result
        }

        override fun toString() : String  = "Data(__typename=$typename, session_owner=$sessionOwner)"

    }

    data class SessionOwner(override val preferences:List<Preference>?, override val team:Team?,
    override val dashboardBackgrounds:List<DashboardBackground>?, override val recentProjectIds:List<Int>?,
            override val recentTaskIds:List<Int>?) : Matrix.Grid {
        /**
         * Compares fields in declaration order. The final branch returns the recentTaskIds
         * comparison directly instead of a separate true.
         */
        override fun equals(other:Any?) : Boolean {
            if (this === other) return true
            when {
                other !is SessionOwner -> return false
                preferences != other.preferences -> return false
                team != other.team -> return false
                dashboardBackgrounds != other.dashboardBackgrounds -> return false
                recentProjectIds != other.recentProjectIds -> return false
                else -> return recentTaskIds == other.recentTaskIds
            }
        }

        /**
         * A null field contributes 0. For example, a SessionOwner with every field null hashes to
         * 0, since 31*0+0 stays 0 at each step.
         */
        override fun hashCode() : Int {
            var result : Int = preferences?.hashCode() ?: 0
            result = 31 * result + (team?.hashCode() ?: 0)
            result = 31 * result + (dashboardBackgrounds?.hashCode() ?: 0)
            result = 31 * result + (recentProjectIds?.hashCode() ?: 0)
            result = 31 * result + (recentTaskIds?.hashCode() ?: 0)
            return result
        }

        /**
         * Uses the GraphQL field names, such as dashboard_backgrounds, rather than the Kotlin
         * property names.
         */
        override fun toString() : String  ="Session_owner(preferences=$preferences, team=$team, dashboard_backgrounds=$dashboardBackgrounds, recentProjectIds=$recentProjectIds, recentTaskIds=$recentTaskIds)"

        /**
         * Maps the PreferenceItem fragment. id and name are non-null here, unlike in
         * TeamPreference, where name is nullable.
         */
        data class Preference(val typename:String, override val id:Int, override val name:String, override val value:String?,
                override val personId:Int?, override val createdAt:Double?,
                override val updatedAt:Double?) : app.tasks.fragment.Tile {
            companion object {}

            /**
             * Two preferences with identical data but a different typename are unequal, because
             * typename is checked before id.
             */
            override fun equals(other:Any?) : Boolean {
                if (this === other) return true
                when {
                    other !is Preference -> return false
                    typename != other.typename -> return false
                    id != other.id -> return false
                    name != other.name -> return false
                    value != other.value -> return false
                    personId != other.personId -> return false
                    createdAt != other.createdAt -> return false
                    else -> return updatedAt == other.updatedAt
                }
            }

            /**
             * Non-null typename, id and name always contribute their own hashes. The four nullable
             * fields contribute 0 when null.
             */
            override fun hashCode() : Int {
                var result : Int = typename.hashCode()
                result = 31 * result + id.hashCode()
                result = 31 * result + name.hashCode()
                result = 31 * result + (value?.hashCode() ?: 0)
                result = 31 * result + (personId?.hashCode() ?: 0)
                result = 31 * result + (createdAt?.hashCode() ?: 0)
                result = 31 * result + (updatedAt?.hashCode() ?: 0)
                return result
            }

            override fun toString() : String  ="Preference(__typename=$typename, id=$id, name=$name, value=$value, person_id=$personId, created_at=$createdAt, updated_at=$updatedAt)"

        }

        /**
         * Maps the DashboardBackground fragment. Only name is declared here without override, so
         * it is not part of the Record contract.
         */
        data class DashboardBackground(val typename:String, override val id:Int, val name:String?,
                override val thumbnailUrl:String?, override val mobileUrl:String?, override val createdAt:Double?,
                override val updatedAt:Double?) : Record {
            companion object {}

            /**
             * Checks typename, id, name, both URLs and both timestamps, in that order.
             */
            override fun equals(other:Any?) : Boolean {
                if (this === other) return true
                when {
                    other !is DashboardBackground -> return false
                    typename != other.typename -> return false
                    id != other.id -> return false
                    name != other.name -> return false
                    thumbnailUrl != other.thumbnailUrl -> return false
                    mobileUrl != other.mobileUrl -> return false
                    createdAt != other.createdAt -> return false
                    else -> return updatedAt == other.updatedAt
                }
            }

            /**
             * Same 31-based accumulation as Preference. name, the URLs and the timestamps each add
             * 0 when null.
             */
            override fun hashCode() : Int {
                var result : Int = typename.hashCode()
                result = 31 * result + id.hashCode()
                result = 31 * result + (name?.hashCode() ?: 0)
                result = 31 * result + (thumbnailUrl?.hashCode() ?: 0)
                result = 31 * result + (mobileUrl?.hashCode() ?: 0)
                result = 31 * result + (createdAt?.hashCode() ?: 0)
                result = 31 * result + (updatedAt?.hashCode() ?: 0)
                return result
            }

            override fun toString() : String  ="Dashboard_background(__typename=$typename, id=$id, name=$name, thumbnail_url=$thumbnailUrl, mobile_url=$mobileUrl, created_at=$createdAt, updated_at=$updatedAt)"

        }

        /**
         * The team object itself is nullable in SessionOwner, and its teamPreferences list is
         * nullable too, so callers must handle both levels.
         */
        data class Team(override val teamPreferences:List<TeamPreference>?) : Matrix.Grid.Bounds {
            override fun equals(other:Any?) : Boolean {
                if (this === other) return true
                when {
                    other !is Team -> return false
                    else -> return teamPreferences == other.teamPreferences
                }
            }

            /**
             * Returns 0 for a null list, so a Team with no preferences and a null team are told
             * apart only by equals at the SessionOwner level, not by this hash.
             */
            override fun hashCode() : Int  = teamPreferences?.hashCode() ?: 0

            override fun toString() : String  = "Team(team_preferences=$teamPreferences)"

            /**
             * Maps the TeamPreferenceItem fragment. Every field except typename and id may be
             * null.
             */
            data class TeamPreference(val typename:String, override val id:Int, override val name:String?, override val value:String?,
                    override val teamId:Int?, override val createdAt:Double?,
                    override val updatedAt:Double?) : Rating {
                companion object {}

                /**
                 * Compares teamId where Preference compares personId. Otherwise the order of
                 * checks is the same.
                 */
                override fun equals(other:Any?) : Boolean {
                    if (this === other) return true
                    when {
                        other !is TeamPreference -> return false
                        typename != other.typename -> return false
                        id != other.id -> return false
                        name != other.name -> return false
                        value != other.value -> return false
                        teamId != other.teamId -> return false
                        createdAt != other.createdAt -> return false
                        else -> return updatedAt == other.updatedAt
                    }
                }

                /**
                 * A TeamPreference with only typename and id set hashes to typename.hashCode() *
                 * 31^6 + id * 31^5, because the null fields each add 0.
                 */
                override fun hashCode() : Int {
                    var result : Int = typename.hashCode()
                    result = 31 * result + id.hashCode()
                    result = 31 * result + (name?.hashCode() ?: 0)
                    result = 31 * result + (value?.hashCode() ?: 0)
                    result = 31 * result + (teamId?.hashCode() ?: 0)
                    result = 31 * result + (createdAt?.hashCode() ?: 0)
                    result = 31 * result + (updatedAt?.hashCode() ?: 0)
                    return result
                }

                override fun toString() : String  ="Team_preference(__typename=$typename, id=$id, name=$name, value=$value, team_id=$teamId, created_at=$createdAt, updated_at=$updatedAt)"

            }
        }
    }
    /**
     * Query equality depends only on the variable. Optional.Absent and an explicit
     * Optional.Present(false) are different values, so those two queries are unequal even though
     * the server treats both as false.
     */
    override fun equals(other:Any?) : Boolean {
        if (this === other) return true
        when {
            other !is PreferenceQuery -> return false
            else -> return shouldSkipLoadingPreferenceData == other.shouldSkipLoadingPreferenceData
        }
    }
    /**
     * Consistent with equals: the hash comes solely from the Optional variable.
     */
    override fun hashCode() : Int  = shouldSkipLoadingPreferenceData.hashCode()
    override fun toString() : String  ="PreferenceQuery(shouldSkipLoadingPreferenceData=$shouldSkipLoadingPreferenceData)"
}
