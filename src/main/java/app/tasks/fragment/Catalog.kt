package app.tasks.fragment

interface Catalog {
    val section2: Section2

    interface Section2 {
        val layout: Layout2

        interface Layout2 {
            val blocks: List<Block>
            val header: Header

            /**
             * Blocks carry the Scores fields and the header the Label3 fields, and both are
             * non-null.
             */
            interface Block : Scores
            interface Header : Label3
        }
    }
}
