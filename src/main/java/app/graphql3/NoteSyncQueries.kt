/*
 * Describes a mutation that sends a sync request from an input variable and reads back only an
 * error string.
 */
package app.graphql3

import app.graphql.builders.ArgumentBuilder
import app.graphql.builders.Builder
import app.graphql.builders.VariableRef
import app.network.graphql.RootMutationTypeDefinition
import app.network.graphql.StringScalar
import app.network.graphql.YjsNoteSyncResponseType

/**
 * `yjsNoteSync(... $input) { error }`
 */
object NoteSyncQueries {

    /**
     * Error is typed as a plain StringScalar without nonNull, so a response may carry null there.
     */
    private val errorFields = listOf(
        Builder("error", StringScalar.type).build(),
    )

    /**
     * The only argument is RootMutationTypeDefinition.request, bound to "input". There is no
     * inline fragment or __typename here.
     */
    val query = listOf(
        Builder(
            name = "yjsNoteSync",
            type = YjsNoteSyncResponseType.type,
        )
            .arguments(
                listOf(
                    ArgumentBuilder(RootMutationTypeDefinition.request)
                        .value(VariableRef("input"))
                        .build(),
                ),
            )
            .selections(errorFields)
            .build(),
    )
}
