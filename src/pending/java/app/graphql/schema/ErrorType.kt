package app.graphql.schema

import q1.V_2

class ErrorType {
    companion object {
        /**
         * Built with no .b(...) list, so it adds no shared entries.
         */
        val error: V_2 =
            V_2.a_2("Error")
                .a()
    }
}
