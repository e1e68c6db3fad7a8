/*
 * Nests a paginated groups result under session_owner. Nodes are Group2 entries and pageInfo
 * carries the Label3 paging fields. The result, the node list and each entry may be null.
 */
package app.tasks.fragment

interface Chapter {
    val session_owner: Session_owner

    interface Session_owner {
        val sharedGroupsPaginated: SharedGroupsPaginated?

        interface SharedGroupsPaginated {
            val nodes: List<Node?>?
            val pageInfo: PageInfo

            interface Node : Group2
            interface PageInfo : Label3
        }
    }
}
