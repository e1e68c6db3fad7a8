package com.quadaro.shared.permissions

import com.quadaro.shared.model.Role

internal class TaskPermission {
    internal class Action {
        data object ARCHIVE : PermissionRule({data: PermissionData -> data.isProjectActive && ! data.hasTaskFlag16 && (data.role == Role.Type.ADMIN || data.role == Role.Type.MEMBER)})

        data object ASSIGN : PermissionRule(
            {data: PermissionData -> ((data.isProjectActive && data.hasTaskFlag1) || data.isProjectActiveTaskRestricted) && (data.role == Role.Type.ADMIN || data.role == Role.Type.MEMBER || data.role == Role.Type.GUEST) }
        )

        data object ASSIGN_TO : PermissionRule({data: PermissionData -> (data.role == Role.Type.ADMIN || data.role == Role.Type.MEMBER || data.role == Role.Type.GUEST) })

        data object COMPLETE : PermissionRule({data: PermissionData -> data.isProjectActive && data.hasTaskFlag1 && (data.role == Role.Type.ADMIN || data.role == Role.Type.MEMBER || data.role == Role.Type.GUEST) })

        data object DUPLICATE : PermissionRule({data: PermissionData -> data.isProjectActive && ! data.hasTaskFlag8 && (data.role == Role.Type.ADMIN || data.role == Role.Type.MEMBER) })

        data object EDIT_DESC : PermissionRule({data: PermissionData -> ((data.isProjectActive && data.isTaskActive) || data.isProjectActiveTaskRestricted) && (data.role == Role.Type.ADMIN || data.role == Role.Type.MEMBER || data.role == Role.Type.GUEST)})

        /**
         * By precedence this matches EDIT_DESC: (project active and task active) or
         * isProjectActiveTaskRestricted.
         */
        data object EDIT_TITLE: PermissionRule({data: PermissionData -> (data.isProjectActive && data.isTaskActive || data.isProjectActiveTaskRestricted) && (data.role == Role.Type.ADMIN || data.role == Role.Type.MEMBER || data.role == Role.Type.GUEST)})

        data object MOVE : PermissionRule({data: PermissionData -> ( ! data.hasTaskFlag8 || data.isProjectActiveTaskRestricted) && (data.role == Role.Type.ADMIN || data.role == Role.Type.MEMBER)  })

        /**
         * Role is not checked, so any role passes when both project and task are active.
         */
        data object PIN : PermissionRule({data: PermissionData -> data.isProjectActive && data.isTaskActive })

        /**
         * Since && binds tighter than ||, this reads as (active and not hasTaskFlag1) or (archived
         * and hasTaskFlag8). A GUEST passes only while the project is active, so a guest can never
         * restore in an archived project.
         */
        data object RESTORE : PermissionRule(
            {data: PermissionData ->
                (
                    data.isProjectActive && ! data.hasTaskFlag1 ||
                        data.isProjectArchived && (data.hasTaskFlag8)
                    ) && (
                        (data.role == Role.Type.ADMIN || data.role == Role.Type.MEMBER) ||
                            data.role == Role.Type.GUEST && data.isProjectActive)
            }
        )

        data object TRASH : PermissionRule({data: PermissionData -> data.isProjectActive && ! data.hasTaskFlag8 && (data.role == Role.Type.ADMIN || data.role == Role.Type.MEMBER) })
    }

    internal class Attachment {
        /**
         * Only COMMENTER also needs isTaskActive; the other three roles may add attachments
         * whatever the task state.
         */
        data object ADD : PermissionRule({data: PermissionData -> data.isProjectActive && (data.role == Role.Type.ADMIN || data.role == Role.Type.MEMBER || data.role == Role.Type.GUEST || data.role == Role.Type.COMMENTER && data.isTaskActive )  })
    }
}
