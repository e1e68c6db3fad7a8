/*
 * Defines one Apollo Kotlin query that fetches, in a single round trip, four dashboard sections:
 * shared teams, shared groups, preference data and pins. Three of these sections are paginated.
 * The query object carries ten Optional variables, and Apollo calls document(),
 * serializeVariables() and adapter() to send the request and turn the JSON reply into the nested
 * Data tree. Each paginated list follows the first/after cursor pattern: the caller reads
 * hasNextPage and endCursor from a page-info object and passes that cursor back in a new query
 * instance to get the next page. Four skip flags drive @skip directives in the document, and each
 * skippable section maps to a nullable property in the Data tree. The nested classes implement
 * fragment interfaces, so code written against a fragment can consume this query's data directly.
 */
package app.tasks

import app.graphql.queries.MeisterTaskRootQuery as RootQuerySelections
import app.graphql.schema.MeisterTaskQueries as RootQueryType
import app.tasks.adapter.OptionsVariablesWriter
import app.tasks.adapter.PinsQueryAdapter
import app.tasks.fragment.Catalog
import app.tasks.fragment.Chapter
import app.tasks.fragment.Group2
import app.tasks.fragment.Label3
import app.tasks.fragment.Matrix
import app.tasks.fragment.Option
import app.tasks.fragment.Rating
import app.tasks.fragment.Record
import app.tasks.fragment.Schema
import app.tasks.fragment.Scores
import app.tasks.fragment.Tile
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj

/**
 * Holds the variables of one request, and every one defaults to Optional.Absent. Optional.Absent
 * means the variable is not supplied, which is distinct from Optional.Present(null), an explicit
 * null. For example, GetDashboardItemsQuery(pinsLimit = Optional.Present(20)) binds $pinsLimit to
 * 20, and the document passes that value as first: on pinsPaginated. Instances act as values:
 * equals and hashCode look only at these ten properties.
 */
