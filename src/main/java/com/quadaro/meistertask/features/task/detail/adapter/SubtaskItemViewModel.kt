package com.quadaro.meistertask.features.task.detail.adapter

import androidx.databinding.BaseObservable
import com.quadaro.meistertask.view.subtask.SubtaskParentInfo
import com.quadaro.shared.permissions.PermissionData
import com.quadaro.shared.permissions.TaskPermission
import com.quadaro.shared.util.MeistertaskUserManager

class SubtaskItemViewModel(
    private val subtaskParentInfo: SubtaskParentInfo,
    private val permissionData: PermissionData
) : BaseObservable() {
    fun getParentTitle(): String = subtaskParentInfo.parentTaskTitle

    /**
     * Re-evaluated on every read against the stored licence, so it reflects whoever is logged in
     * when the binding reads it.
     */
    val isDetachable get() = TaskPermission.Subtask.DETACH(MeistertaskUserManager.getInstance()?.isBusiness() == true).isAllowed(permissionData)
}
