/*
 * Holds the three values needed to create a project invitation, all required.
 */
package app.graphql.schema

data class ProjectInvitationCreateInput(
    val email: String,
    val projectId: Int,
    val roleId: Int
)
