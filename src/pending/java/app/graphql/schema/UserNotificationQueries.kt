package app.graphql.schema

import q1.O_2

public class UserNotificationQueries {
    public companion object {
        /**
         * Built once when the companion is first accessed, then shared by every reader.
         */
        public val type: O_2 = O_2.a_2("UserNotificationQueries").a()
    }
}
