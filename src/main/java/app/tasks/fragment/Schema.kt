package app.tasks.fragment

interface Schema {
    val section: Section2

    interface Section2 {
        val minimum: List<Choice>
        val maximum: Limit

        interface Choice : Option

        interface Limit : Label3 {
            /**
             * These overrides keep the Label3 types unchanged, so any Limit can be used as a
             * Label3.
             */
            override val minimum: String
            override val maximum: Boolean
        }
    }
}
