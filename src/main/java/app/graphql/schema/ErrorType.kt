/*
 * Defines the GraphQL Error object type by name only, without interfaces.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


class ErrorType {
    companion object {
        val error: ObjectType =
            ObjectType.Builder("Error")
                .build()
    }
}
