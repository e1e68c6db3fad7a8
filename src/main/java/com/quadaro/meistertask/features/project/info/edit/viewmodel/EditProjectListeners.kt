/*
 * Small adapter objects that each hold an EditProjectViewModel and pass a DBFlow single-query
 * result, a dialog button click or a Kotlin function call on to one view model method. The
 * member-specific ones also keep the Person they were built for, so a dialog or query answered
 * later still names that member. None keeps state beyond these references, and each callback
 * returns what the view model method returns.
 */
package com.quadaro.meistertask.features.project.info.edit.viewmodel

import android.content.DialogInterface
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Task
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction

/** The answers EditProjectViewModel's dialogs, queries and saves hand back to it. */
class TaskQueryListener(private val viewModel: EditProjectViewModel, private val person: Person) :
    QueryTransaction.QueryResultSingleCallback<Task> {
    /**
     * The task may be null; it goes on unchanged, together with the transaction and the person
     * bound at construction.
     */
    override fun onSingleQueryResult(transaction: QueryTransaction<*>, task: Task?) =
        viewModel.onAssigneeResult(person, transaction, task)
}

class ArchiveConfirmListener(private val viewModel: EditProjectViewModel) : DialogInterface.OnClickListener {
    /**
     * The dialog and the pressed button's which value are handed on, so the view model decides
     * which button confirms.
     */
    override fun onClick(dialog: DialogInterface, which: Int) = viewModel.onArchiveConfirmed(dialog, which)
}

class DeleteConfirmListener(private val viewModel: EditProjectViewModel) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = viewModel.onTrashConfirmed(dialog, which)
}

class RemoveMemberListener(private val viewModel: EditProjectViewModel, private val person: Person) :
    DialogInterface.OnClickListener {
    /**
     * The person comes from construction, not from the dialog, so the removal targets the member
     * the dialog was opened for.
     */
    override fun onClick(dialog: DialogInterface, which: Int) = viewModel.onRemoveMemberConfirmed(person, dialog, which)
}

class RoleSelectedListener(private val viewModel: EditProjectViewModel, private val person: Person) : (Role) -> Unit {
    override fun invoke(role: Role) {
        // Called with the role picked for the member bound at construction.
        viewModel.updateMemberRole(person, role)
    }
}

/** A changed role is stored: the member rows show it. */
class MemberRoleSaveCallback(private val viewModel: EditProjectViewModel) : () -> Unit {
    override fun invoke() = viewModel.refreshMembers()
}

/** A member is removed; true when the project was dropped with it. */
class AssigneeSelectedListener(private val viewModel: EditProjectViewModel) : (Boolean) -> Unit {
    override fun invoke(projectDeleted: Boolean) {
        viewModel.onDeleteCompleted(projectDeleted)
    }
}
