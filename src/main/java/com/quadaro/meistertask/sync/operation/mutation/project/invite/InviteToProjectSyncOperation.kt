/*
 * Sends a batch of project invitations to the server in one GraphQL mutation, then stores the
 * returned invites, rights and persons in the local model store. execute turns each ProjectInvite
 * into a create input and runs the mutation. It fails at once on GraphQL errors or a missing
 * payload. If any returned error matches the error fragment, it shows a toast on the main thread.
 * It fails again only when neither invites nor rights came back. The key ties the operation to an
 * OperationBuilder made from the same invitation list.
 */
package com.quadaro.meistertask.sync.operation.mutation.project.invite

import android.content.Context
import android.widget.Toast
import com.apollographql.apollo.ApolloClient
import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.operation.SyncOperation
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.sync.util.extensions.executeOperation
import com.quadaro.shared.R
import com.quadaro.shared.model.ProjectInvite
import com.quadaro.shared.model.ProjectRight
import com.quadaro.shared.util.extensions.FastImportManagerKt
import app.graphql.schema.ProjectInvitationCreateInput
import app.tasks.fragment.Positioned
import app.tasks.fragment.Sticker
import invites.toProjectInvite
import java.io.SyncFailedException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import app.tasks.InviteToProjectMutation
import app.tasks.InviteToProjectMutation.Data.InviteToProject.Error.Companion.asErrorFragment
import app.tasks.InviteToProjectMutation.Data.InviteToProject.ProjectInvite2.Companion.asProjectInviteFragment
import app.tasks.InviteToProjectMutation.Data.InviteToProject.ProjectRight2.Companion.asProjectRightFragment
import mapper.toPerson
import app.sync.mapper.toProjectRight

class InviteToProjectSyncOperation(
    private val invitations: List<ProjectInvite>,
    private val context: Context,
    private val apolloClient: ApolloClient
) : SyncOperation {

    /**
     * Lets callers build an operation from the invitations alone, while the implementation
     * supplies the context and client.
     */
    interface Factory {
        fun create(invitations: List<ProjectInvite>): InviteToProjectSyncOperation
    }

    override suspend fun execute(): SyncOperationResult {
        // Makes one input per invitation in list order, with projectId and roleId converted to Int
        // for the input type.
        val inviteProjectInput = invitations.map { invitation ->
            ProjectInvitationCreateInput(
                email = invitation.email,
                projectId = invitation.projectId.toInt(),
                roleId = invitation.roleId.toInt()
            )
        }

        val result = apolloClient.mutation(
            InviteToProjectMutation(
                invitations = inviteProjectInput
            )
        ).executeOperation()

        val errors = result.data?.inviteToProject?.errors
        val inviteToProject = result.data?.inviteToProject

        // Top-level GraphQL errors or a null inviteToProject payload end the operation before
        // anything is imported. The message is the error list, or "Data was null!" when that list
        // is null.
        if (result.hasErrors() || inviteToProject == null) {
            return SyncOperationResult.Failed(result.errors?.toString() ?: "Data was null!")
        }

        // The fragment casts drop any entry that does not match its fragment type, and a null list
        // from the server stays null here.
        val newProjectInvites = inviteToProject.projectInvites?.mapNotNull { it.asProjectInviteFragment() }
        val newProjectRights = inviteToProject.projectRights?.mapNotNull { it.asProjectRightFragment() }
        // Persons come only from returned rights; rights without a person are skipped, and a null
        // rights list gives no persons.
        val newPersons = newProjectRights
            ?.mapNotNull { it.person?.toPerson() }
            ?: emptyList()

        // Per-invitation errors only show a toast and do not stop execution, so the invitations
        // that succeeded are still imported below.
        if (!errors.isNullOrEmpty()) {
            val projectAccessErrors = errors.mapNotNull { it.asErrorFragment() }
            if (projectAccessErrors.isNotEmpty()) {
                // The toast is created and shown on the main dispatcher because this suspend
                // function may run elsewhere.
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, R.string.invite_to_project_error, Toast.LENGTH_LONG).show()
                }
            }
        }

        // Fails only when both lists are null or empty; for example, three invitations where just
        // one comes back as a right still count as success.
        if (newProjectInvites.isNullOrEmpty() && newProjectRights.isNullOrEmpty()) {
            Logger.error("All invitations failed! $invitations")
            ErrorReporter.report(SyncFailedException(errors.toString()))
            return SyncOperationResult.Failed(errors.toString())
        }

        // Persons, invites and rights are joined into one list and imported in a single call.
        FastImportManagerKt.importModels(
            newPersons +
                (newProjectInvites?.toProjectInvites() ?: emptyList()) +
                (newProjectRights?.toProjectRights() ?: emptyList()),
            true,
            false
        )

        return SyncOperationResult.Success()
    }

    /**
     * Built from the same invitation list that execute sends.
     */
    override val key: OperationBuilder<*>
        get() = OperationBuilder.InviteToProjectBuilder(invitations)

    override fun toString(): String = "[InviteToProjectSyncOperation | $invitations]"
}

/**
 * Map the remote invitations into local domain models
 */
private fun List<Sticker>?.toProjectInvites(): List<ProjectInvite> = this?.map {
    it.toProjectInvite()
} ?: emptyList()

/**
 * Like toProjectInvites, a null list maps to an empty list.
 */
private fun List<Positioned>?.toProjectRights(): List<ProjectRight> = this?.map {
    it.toProjectRight()
} ?: emptyList()
