package app.tasks.fragment

interface Index {
    val personalChecklistItemsPaginated: Listing?

    interface Listing {
        val nodes: List<Node?>?

        /**
         * Each node exposes the Badge fields; the node list may be null.
         */
        interface Node : Badge
    }
}
