/*
 * Wraps a nullable paginated pin list: Option nodes plus Label3 page info.
 */
package app.tasks.fragment

interface Schema {
    val pinsPaginated: Section2?

    interface Section2 {
        val nodes: List<Node?>?
        val pageInfo: PageInfo

        interface Node : Option

        interface PageInfo : Label3
    }
}
