package com.quadaro.meistertask.features.task.detail.adapter

import androidx.databinding.BaseObservable
import com.quadaro.meistertask.view.subtask.SubtaskParentInfo
import com.quadaro.shared.permissions.PermissionData
import com.quadaro.shared.permissions.TaskPermission
import com.quadaro.shared.util.MeistertaskLoginManager

class SubtaskItemViewModel(
    private val subtaskParentInfo: SubtaskParentInfo,
    private val permissionData: PermissionData
) : BaseObservable() {
    fun getParentTitle(): String = subtaskParentInfo.getParentTaskTitle()

    /**
     * Re-evaluated on every read against the current user, so it reflects whoever is logged in
     * when the binding reads it.
     */
    val isDetachable get() = TaskPermission.Subtask.DETACH(MeistertaskLoginManager.getCurrentUser()).isAllowed(permissionData)
}
