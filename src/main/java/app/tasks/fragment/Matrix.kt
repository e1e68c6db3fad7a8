package app.tasks.fragment

interface Matrix {
    val section2: Grid

    interface Grid {
        val ids: List<Int>
        val weights: List<Int>
        /**
         * tags, notes and the bounds limits hold elements of type Any, so using them needs a type
         * check or cast.
         */
        val tags: List<Any>
        val notes: List<Any>
        val bounds: Bounds

        interface Bounds {
            val limits: List<Any>
        }
    }
}