class GetDashboardItemsQuery(
    val teamsLimit: Optional<Int?> = Optional.Absent,
    val groupsLimit: Optional<Int?> = Optional.Absent,
    val pinsLimit: Optional<Int?> = Optional.Absent,
    val teamsCursor: Optional<String?> = Optional.Absent,
    val groupsCursor: Optional<String?> = Optional.Absent,
    val pinsCursor: Optional<String?> = Optional.Absent,
    val shouldSkipLoadingTeams: Optional<Boolean?> = Optional.Absent,
    val shouldSkipLoadingGroups: Optional<Boolean?> = Optional.Absent,
    val shouldSkipLoadingPreferenceData: Optional<Boolean?> = Optional.Absent,
    val shouldSkipLoadingPins: Optional<Boolean?> = Optional.Absent,
) : Query<GetDashboardItemsQuery.Data> {

    private var optionalVariables: Boolean = false

    /**
     * Supplies the operation text built by getMinimum(). Its fields and fragments must stay in
     * line with what PinsQueryAdapter reads and what the Data classes model.
     */
    override fun document(): String = getMinimum()
    /**
     * Operation name, matching the name written after the query keyword in getMinimum().
     */
    override fun name(): String = "GetDashboardItemsQuery"
    /**
     * Fixed operation id that Apollo uses to identify this operation, for example in
     * persisted-query requests.
     */
    override fun id(): String =
        "8fb68f8de73e05c3d5083c786fe37f18637c3738bf3bbe58a3307ebde0aa34f1"

    /**
     * Writes the query's variables as JSON for the request. All the work is delegated, with this
     * query passed in so the writer can read each Optional property, and withDefaultValues is
     * forwarded unchanged.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        OptionsVariablesWriter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * Gives Apollo the adapter that turns the JSON data object into Data. obj() wraps
     * PinsQueryAdapter so that it reads and writes a whole JSON object rather than just its
     * fields.
     */
    override fun adapter(): Adapter<Data> {
        return PinsQueryAdapter.obj()
    }

    /**
     * Describes the root selection as a CompiledField named data on the root query type, with its
     * field tree taken from RootQuerySelections. Apollo's normalized cache walks this tree, so it
     * should mirror the document's selections.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", RootQueryType.type)
            .selections(RootQuerySelections.selections)
            .build()
    }

    fun ignoreErrors(): Boolean = optionalVariables

    /**
     * Structural equality across all ten variables, checked in declaration order and stopping at
     * the first mismatch. Optional wrappers compare by presence as well as by value, so
     * Optional.Absent and Optional.Present(null) count as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is GetDashboardItemsQuery) return false

        if (teamsLimit != other.teamsLimit) return false
        if (groupsLimit != other.groupsLimit) return false
        if (pinsLimit != other.pinsLimit) return false
        if (teamsCursor != other.teamsCursor) return false
        if (groupsCursor != other.groupsCursor) return false
        if (pinsCursor != other.pinsCursor) return false
        if (shouldSkipLoadingTeams != other.shouldSkipLoadingTeams) return false
        if (shouldSkipLoadingGroups != other.shouldSkipLoadingGroups) return false
        if (shouldSkipLoadingPreferenceData != other.shouldSkipLoadingPreferenceData) return false
        if (shouldSkipLoadingPins != other.shouldSkipLoadingPins) return false

        return true
    }

    /**
     * Combines the ten variable hashes with the multiply-by-31 scheme, in the same order as
     * equals, so equal queries hash alike; Int overflow simply wraps. For example, if teamsLimit
     * hashed to 1 and groupsLimit to 2, the running value would be 31 * 1 + 2 = 33 before
     * pinsLimit is added.
     */
    override fun hashCode(): Int {
        var result = teamsLimit.hashCode()
        result = 31 * result + groupsLimit.hashCode()
        result = 31 * result + pinsLimit.hashCode()
        result = 31 * result + teamsCursor.hashCode()
        result = 31 * result + groupsCursor.hashCode()
        result = 31 * result + pinsCursor.hashCode()
        result = 31 * result + shouldSkipLoadingTeams.hashCode()
        result = 31 * result + shouldSkipLoadingGroups.hashCode()
        result = 31 * result + shouldSkipLoadingPreferenceData.hashCode()
        result = 31 * result + shouldSkipLoadingPins.hashCode()
        return result
    }

    /**
     * Prints each variable through its Optional wrapper's own toString, so absent and present
     * variables can be told apart in the output.
     */
    override fun toString(): String {
        return "GetDashboardItemsQuery(" +
            "teamsLimit=$teamsLimit, " +
            "groupsLimit=$groupsLimit, " +
            "pinsLimit=$pinsLimit, " +
            "teamsCursor=$teamsCursor, " +
            "groupsCursor=$groupsCursor, " +
            "pinsCursor=$pinsCursor, " +
            "shouldSkipLoadingTeams=$shouldSkipLoadingTeams, " +
            "shouldSkipLoadingGroups=$shouldSkipLoadingGroups, " +
            "shouldSkipLoadingPreferenceData=$shouldSkipLoadingPreferenceData, " +
            "shouldSkipLoadingPins=$shouldSkipLoadingPins)"
    }


    /**
     * Root of the parsed response. typename holds the root __typename that the document requests
     * first. sessionOwner is non-null, while pinsPaginated is nullable, and the pins section is
     * also subject to shouldSkipLoadingPins. The class implements one interface per query
     * fragment, so the same instance can be passed to code typed against Catalog, Chapter, Matrix
     * or Schema.
     */
    class Data(
        val typename: String,
        override val sessionOwner: SessionOwner,
        override val pinsPaginated: PinsPaginated?,) : Catalog, Chapter, Matrix, Schema, Query.Data {
        /**
         * Exposes sessionOwner under the GraphQL field name that a fragment interface declares.
         * Both names read the same object, so renaming either one must keep this forwarding
         * intact.
         */
        override val session_owner: SessionOwner get() = sessionOwner

        class SessionOwner(
            override val sharedTeamsPaginated: SharedTeamsPaginated?,
            override val sharedGroupsPaginated: SharedGroupsPaginated?,
            override val preferences: List<Preference2>?,
            override val team: Team2?,
            override val dashboardBackgrounds: List<DashboardBackground2>?,
            override val recentProjectIds: List<Int>?,
            override val recentTaskIds: List<Int>?,) : Catalog.Section2, Chapter.Session_owner, Matrix.Grid {
            /**
             * Compares all seven fields. There is no typename here, because the document requests
             * no __typename directly on session_owner.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true

                if (other !is SessionOwner) return false

                if (sharedTeamsPaginated != other.sharedTeamsPaginated) return false
                if (sharedGroupsPaginated != other.sharedGroupsPaginated) return false
                if (preferences != other.preferences) return false
                if (team != other.team) return false
                if (dashboardBackgrounds != other.dashboardBackgrounds) return false
                if (recentProjectIds != other.recentProjectIds) return false
                if (recentTaskIds != other.recentTaskIds) return false

                return true
            }

            /**
             * A null field adds 0 through Kotlin's nullable hashCode. An instance whose seven
             * fields are all null therefore hashes to 0: every step is 31 * 0 + 0.
             */
            override fun hashCode(): Int {
                var result = sharedTeamsPaginated.hashCode()
                result = 31 * result + sharedGroupsPaginated.hashCode()
                result = 31 * result + preferences.hashCode()
                result = 31 * result + team.hashCode()
                result = 31 * result + dashboardBackgrounds.hashCode()
                result = 31 * result + recentProjectIds.hashCode()
                result = 31 * result + recentTaskIds.hashCode()
                return result
            }

            /**
             * Labels use the GraphQL field names, such as Session_owner and dashboard_backgrounds,
             * rather than the Kotlin names, so the output lines up with the query text.
             */
            override fun toString(): String {
                return "Session_owner(" +
                    "sharedTeamsPaginated=$sharedTeamsPaginated, " +
                    "sharedGroupsPaginated=$sharedGroupsPaginated, " +
                    "preferences=$preferences, " +
                    "team=$team, " +
                    "dashboard_backgrounds=$dashboardBackgrounds, " +
                    "recentProjectIds=$recentProjectIds, " +
                    "recentTaskIds=$recentTaskIds)"
            }

            /**
             * One page of shared teams. nodes is nullable and may also hold null entries, so
             * callers must filter before using it. pageInfo is required and tells whether another
             * page exists.
             */
            class SharedTeamsPaginated(
                override val nodes: List<TeamNode?>?,
                override val pageInfo: TeamsPageInfo,) : Catalog.Section2.Layout2 {
                /**
                 * Compares the nodes lists through List equality, element by element, and then
                 * compares pageInfo.
                 */
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true

                    if (other !is SharedTeamsPaginated) return false

                    if (nodes != other.nodes) return false
                    if (pageInfo != other.pageInfo) return false

                    return true
                }

                /**
                 * When nodes is null, nodes.hashCode() gives 0, and the result is 31 * 0 +
                 * pageInfo.hashCode(), which is just the page info's own hash.
                 */
                override fun hashCode(): Int {
                    var result = nodes.hashCode()
                    result = 31 * result + pageInfo.hashCode()
                    return result
                }

                override fun toString(): String {
                    return "SharedTeamsPaginated(" +
                        "nodes=$nodes, " +
                        "pageInfo=$pageInfo)"
                }

                /**
                 * A team as selected by the TeamItem fragment: id, name and active_person_ids,
                 * plus the __typename the document requests beside it. It implements both Scores
                 * and a nested Catalog type, so it can serve either fragment view.
                 */
                class TeamNode(
                    val typename: String,
                    override val id: Int,
                    override val name: String,
                    val activePersonIds: List<Int>?,) : Scores, Catalog.Section2.Layout2.Block {
                    /**
                     * Forwards activePersonIds under the snake_case name that the interface
                     * declares; without this override the interface would not be satisfied.
                     */
                    override val active_person_ids: List<Int>? get() = activePersonIds

                    /**
                     * Unlike SharedTeamsPaginated, this equality includes typename, so two teams
                     * with the same fields but different __typename values compare unequal.
                     */
                    override fun equals(other: Any?): Boolean {
                        if (this === other) return true

                        if (other !is TeamNode) return false

                        if (typename != other.typename) return false
                        if (id != other.id) return false
                        if (name != other.name) return false
                        if (activePersonIds != other.activePersonIds) return false

                        return true
                    }

                    override fun hashCode(): Int {
                        var result = typename.hashCode()
                        result = 31 * result + id.hashCode()
                        result = 31 * result + name.hashCode()
                        result = 31 * result + activePersonIds.hashCode()
                        return result
                    }

                    /**
                     * Prints as Node, the response field name. Teams, groups and pins therefore
                     * all appear as Node in logs, and only __typename or their fields tell them
                     * apart.
                     */
                    override fun toString(): String {
                        return "Node(" +
                            "__typename=$typename, " +
                            "id=$id, " +
                            "name=$name, " +
                            "active_person_ids=$activePersonIds)"
                    }

                    /**
                     * Empty; having a companion lets extension members be declared on
                     * TeamNode.Companion.
                     */
                    companion object
                }

                /**
                 * Page info for the teams list, filled from the Pager fragment. While hasNextPage
                 * is true, the next page comes from a new query built with teamsCursor =
                 * Optional.Present(endCursor). endCursor is nullable, so check it before passing
                 * it back.
                 */
                class TeamsPageInfo(
                    val typename: String,
                    override val hasNextPage: Boolean,
                    override val endCursor: String?,) : Label3, Catalog.Section2.Layout2.Header {
                    /**
                     * Compares typename as well, since the document requests __typename beside the
                     * Pager fields.
                     */
                    override fun equals(other: Any?): Boolean {
                        if (this === other) return true

                        if (other !is TeamsPageInfo) return false

                        if (typename != other.typename) return false
                        if (hasNextPage != other.hasNextPage) return false
                        if (endCursor != other.endCursor) return false

                        return true
                    }

                    /**
                     * On the JVM, a Boolean hashes to 1231 for true and 1237 for false, and a null
                     * endCursor adds 0.
                     */
                    override fun hashCode(): Int {
                        var result = typename.hashCode()
                        result = 31 * result + hasNextPage.hashCode()
                        result = 31 * result + endCursor.hashCode()
                        return result
                    }

                    override fun toString(): String {
                        return "PageInfo(" +
                            "__typename=$typename, " +
                            "hasNextPage=$hasNextPage, " +
                            "endCursor=$endCursor)"
                    }

                    companion object
                }
            }
            /**
             * One page of shared groups, with the same nodes/pageInfo shape as the teams page but
             * typed against a Chapter fragment interface instead of a Catalog one. The groupsLimit
             * and groupsCursor variables drive it.
             */
            class SharedGroupsPaginated(
                override val nodes: List<GroupNode?>?,
                override val pageInfo: GroupsPageInfo,) : Chapter.Session_owner.SharedGroupsPaginated {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true

                    if (other !is SharedGroupsPaginated) return false

                    if (nodes != other.nodes) return false
                    if (pageInfo != other.pageInfo) return false

                    return true
                }

                override fun hashCode(): Int {
                    var result = nodes.hashCode()
                    result = 31 * result + pageInfo.hashCode()
                    return result
                }

                override fun toString(): String {
                    return "SharedGroupsPaginated(" +
                        "nodes=$nodes, " +
                        "pageInfo=$pageInfo)"
                }

                /**
                 * A group from the GroupItem fragment. teamId is non-null, so every group object
                 * names its team, while activePersonIds may be null.
                 */
                class GroupNode(
                    val typename: String,
                    override val id: Int,
                    override val name: String,
                    val teamId: Int,
                    val activePersonIds: List<Int>?,) : Group2, Chapter.Session_owner.SharedGroupsPaginated.Node {
                    /**
                     * The two getters below forward the constructor fields under the snake_case
                     * names the interface requires.
                     */
                    override val team_id: Int get() = teamId

                    override val active_person_ids: List<Int>? get() = activePersonIds

                    /**
                     * Compares typename and all four fields in order. A group moved to another
                     * team therefore compares unequal even when its id stays the same.
                     */
                    override fun equals(other: Any?): Boolean {
                        if (this === other) return true

                        if (other !is GroupNode) return false

                        if (typename != other.typename) return false
                        if (id != other.id) return false
                        if (name != other.name) return false
                        if (teamId != other.teamId) return false
                        if (activePersonIds != other.activePersonIds) return false

                        return true
                    }

                    override fun hashCode(): Int {
                        var result = typename.hashCode()
                        result = 31 * result + id.hashCode()
                        result = 31 * result + name.hashCode()
                        result = 31 * result + teamId.hashCode()
                        result = 31 * result + activePersonIds.hashCode()
                        return result
                    }

                    /**
                     * Also prints as Node; the team_id entry is what sets it apart from a team's
                     * output.
                     */
                    override fun toString(): String {
                        return "Node(" +
                            "__typename=$typename, " +
                            "id=$id, " +
                            "name=$name, " +
                            "team_id=$teamId, " +
                            "active_person_ids=$activePersonIds)"
                    }

                    companion object
                }
                /**
                 * Same Pager fields as the teams page info. Feed its endCursor back through
                 * groupsCursor, not teamsCursor, because each list pages on its own cursor.
                 */
                class GroupsPageInfo(
                    val typename: String,
                    override val hasNextPage: Boolean,
                    override val endCursor: String?,) : Label3, Chapter.Session_owner.SharedGroupsPaginated.PageInfo {
                    override fun equals(other: Any?): Boolean {
                        if (this === other) return true

                        if (other !is GroupsPageInfo) return false

                        if (typename != other.typename) return false
                        if (hasNextPage != other.hasNextPage) return false
                        if (endCursor != other.endCursor) return false

                        return true
                    }

                    override fun hashCode(): Int {
                        var result = typename.hashCode()
                        result = 31 * result + hasNextPage.hashCode()
                        result = 31 * result + endCursor.hashCode()
                        return result
                    }

                    override fun toString(): String {
                        return "PageInfo(" +
                            "__typename=$typename, " +
                            "hasNextPage=$hasNextPage, " +
                            "endCursor=$endCursor)"
                    }

                    companion object
                }
            }
            /**
             * A personal preference from the PreferenceItem fragment. Unlike TeamPreference2, name
             * is non-null here, while value, the owner id and both Double timestamps may be null.
             */
            class Preference2(
                val typename: String,
                override val id: Int,
                override val name: String,
                override val value: String?,
                override val personId: Int?,
                override val createdAt: Double?,
                override val updatedAt: Double?,) : Tile {
                /**
                 * Checks typename first and then each field in declaration order, returning false
                 * at the first difference.
                 */
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true

                    if (other !is Preference2) return false

                    if (typename != other.typename) return false
                    if (id != other.id) return false
                    if (name != other.name) return false
                    if (value != other.value) return false
                    if (personId != other.personId) return false
                    if (createdAt != other.createdAt) return false
                    if (updatedAt != other.updatedAt) return false

                    return true
                }

                /**
                 * Uses the same order as equals. Each nullable field (value, personId, createdAt,
                 * updatedAt) contributes 0 when it is null.
                 */
                override fun hashCode(): Int {
                    var result = typename.hashCode()
                    result = 31 * result + id.hashCode()
                    result = 31 * result + name.hashCode()
                    result = 31 * result + value.hashCode()
                    result = 31 * result + personId.hashCode()
                    result = 31 * result + createdAt.hashCode()
                    result = 31 * result + updatedAt.hashCode()
                    return result
                }

                /**
                 * Labelled Preference and using snake_case keys such as person_id, after the
                 * response field names.
                 */
                override fun toString(): String {
                    return "Preference(" +
                        "__typename=$typename, " +
                        "id=$id, " +
                        "name=$name, " +
                        "value=$value, " +
                        "person_id=$personId, " +
                        "created_at=$createdAt, " +
                        "updated_at=$updatedAt)"
                }

                companion object
            }

            /**
             * Wraps the team selection, which carries only the team_preferences list. The whole
             * team object is skipped together with the rest of the preference data.
             */
            class Team2(
                override val teamPreferences: List<TeamPreference2>?,) : Matrix.Grid.Bounds {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true

                    if (other !is Team2) return false

                    if (teamPreferences != other.teamPreferences) return false

                    return true
                }

                /**
                 * With a single field, the hash is just the list's hash, or 0 when teamPreferences
                 * is null.
                 */
                override fun hashCode(): Int {
                    var result = teamPreferences.hashCode()
                    return result
                }

                override fun toString(): String {
                    return "Team(" +
                        "team_preferences=$teamPreferences)"
                }

                /**
                 * A team preference from the TeamPreferenceItem fragment. Unlike Preference2, name
                 * is nullable, and the owner is teamId rather than personId.
                 */
                class TeamPreference2(
                    val typename: String,
                    override val id: Int,
                    override val name: String?,
                    override val value: String?,
                    override val teamId: Int?,
                    override val createdAt: Double?,
                    override val updatedAt: Double?,) : Rating {
                    override fun equals(other: Any?): Boolean {
                        if (this === other) return true

                        if (other !is TeamPreference2) return false

                        if (typename != other.typename) return false
                        if (id != other.id) return false
                        if (name != other.name) return false
                        if (value != other.value) return false
                        if (teamId != other.teamId) return false
                        if (createdAt != other.createdAt) return false
                        if (updatedAt != other.updatedAt) return false

                        return true
                    }

                    override fun hashCode(): Int {
                        var result = typename.hashCode()
                        result = 31 * result + id.hashCode()
                        result = 31 * result + name.hashCode()
                        result = 31 * result + value.hashCode()
                        result = 31 * result + teamId.hashCode()
                        result = 31 * result + createdAt.hashCode()
                        result = 31 * result + updatedAt.hashCode()
                        return result
                    }

                    /**
                     * Labelled Team_preference after the response field name, not after the class
                     * name.
                     */
                    override fun toString(): String {
                        return "Team_preference(" +
                            "__typename=$typename, " +
                            "id=$id, " +
                            "name=$name, " +
                            "value=$value, " +
                            "team_id=$teamId, " +
                            "created_at=$createdAt, " +
                            "updated_at=$updatedAt)"
                    }

                    companion object
                }
            }
            /**
             * A dashboard background from the DashboardBackgroundItem fragment. name is a plain
             * property rather than an interface override and is also readable through getName2().
             * The URLs and timestamps are nullable.
             */
            class DashboardBackground2(
                val typename: String,
                override val id: Int,
                val name: String?,
                override val thumbnailUrl: String?,
                override val mobileUrl: String?,
                override val createdAt: Double?,
                override val updatedAt: Double?,) : Record {
                /**
                 * Returns name unchanged, including null.
                 */
                fun getName2(): String? { return name }

                /**
                 * name takes part in equality even though Record does not declare it, so two
                 * backgrounds that differ only in name compare unequal.
                 */
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true

                    if (other !is DashboardBackground2) return false

                    if (typename != other.typename) return false
                    if (id != other.id) return false
                    if (name != other.name) return false
                    if (thumbnailUrl != other.thumbnailUrl) return false
                    if (mobileUrl != other.mobileUrl) return false
                    if (createdAt != other.createdAt) return false
                    if (updatedAt != other.updatedAt) return false

                    return true
                }

                override fun hashCode(): Int {
                    var result = typename.hashCode()
                    result = 31 * result + id.hashCode()
                    result = 31 * result + name.hashCode()
                    result = 31 * result + thumbnailUrl.hashCode()
                    result = 31 * result + mobileUrl.hashCode()
                    result = 31 * result + createdAt.hashCode()
                    result = 31 * result + updatedAt.hashCode()
                    return result
                }

                /**
                 * Prints thumbnail_url and mobile_url under their response names.
                 */
                override fun toString(): String {
                    return "Dashboard_background(" +
                        "__typename=$typename, " +
                        "id=$id, " +
                        "name=$name, " +
                        "thumbnail_url=$thumbnailUrl, " +
                        "mobile_url=$mobileUrl, " +
                        "created_at=$createdAt, " +
                        "updated_at=$updatedAt)"
                }

                companion object
            }
        }

        /**
         * One page of pins, selected at the root level rather than under session_owner. pinsLimit
         * and pinsCursor drive it, and GraphQL leaves the field out of the reply when
         * shouldSkipLoadingPins is true.
         */
        class PinsPaginated(
            override val nodes: List<PinNode?>?,
            override val pageInfo: PinsPageInfo,) : Schema.Section2 {
            /**
             * Compares the nodes lists element by element, then pageInfo, stopping at the first
             * mismatch.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true

                if (other !is PinsPaginated) return false

                if (nodes != other.nodes) return false
                if (pageInfo != other.pageInfo) return false

                return true
            }

            override fun hashCode(): Int {
                var result = nodes.hashCode()
                result = 31 * result + pageInfo.hashCode()
                return result
            }

            override fun toString(): String {
                return "PinsPaginated(" +
                    "nodes=$nodes, " +
                    "pageInfo=$pageInfo)"
            }

            /**
             * A pin from the Pin fragment. isFocusPin and sequence are nullable, and sequence is a
             * Double, so any ordering by sequence has to handle null values explicitly.
             */
            class PinNode(
                val typename: String,
                override val id: Int,
                val isFocusPin: Boolean?,
                val sequence: Double?,
                override val name: String,
                override val color: String?,
                val personId: Int?,
                val createdAt: Double?,
                val updatedAt: Double?,) : Option, Schema.Section2.Node {
                /**
                 * The four getters below expose the camelCase constructor fields under the
                 * snake_case names that Schema.Section2.Node declares. Without them, the class
                 * would not satisfy that interface.
                 */
                override val updated_at: Double? get() = updatedAt

                override val created_at: Double? get() = createdAt

                override val person_id: Int? get() = personId

                override val is_focus_pin: Boolean? get() = isFocusPin

                /**
                 * Compares all nine fields including sequence, so a pin whose sequence changed
                 * compares unequal even if nothing else did.
                 */
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true

                    if (other !is PinNode) return false

                    if (typename != other.typename) return false
                    if (id != other.id) return false
                    if (isFocusPin != other.isFocusPin) return false
                    if (sequence != other.sequence) return false
                    if (name != other.name) return false
                    if (color != other.color) return false
                    if (personId != other.personId) return false
                    if (createdAt != other.createdAt) return false
                    if (updatedAt != other.updatedAt) return false

                    return true
                }

                /**
                 * Hashes the nine fields in the same order as equals. Nulls in the nullable fields
                 * add 0, and Int arithmetic wraps on overflow.
                 */
                override fun hashCode(): Int {
                    var result = typename.hashCode()
                    result = 31 * result + id.hashCode()
                    result = 31 * result + isFocusPin.hashCode()
                    result = 31 * result + sequence.hashCode()
                    result = 31 * result + name.hashCode()
                    result = 31 * result + color.hashCode()
                    result = 31 * result + personId.hashCode()
                    result = 31 * result + createdAt.hashCode()
                    result = 31 * result + updatedAt.hashCode()
                    return result
                }

                override fun toString(): String {
                    return "Node(" +
                        "__typename=$typename, " +
                        "id=$id, " +
                        "is_focus_pin=$isFocusPin, " +
                        "sequence=$sequence, " +
                        "name=$name, " +
                        "color=$color, " +
                        "person_id=$personId, " +
                        "created_at=$createdAt, " +
                        "updated_at=$updatedAt)"
                }

                companion object
            }
            /**
             * Page info for pins; its endCursor goes back through pinsCursor. Like the other two
             * page-info classes it implements Label3, so one routine typed against Label3 can read
             * the paging state of all three lists.
             */
            class PinsPageInfo(
                val typename: String,
                override val hasNextPage: Boolean,
                override val endCursor: String?,) : Label3, Schema.Section2.PageInfo {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true

                    if (other !is PinsPageInfo) return false

                    if (typename != other.typename) return false
                    if (hasNextPage != other.hasNextPage) return false
                    if (endCursor != other.endCursor) return false

                    return true
                }

                override fun hashCode(): Int {
                    var result = typename.hashCode()
                    result = 31 * result + hasNextPage.hashCode()
                    result = 31 * result + endCursor.hashCode()
                    return result
                }

                override fun toString(): String {
                    return "PageInfo(" +
                        "__typename=$typename, " +
                        "hasNextPage=$hasNextPage, " +
                        "endCursor=$endCursor)"
                }

                companion object
            }
        }

        /**
         * Root equality: typename first, then the session-owner tree, then the pins page. Each
         * nested class supplies its own field-by-field equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Data) return false

            if (typename != other.typename) return false
            if (sessionOwner != other.sessionOwner) return false
            if (pinsPaginated != other.pinsPaginated) return false

            return true
        }

        /**
         * For example, when pinsPaginated is null it adds 0, so the result is 31 * (31 *
         * typename.hashCode() + sessionOwner.hashCode()).
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + sessionOwner.hashCode()
            result = 31 * result + pinsPaginated.hashCode()
            return result
        }

        /**
         * Nested objects print through their own toString, so the output shows the whole response
         * tree.
         */
        override fun toString(): String {
            return "Data(" +
                "__typename=$typename, " +
                "session_owner=$sessionOwner, " +
                "pinsPaginated=$pinsPaginated)"
        }

        // Views of the response data as each of its query fragments
        companion object {
            /**
             * Each helper below returns this when Data implements the fragment interface and null
             * otherwise. Data is a final class that declares all four interfaces, so each of them
             * returns this.
             */
            fun Data.asCatalog(): Catalog? = if (this is Catalog) this else null
            fun Data.asChapter(): Chapter? = if (this is Chapter) this else null
            fun Data.asMatrix(): Matrix? = if (this is Matrix) this else null
            fun Data.asSchema(): Schema? = if (this is Schema) this else null
        }
    }

    companion object {
        /**
         * Builds the full operation text: the query with its ten variable declarations, followed
         * by every fragment it spreads or nests. Each \$ escape keeps a literal dollar sign in the
         * Kotlin string, so GraphQL sees variable references rather than Kotlin string templates.
         */
        fun getMinimum(): String {
            // The four skip flags are declared with a default of false, which GraphQL applies when
            // a variable is omitted from the request. For example, with only
            // shouldSkipLoadingTeams = true, sharedTeamsPaginated gets @skip(if: true) and is left
            // out, while groups, preference data and pins still load. The three connections take
            // first and after from the limit and cursor pairs and share the Pager fragment for
            // pageInfo.
            return "query GetDashboardItemsQuery(\$teamsLimit: Int, \$groupsLimit: Int, " +
                "\$pinsLimit: Int, \$teamsCursor: String, \$groupsCursor: String, " +
                "\$pinsCursor: String, \$shouldSkipLoadingTeams: Boolean = false " +
                ", \$shouldSkipLoadingGroups: Boolean = false " +
                ", \$shouldSkipLoadingPreferenceData: Boolean = false " +
                ", \$shouldSkipLoadingPins: Boolean = false ) { __typename " +
                "...TeamsQueryFragment " +
                "...GroupsQueryFragment " +
                "...PreferencesQueryFragment " +
                "...PinsQueryFragment }  fragment TeamItem on Team { id name active_person_ids }  " +
                "fragment Pager on PageInfo { hasNextPage endCursor }  " +
                "fragment TeamsQueryFragment on MeisterTaskQuery { " +
                    "session_owner { " +
                        "sharedTeamsPaginated(first: \$teamsLimit, after: \$teamsCursor) " +
                        "@skip(if: \$shouldSkipLoadingTeams) { " +
                        "nodes { __typename ...TeamItem } " +
                        "pageInfo { __typename ...Pager } } } }  " +
                "fragment GroupItem on Group { id name team_id active_person_ids }  " +
                "fragment GroupsQueryFragment on MeisterTaskQuery { " +
                    "session_owner { " +
                        "sharedGroupsPaginated(first: \$groupsLimit, after: \$groupsCursor) " +
                        "@skip(if: \$shouldSkipLoadingGroups) { " +
                        "nodes { __typename ...GroupItem } " +
                        "pageInfo { __typename ...Pager } } } }  " +
                "fragment PreferenceItem on Preference { " +
                    "id " +
                    "name " +
                    "value " +
                    "person_id " +
                    "created_at " +
                    "updated_at }  " +
                "fragment TeamPreferenceItem on TeamPreference { " +
                    "id " +
                    "name " +
                    "value " +
                    "team_id " +
                    "created_at " +
                    "updated_at }  " +
                "fragment DashboardBackgroundItem on DashboardBackground { " +
                    "id " +
                    "name " +
                    "thumbnail_url " +
                    "mobile_url " +
                    "created_at " +
                    "updated_at }  " +
                "fragment PreferencesQueryFragment on MeisterTaskQuery { " +
                    "session_owner { " +
                        "preferences @skip(if: \$shouldSkipLoadingPreferenceData) { " +
                            "__typename " +
                            "...PreferenceItem } " +
                        "team " +
                            "@skip(if: \$shouldSkipLoadingPreferenceData) { " +
                            "team_preferences { " +
                                "__typename " +
                                "...TeamPreferenceItem } } " +
                        "dashboard_backgrounds " +
                            "@skip(if: \$shouldSkipLoadingPreferenceData) { " +
                            "__typename " +
                            "...DashboardBackgroundItem } " +
                        "recentProjectIds " +
                            "@skip(if: \$shouldSkipLoadingPreferenceData) " +
                        "recentTaskIds @skip(if: \$shouldSkipLoadingPreferenceData) } }  " +
                "fragment Pin on Pin { " +
                    "id " +
                    "is_focus_pin " +
                    "sequence " +
                    "name " +
                    "color " +
                    "person_id " +
                    "created_at " +
                    "updated_at }  " +
                "fragment PinsQueryFragment on MeisterTaskQuery { " +
                    "pinsPaginated(first: \$pinsLimit, after: \$pinsCursor) @skip(if: \$shouldSkipLoadingPins) { " +
                        "nodes { " +
                            "__typename ...Pin } " +
                        "pageInfo { __typename ...Pager } } }"
        }
    }
}
