package com.quadaro.shared.permissions

import com.quadaro.shared.model.Role

/**
 * Sealed class to describe permissions for Tasks:
 *
 * Task/
 *  |-Mentions/
 *  |  |-Checklist
 *  |
 *  |--Features/
 *     |-Schedule
 *     |-Time Tracking
 *     |-Watchers
 */
sealed class TaskPermission {
    sealed class Mentions {
        sealed class Checklist {
            /**
             * Every checklist mention rule denies when the project is inactive, and any role not
             * listed falls to false.
             */
            data object ALL : PermissionRule({ data ->
                data.isProjectActive &&
                    when (data.role) {
                        Role.Type.ADMIN, Role.Type.MEMBER, Role.Type.COMMENTER -> true
                        else -> false
                    }
            })

            /**
             * GUEST may mention attachments here but COMMENTER may not, the reverse of ALL and
             * PROJECT_MEMBERS.
             */
            data object ATTACHMENT : PermissionRule({ data ->
                data.isProjectActive &&
                    when (data.role) {
                        Role.Type.ADMIN, Role.Type.MEMBER, Role.Type.GUEST -> true
                        else -> false
                    }
            })

            data object GROUP : PermissionRule({ data ->
                data.isProjectActive &&
                    when (data.role) {
                        Role.Type.ADMIN, Role.Type.MEMBER -> true
                        else -> false
                    }
            })

            data object HERE : PermissionRule({ data ->
                data.isProjectActive &&
                    when (data.role) {
                        Role.Type.ADMIN, Role.Type.MEMBER, Role.Type.GUEST, Role.Type.COMMENTER -> true
                        else -> false
                    }
            })

            data object PROJECT_MEMBERS : PermissionRule({ data ->
                data.isProjectActive &&
                    when (data.role) {
                        Role.Type.ADMIN, Role.Type.MEMBER, Role.Type.COMMENTER -> true
                        else -> false
                    }
            })
        }
    }

    sealed class Features {
        /**
         * Kotlin binds && before ||, so this grants either when the project is active and
         * isTaskFlag1 is set, or when isTaskFlag32 is set without isTaskFlag64, even if the
         * project is inactive.
         */
        data object SCHEDULE : PermissionRule({ data ->
            (data.isProjectActive && data.isTaskFlag1 || data.isTaskFlag32 && !data.isTaskFlag64) &&
                when (data.role) {
                    Role.Type.ADMIN, Role.Type.MEMBER, Role.Type.GUEST -> true
                    else -> false
                }
        })

        sealed class TimeTracking {
            data object MODIFY : PermissionRule({ data ->
                data.isProjectActive && data.isTaskFlag1 &&
                    when (data.role) {
                        Role.Type.ADMIN, Role.Type.MEMBER, Role.Type.GUEST -> true
                        else -> false
                    }
            })

            // Unlike MODIFY, viewing checks neither project state nor any task flag, only the
            // role.
            data object VIEW : PermissionRule({ data ->
                when (data.role) {
                    Role.Type.ADMIN, Role.Type.MEMBER, Role.Type.GUEST -> true
                    else -> false
                }
            })
        }

        sealed class Watchers {
            /**
             * Grouped as (active && isTaskFlag16) || isTaskFlag32, so isTaskFlag32 alone lifts the
             * active-project requirement.
             */
            data object MODIFY_OTHERS : PermissionRule({ data ->
                (data.isProjectActive && data.isTaskFlag16 || data.isTaskFlag32) &&
                        when (data.role) {
                            Role.Type.ADMIN, Role.Type.MEMBER -> true
                            else -> false
                        }
            })

            data object MODIFY_SELF : PermissionRule({ data ->
                (data.isProjectActive && data.isTaskFlag16 || data.isTaskFlag32) &&
                        when (data.role) {
                            Role.Type.ADMIN, Role.Type.MEMBER, Role.Type.GUEST -> true
                            else -> false
                        }
            })

            /**
             * Viewing watchers depends on role alone, so it still holds for inactive projects.
             */
            data object VIEW : PermissionRule({ data ->
                when (data.role) {
                    Role.Type.ADMIN, Role.Type.MEMBER, Role.Type.GUEST -> true
                    else -> false
                }
            })
        }
    }
}
