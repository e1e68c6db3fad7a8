package app.tasks.fragment

interface Index {
    val entries: Listing

    interface Listing {
        val tags: List<Tag>

        /**
         * Each tag exposes the Badge fields, and the tag list itself is non-null.
         */
        interface Tag : Badge
    }
}
