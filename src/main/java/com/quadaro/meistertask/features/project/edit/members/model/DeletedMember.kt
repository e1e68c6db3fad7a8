package com.quadaro.meistertask.features.project.edit.members.model

import android.os.Bundle
import com.quadaro.meistertask.features.project.edit.addmember.model.ProjectMemberType

/**
 * A member (person or group) leaving a project or losing a role, whose tasks go to another
 * member. Travels in the extras of the assignee screen's intent and of its result, which adds the
 * chosen assignee.
 */
data class DeletedMember(
    val type: ProjectMemberType,
    val personId: Long,
    val projectRemoteId: Long,
    val roleId: Long? = null,
    private val assigneeId: Long = -1L,
) {
    fun deletedPersonId(): Long = personId

    fun projectId(): Long = projectRemoteId

    fun selectedUserId(): Long = assigneeId

    fun toBundle(): Bundle = Bundle().apply {
        putSerializable(EXTRA_MEMBER_TYPE, type)
        putLong(EXTRA_PERSON_ID, personId)
        putLong(EXTRA_PROJECT_ID, projectRemoteId)
        roleId?.let { putLong(EXTRA_ROLE_ID, it) }
        putLong(EXTRA_ASSIGNEE_ID, assigneeId)
    }

    fun toBundleWithAssignee(assigneeId: Long): Bundle = copy(assigneeId = assigneeId).toBundle()

    companion object {
        private const val EXTRA_MEMBER_TYPE = "extraMemberType"
        private const val EXTRA_PERSON_ID = "extraDeletedPersonId"
        private const val EXTRA_PROJECT_ID = "extraProjectId"
        private const val EXTRA_ROLE_ID = "extraRoleId"
        private const val EXTRA_ASSIGNEE_ID = "extraAssigneeId"

        /** Null when the bundle carries no deleted member. */
        fun fromBundle(bundle: Bundle?): DeletedMember? {
            if (bundle == null || !bundle.containsKey(EXTRA_PERSON_ID)) return null
            return DeletedMember(
                type = bundle.getSerializable(EXTRA_MEMBER_TYPE) as? ProjectMemberType ?: ProjectMemberType.Person,
                personId = bundle.getLong(EXTRA_PERSON_ID),
                projectRemoteId = bundle.getLong(EXTRA_PROJECT_ID, -1L),
                roleId = if (bundle.containsKey(EXTRA_ROLE_ID)) bundle.getLong(EXTRA_ROLE_ID) else null,
                assigneeId = bundle.getLong(EXTRA_ASSIGNEE_ID, -1L),
            )
        }
    }
}
