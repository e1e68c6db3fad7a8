package app.tasks.fragment

interface Chapter {
    val section2: Section2

    interface Section2 {
        val body: Body

        interface Body {
            val paragraphs: List<Paragraph>
            val footnote: Footnote

            /**
             * Each paragraph is a Group2 and the footnote a Label3. The body is always present.
             */
            interface Paragraph : Group2
            interface Footnote : Label3
        }
    }
}
