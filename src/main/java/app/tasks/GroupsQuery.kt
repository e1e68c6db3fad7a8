/*
 * Defines a GraphQL query that fetches one page of the session owner's shared groups, with a page
 * size, a cursor and a flag that skips the groups field. The query object carries the three
 * variables, writes them through GroupsQueryVariablesAdapter, and reads the response into the
 * nested Data classes through SessionOwnerAdapter3. Data holds a Session_owner, which holds an
 * optional SharedGroupsPaginated made of nodes and a PageInfo. To page through groups, a caller
 * builds a new query whose groupsCursor is the endCursor from the previous PageInfo, and repeats
 * while hasNextPage is true.
 */
package app.tasks

import app.graphql.queries.MeisterTaskHeaderQuery
import app.graphql.schema.MeisterTaskQueries as MeisterTaskQuery
import app.tasks.adapter.SessionOwnerAdapter3
import app.tasks.adapter.GroupsQueryVariablesAdapter
import app.tasks.fragment.Group2 as GroupItem
import app.tasks.fragment.Chapter as GroupsQueryFragment
import app.tasks.fragment.Label3 as Pager
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj

/**
 * Every variable defaults to Optional.Absent, which is meant to leave it unset in the request; for
 * shouldSkipLoadingGroups the document's own default of false then applies, so groups load unless
 * the flag is given as true.
 */
