package app.tasks.fragment

interface Catalog {
    val session_owner: Section2

    interface Section2 {
        val sharedTeamsPaginated: Layout2?

        interface Layout2 {
            val nodes: List<Block?>?
            val pageInfo: Header

            /**
             * Nodes carry the Scores fields and the page info the Label3 fields.
             */
            interface Block : Scores
            interface Header : Label3
        }
    }
}
