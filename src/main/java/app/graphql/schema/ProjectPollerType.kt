package app.graphql.schema

import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType


class ProjectPollerType {
    companion object {
        /**
         * Built as InterfaceType rather than ObjectType, with only a name.
         */
        val projectPoller: InterfaceType = InterfaceType.Builder("ProjectPoller")
            .build()
    }
}