class GroupsQuery(
    val groupsLimit: Optional<Int?> = Optional.Absent,
    val groupsCursor: Optional<String?> = Optional.Absent,
    val shouldSkipLoadingGroups: Optional<Boolean?> = Optional.Absent
) :
    Query<GroupsQuery.Data> {
    /**
     * Opaque fixed operation identifier, returned as is and never built from the variables.
     */
    override fun id(): String = "19e695b460bce547d94bf0640ce50a66f007d3bffa13240025cbe7f77bc3f3e0"

    override fun name(): String = "GroupsQuery"

    override fun document(): String = document

    /**
     * Builds a field named "data" of the root query type, with the selections of
     * MeisterTaskHeaderQuery, so the response tree can be described without parsing the document
     * text.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(
            "data",
            MeisterTaskQuery.type
        )
            .selections(
                selections = MeisterTaskHeaderQuery.selections
            )
            .build()

    /**
     * obj() wraps the object adapter so that it reads and writes Data as a JSON object.
     */
    override fun adapter(): Adapter<Data> = SessionOwnerAdapter3.obj()

    fun ignoreErrors(): Boolean = false

    /**
     * Optional values compare by state as well as content, so a query with Optional.Present(null)
     * for groupsLimit is not equal to one with Optional.Absent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupsQuery) return false
        if (groupsLimit != other.groupsLimit) return false
        if (groupsCursor != other.groupsCursor) return false
        if (shouldSkipLoadingGroups != other.shouldSkipLoadingGroups) return false
        return true
    }

    /**
     * Mixes the three variable hashes with the factor 31, so two queries that are equal by equals
     * also share a hash code.
     */
    override fun hashCode(): Int {
        var result = groupsLimit.hashCode()
        result = 31 * result + groupsCursor.hashCode()
        result = 31 * result + shouldSkipLoadingGroups.hashCode()
        return result
    }
    /**
     * Hands this query to the variables adapter, passing on withDefaultValues unchanged, so the
     * choice about defaulted variables is left to the adapter.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        GroupsQueryVariablesAdapter.writeVariables(
            writer = writer,
            value = this,
            customScalarAdapters = customScalarAdapters,
            withDefaultValues = withDefaultValues
        )
    }

    override fun toString(): String = "GroupsQuery(groupsLimit=$groupsLimit, groupsCursor=$groupsCursor, shouldSkipLoadingGroups=$shouldSkipLoadingGroups)"

    /**
     * The response root, typed as the GroupsQueryFragment interface, so code written against the
     * fragment can take this Data directly.
     */
    class Data(
        val __typename: String,
        override val session_owner: Session_owner
    ) : GroupsQueryFragment, Query.Data
    {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (__typename != other.__typename) return false
            if (session_owner != other.session_owner) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + session_owner.hashCode()
            return result
        }

        override fun toString(): String = "Data(__typename=$__typename, session_owner=$session_owner)"

        companion object

        // sharedGroupsPaginated is nullable because the field carries @skip; when
        // shouldSkipLoadingGroups is true the server leaves it out and it comes back null.
        class Session_owner(
            override val sharedGroupsPaginated: SharedGroupsPaginated?
        ) : GroupsQueryFragment.Session_owner {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Session_owner) return false
                if (sharedGroupsPaginated != other.sharedGroupsPaginated) return false
                return true
            }

            override fun hashCode(): Int = sharedGroupsPaginated.hashCode()

            override fun toString(): String = "Session_owner(sharedGroupsPaginated=$sharedGroupsPaginated)"

            /**
             * Both the node list and its entries may be null, while pageInfo is always present.
             * Hash of a null nodes list counts as 0, since Kotlin's hashCode on a null receiver
             * returns 0.
             */
            class SharedGroupsPaginated(
                override val nodes: List<Node?>?,
                override val pageInfo: PageInfo
            ) : GroupsQueryFragment.Session_owner.SharedGroupsPaginated {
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

                override fun toString(): String = "SharedGroupsPaginated(nodes=$nodes, pageInfo=$pageInfo)"

                /**
                 * Implements both GroupItem and the fragment's Node type, so a node can go to code
                 * that expects either. active_person_ids is the only nullable field here.
                 */
                class Node(
                    val __typename: String,
                    override val id: Int,
                    override val name: String,
                    override val team_id: Int,
                    override val active_person_ids: List<Int>?
                ) : GroupItem, GroupsQueryFragment.Session_owner.SharedGroupsPaginated.Node {
                    override fun equals(other: Any?): Boolean {
                        if (this === other) return true
                        if (other !is Node) return false
                        if (__typename != other.__typename) return false
                        if (id != other.id) return false
                        if (name != other.name) return false
                        if (team_id != other.team_id) return false
                        if (active_person_ids != other.active_person_ids) return false
                        return true
                    }

                    /**
                     * Each field is mixed in order with 31; for a null active_person_ids the last
                     * step adds 0.
                     */
                    override fun hashCode(): Int {
                        var result = __typename.hashCode()
                        result = 31 * result + id.hashCode()
                        result = 31 * result + name.hashCode()
                        result = 31 * result + team_id.hashCode()
                        result = 31 * result + active_person_ids.hashCode()
                        return result
                    }

                    override fun toString(): String = "Node(__typename=$__typename, id=$id, name=$name, team_id=$team_id, active_person_ids=$active_person_ids)"

                    companion object
                }

                /**
                 * endCursor is null when the server gives no cursor; pass it as groupsCursor only
                 * when hasNextPage is true.
                 */
                class PageInfo(
                    val __typename: String,
                    override val hasNextPage: Boolean,
                    override val endCursor: String?
                ) : Pager, GroupsQueryFragment.Session_owner.SharedGroupsPaginated.PageInfo {
                    override fun equals(other: Any?): Boolean {
                        if (this === other) return true
                        if (other !is PageInfo) return false
                        if (__typename != other.__typename) return false
                        if (hasNextPage != other.hasNextPage) return false
                        if (endCursor != other.endCursor) return false
                        return true
                    }

                    override fun hashCode(): Int {
                        var result = __typename.hashCode()
                        result = 31 * result + hasNextPage.hashCode()
                        result = 31 * result + endCursor.hashCode()
                        return result
                    }

                    override fun toString(): String = "PageInfo(__typename=$__typename, hasNextPage=$hasNextPage, endCursor=$endCursor)"

                    companion object
                }
            }
        }
    }

    companion object {
        /**
         * The getter rebuilds the string on each call; each ${'$'} yields a literal dollar sign,
         * so the text holds $groupsLimit and the other variables as GraphQL variable references.
         */
        val document: String
            get() = "query GroupsQuery(${'$'}groupsLimit: Int, ${'$'}groupsCursor: String, ${'$'}shouldSkipLoadingGroups: Boolean = false ) { __typename ...GroupsQueryFragment }  fragment GroupItem on Group { id name team_id active_person_ids }  fragment Pager on PageInfo { hasNextPage endCursor }  fragment GroupsQueryFragment on MeisterTaskQuery { session_owner { sharedGroupsPaginated(first: ${'$'}groupsLimit, after: ${'$'}groupsCursor) @skip(if: ${'$'}shouldSkipLoadingGroups) { nodes { __typename ...GroupItem } pageInfo { __typename ...Pager } } } }"
    }
}
