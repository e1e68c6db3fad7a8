/*
 * Declares task access rules as PermissionRule singletons grouped by task feature, each built from
 * a lambda that maps a PermissionData snapshot to a Boolean. The lambdas read only the snapshot's
 * project state, task state (isTaskActive, isDueDateEditable and the hasTaskFlag bits) and role,
 * so the data objects keep no state of their own and can be checked in any order. Subtask.DETACH
 * is the one data class; its isBusiness value is fixed when it is constructed and captured by its
 * lambda. Attachment.DOWNLOAD ignores the snapshot and grants unconditionally.
 */
package com.quadaro.shared.permissions

import com.quadaro.shared.model.Role

/**
 * Permissions for Tasks:
 *
 * Task/
 *  |-Action, Attachment, Checklist, Comments, Tags, Subtask
 *  |-Mentions/
 *  |  |-Checklist
 *  |  |-Comment
 *  |
 *  |--Features/
 *     |-Relationships
 *     |-Schedule
 *     |-Time Tracking
 *     |-Watchers
 *
 * In each condition && binds tighter than ||, so access needs either an active project and an
 * active task, or isProjectActiveTaskRestricted alone. The role check then applies on both paths.
 */
object TaskPermission {

    /**
     * Several of these rules test task flag bits rather than isTaskActive, and only ASSIGN,
     * EDIT_DESC, EDIT_TITLE and MOVE offer the isProjectActiveTaskRestricted path.
     */
    object Action {
        /**
         * Denies whenever hasTaskFlag16 is set, whatever the role, and has no restricted-project
         * path, so an inactive project always denies.
         */
        data object ARCHIVE : PermissionRule({data: PermissionData -> data.isProjectActive && ! data.hasTaskFlag16 && (data.role == Role.Type.ADMIN || data.role == Role.Type.MEMBER)})

        /**
         * Unlike COMPLETE, a restricted project grants here even without hasTaskFlag1. For
         * example, a GUEST with isProjectActiveTaskRestricted true and hasTaskFlag1 false is
         * allowed.
         */
        data object ASSIGN : PermissionRule(
            {data: PermissionData -> ((data.isProjectActive && data.hasTaskFlag1) || data.isProjectActiveTaskRestricted) && (data.role == Role.Type.ADMIN || data.role == Role.Type.MEMBER || data.role == Role.Type.GUEST) }
        )

        /**
         * Checks only the role; project and task state are never read, so a GUEST may be an
         * assignee even on an inactive project.
         */
        data object ASSIGN_TO : PermissionRule({data: PermissionData -> (data.role == Role.Type.ADMIN || data.role == Role.Type.MEMBER || data.role == Role.Type.GUEST) })

        /**
         * The same role set as ASSIGN, but hasTaskFlag1 and an active project are both mandatory
         * here.
         */
        data object COMPLETE : PermissionRule({data: PermissionData -> data.isProjectActive && data.hasTaskFlag1 && (data.role == Role.Type.ADMIN || data.role == Role.Type.MEMBER || data.role == Role.Type.GUEST) })

        /**
         * DUPLICATE and TRASH share this exact condition: an active project, hasTaskFlag8 clear,
         * and ADMIN or MEMBER.
         */
        data object DUPLICATE : PermissionRule({data: PermissionData -> data.isProjectActive && ! data.hasTaskFlag8 && (data.role == Role.Type.ADMIN || data.role == Role.Type.MEMBER) })

        /**
         * EDIT_TITLE below evaluates the same way; its missing inner parentheses make no
         * difference because && already binds first.
         */
        data object EDIT_DESC : PermissionRule({data: PermissionData -> ((data.isProjectActive && data.isTaskActive) || data.isProjectActiveTaskRestricted) && (data.role == Role.Type.ADMIN || data.role == Role.Type.MEMBER || data.role == Role.Type.GUEST)})

        data object EDIT_TITLE: PermissionRule({data: PermissionData -> (data.isProjectActive && data.isTaskActive || data.isProjectActiveTaskRestricted) && (data.role == Role.Type.ADMIN || data.role == Role.Type.MEMBER || data.role == Role.Type.GUEST)})

        /**
         * Precedence gives (active && !hasTaskFlag8) || restricted. For example, a MEMBER on a
         * restricted project may move a task whose hasTaskFlag8 is set, while a GUEST never may.
         */
        data object MOVE : PermissionRule({data: PermissionData -> (data.isProjectActive && ! data.hasTaskFlag8 || data.isProjectActiveTaskRestricted) && (data.role == Role.Type.ADMIN || data.role == Role.Type.MEMBER)  })

        /**
         * No role is checked, so any role, COMMENTER included, may pin once the project and the
         * task are both active.
         */
        data object PIN : PermissionRule({data: PermissionData -> data.isProjectActive && data.isTaskActive })

        /**
         * The state part passes either through an active project with hasTaskFlag1 clear, or
         * through an archived project with hasTaskFlag8 set. In the role part, ADMIN and MEMBER
         * pass outright, but a GUEST also needs isProjectActive. So a GUEST on the
         * archived-with-flag8 path is refused unless isProjectActive is also true.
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

        /**
         * Blocked by hasTaskFlag8, the same bit that blocks DUPLICATE and MOVE's active-project
         * path.
         */
        data object TRASH : PermissionRule({data: PermissionData -> data.isProjectActive && ! data.hasTaskFlag8 && (data.role == Role.Type.ADMIN || data.role == Role.Type.MEMBER) })
    }

    /**
     * Only ADD admits COMMENTER, and only DOWNLOAD skips every check.
     */
    object Attachment {
        /**
         * Because && binds tighter, isTaskActive is tested only for COMMENTER. With an active
         * project and an inactive task, a GUEST is granted and a COMMENTER is refused.
         */
        data object ADD : PermissionRule({data: PermissionData -> data.isProjectActive && (data.role == Role.Type.ADMIN || data.role == Role.Type.MEMBER || data.role == Role.Type.GUEST || data.role == Role.Type.COMMENTER && data.isTaskActive )  })


        /**
         * DELETE Task/Attachment Permission Class
         */
        data object DELETE : PermissionRule(
            condition = { data -> (data.isProjectActive && data.isTaskActive || data.isProjectActiveTaskRestricted) && (data.role == Role.Type.ADMIN || data.role == Role.Type.MEMBER || data.role == Role.Type.GUEST) }
        )

        /**
         * DOWNLOAD Task/Attachment Permission Class
         */
        data object DOWNLOAD : PermissionRule(
            condition = { true }
        )

        /**
         * STAR Task/Attachment Permission Class
         */
        data object STAR : PermissionRule(
            condition = { data -> (data.isProjectActive && data.isTaskActive || data.isProjectActiveTaskRestricted) && (data.role == Role.Type.ADMIN || data.role == Role.Type.MEMBER || data.role == Role.Type.GUEST) }
        )
    }

    /**
     * MODIFY uses the common active-task-or-restricted gate with ADMIN, MEMBER and GUEST.
     */
    object Checklist {

        /**
         * MODIFY Task/Checklist Permission Class
         */
        data object MODIFY : PermissionRule(
            condition = { data -> (data.isProjectActive && data.isTaskActive || data.isProjectActiveTaskRestricted) && (data.role == Role.Type.ADMIN || data.role == Role.Type.MEMBER || data.role == Role.Type.GUEST) }
        )
    }

    /**
     * ADD and EDIT share one condition: an active project and any of the four roles. Neither reads
     * task state, so comments stay open on an inactive task.
     */
    object Comments {

        /**
         * ADD Task/Comment Permission Class
         */
        data object ADD : PermissionRule(
            condition = { data ->
                data.isProjectActive && (data.role == Role.Type.ADMIN || data.role == Role.Type.MEMBER || data.role == Role.Type.GUEST || data.role == Role.Type.COMMENTER)
            }
        )

        /**
         * EDIT Task/Comment Permission Class
         */
        data object EDIT : PermissionRule(
            condition = { data -> data.isProjectActive && (data.role == Role.Type.ADMIN || data.role == Role.Type.MEMBER || data.role == Role.Type.GUEST || data.role == Role.Type.COMMENTER) }
        )
    }

    /**
     * DUE_DATE swaps isTaskActive for isDueDateEditable, and ADD_SUBTASK leaves out GUEST, unlike
     * CUSTOM_FIELDS.
     */
    object Features {

        /**
         * ADD_SUBTASK Task/Features Permission Class
         */
        data object ADD_SUBTASK : PermissionRule(
            condition = { data -> (data.isProjectActive && data.isTaskActive || data.isProjectActiveTaskRestricted) && (data.role == Role.Type.ADMIN || data.role == Role.Type.MEMBER) }
        )

        /**
         * CUSTOM_FIELDS Task/Features Permission Class
         */
        data object CUSTOM_FIELDS : PermissionRule(
            condition = { data -> (data.isProjectActive && data.isTaskActive || data.isProjectActiveTaskRestricted) && (data.role == Role.Type.ADMIN || data.role == Role.Type.MEMBER || data.role == Role.Type.GUEST) }
        )

        /**
         * DUE_DATE Task/Features Permission Class
         */
        data object DUE_DATE : PermissionRule(
            condition = { data -> (data.isProjectActive && data.isDueDateEditable || data.isProjectActiveTaskRestricted) && (data.role == Role.Type.ADMIN || data.role == Role.Type.MEMBER || data.role == Role.Type.GUEST) }
        )

        /**
         * ADD and DELETE require ADMIN or MEMBER. VIEW has the same state gate but no role check
         * at all.
         */
        object Relationships {

            /**
             * ADD Task/Relationships Permission Class
             */
            data object ADD : PermissionRule(
                condition = { data -> (data.isProjectActive && data.isTaskActive || data.isProjectActiveTaskRestricted) && (data.role == Role.Type.ADMIN || data.role == Role.Type.MEMBER) }
            )

            /**
             * DELETE Task/Relationships Permission Class
             */
            data object DELETE : PermissionRule(
                condition = { data -> (data.isProjectActive && data.isTaskActive || data.isProjectActiveTaskRestricted) && (data.role == Role.Type.ADMIN || data.role == Role.Type.MEMBER) }
            )

            /**
             * VIEW Task/Relationships Permission Class
             */
            data object VIEW : PermissionRule(
                condition = { data -> (data.isProjectActive && data.isTaskActive || data.isProjectActiveTaskRestricted) }
            )
        }

        /**
         * Kotlin binds && before ||, so this grants either when the project is active and
         * hasTaskFlag1 is set, or when hasTaskFlag32 is set without hasTaskFlag64, even if the
         * project is inactive.
         */
        data object SCHEDULE : PermissionRule({ data ->
            (data.isProjectActive && data.hasTaskFlag1 || data.hasTaskFlag32 && !data.hasTaskFlag64) &&
                when (data.role) {
                    // Any role not listed here, COMMENTER among them, falls to else and is
                    // refused, whichever state branch passed.
                    Role.Type.ADMIN, Role.Type.MEMBER, Role.Type.GUEST -> true
                    else -> false
                }
        })

        /**
         * MODIFY has no restricted-project path, while VIEW depends on the role alone.
         */
        object TimeTracking {
            // An active project and hasTaskFlag1 are both required. A GUEST on a restricted
            // project with the flag clear is therefore refused.
            data object MODIFY : PermissionRule({ data ->
                data.isProjectActive && data.hasTaskFlag1 &&
                    when (data.role) {
                        Role.Type.ADMIN, Role.Type.MEMBER, Role.Type.GUEST -> true
                        else -> false
                    }
            })

            // Project and task state are never read, so time entries stay visible to ADMIN, MEMBER
            // and GUEST even when the project is inactive.
            data object VIEW : PermissionRule({ data ->
                when (data.role) {
                    Role.Type.ADMIN, Role.Type.MEMBER, Role.Type.GUEST -> true
                    else -> false
                }
            })
        }

        /**
         * Both MODIFY rules share one state gate and differ only in whether GUEST is admitted.
         */
        object Watchers {
            /**
             * Grouped as (active && hasTaskFlag16) || hasTaskFlag32, so hasTaskFlag32 alone lifts the
             * active-project requirement.
             */
            data object MODIFY_OTHERS : PermissionRule({ data ->
                (data.isProjectActive && data.hasTaskFlag16 || data.hasTaskFlag32) &&
                        when (data.role) {
                            // GUEST is left out here, so a guest who passes the state gate may
                            // change their own watching through MODIFY_SELF but not other users'
                            // watching.
                            Role.Type.ADMIN, Role.Type.MEMBER -> true
                            else -> false
                        }
            })

            data object MODIFY_SELF : PermissionRule({ data ->
                (data.isProjectActive && data.hasTaskFlag16 || data.hasTaskFlag32) &&
                        when (data.role) {
                            // This adds GUEST to the ADMIN and MEMBER set used by MODIFY_OTHERS.
                            Role.Type.ADMIN, Role.Type.MEMBER, Role.Type.GUEST -> true
                            else -> false
                        }
            })

            /**
             * Depends on the role alone, like TimeTracking.VIEW.
             */
            data object VIEW : PermissionRule({ data ->
                when (data.role) {
                    Role.Type.ADMIN, Role.Type.MEMBER, Role.Type.GUEST -> true
                    else -> false
                }
            })
        }
    }

    object Mentions {
        /**
         * None of these rules reads task state; each one needs only an active project plus its own
         * role set.
         */
        object Checklist {
            /**
             * COMMENTER is admitted here but GUEST is not, which is the reverse of ATTACHMENT.
             */
            data object ALL : PermissionRule({ data ->
                data.isProjectActive &&
                    when (data.role) {
                        Role.Type.ADMIN, Role.Type.MEMBER, Role.Type.COMMENTER -> true
                        else -> false
                    }
            })

            /**
             * This is the only checklist mention rule that admits GUEST while refusing COMMENTER.
             */
            data object ATTACHMENT : PermissionRule({ data ->
                data.isProjectActive &&
                    when (data.role) {
                        Role.Type.ADMIN, Role.Type.MEMBER, Role.Type.GUEST -> true
                        else -> false
                    }
            })

            /**
             * The narrowest set in this group: only ADMIN and MEMBER pass.
             */
            data object GROUP : PermissionRule({ data ->
                data.isProjectActive &&
                    when (data.role) {
                        Role.Type.ADMIN, Role.Type.MEMBER -> true
                        else -> false
                    }
            })

            /**
             * All four roles pass, so only an inactive project refuses.
             */
            data object HERE : PermissionRule({ data ->
                data.isProjectActive &&
                    when (data.role) {
                        Role.Type.ADMIN, Role.Type.MEMBER, Role.Type.GUEST, Role.Type.COMMENTER -> true
                        else -> false
                    }
            })

            /**
             * This matches ALL: ADMIN, MEMBER and COMMENTER pass, and GUEST does not.
             */
            data object PROJECT_MEMBERS : PermissionRule({ data ->
                data.isProjectActive &&
                    when (data.role) {
                        Role.Type.ADMIN, Role.Type.MEMBER, Role.Type.COMMENTER -> true
                        else -> false
                    }
            })
        }

        /**
         * Unlike Checklist.GROUP, GROUP here also admits COMMENTER. HERE is the only rule in this
         * group that admits GUEST.
         */
        object Comment {
            /** Permissions for ALL mentions */
            /** User can comment, when the project is active and user is member of the project */
            data object ALL : PermissionRule({ permissionData ->
                permissionData.isProjectActive &&
                    (permissionData.role == Role.Type.ADMIN ||
                        permissionData.role == Role.Type.MEMBER ||
                        permissionData.role == Role.Type.COMMENTER)
            })
            /** Permissions for GROUP mentions */
            data object GROUP : PermissionRule({ permissionData ->
                permissionData.isProjectActive &&
                    (permissionData.role == Role.Type.ADMIN ||
                        permissionData.role == Role.Type.MEMBER ||
                        permissionData.role == Role.Type.COMMENTER)
            })
            /** Permissions for HERE mentions */
            data object HERE : PermissionRule({ permissionData ->
                permissionData.isProjectActive &&
                    (permissionData.role == Role.Type.ADMIN ||
                        permissionData.role == Role.Type.MEMBER ||
                        permissionData.role == Role.Type.GUEST ||
                        permissionData.role == Role.Type.COMMENTER)
            })
            /** Permissions for PROJECT_MEMBERS mentions */
            data object PROJECT_MEMBERS : PermissionRule({ permissionData ->
                permissionData.isProjectActive &&
                        (permissionData.role == Role.Type.ADMIN ||
                                permissionData.role == Role.Type.MEMBER ||
                                permissionData.role == Role.Type.COMMENTER)
            })
        }
    }

    /**
     * Both rules share the active-task-or-restricted gate. A MEMBER on a restricted project passes
     * SELECT but is refused by MODIFY.
     */
    object Tags {
        /** User can modify TagsList, when the project is active and task and user is admin. */
        data object MODIFY : PermissionRule({ permissionData ->
            (permissionData.isProjectActive && permissionData.isTaskActive || permissionData.isProjectActiveTaskRestricted) &&
                permissionData.role == Role.Type.ADMIN
        })

        /** User can select Tags, when the project is active and task. */
        data object SELECT : PermissionRule({ permissionData ->
            (permissionData.isProjectActive && permissionData.isTaskActive || permissionData.isProjectActiveTaskRestricted) &&
                (permissionData.role == Role.Type.ADMIN ||
                    permissionData.role == Role.Type.MEMBER ||
                    permissionData.role == Role.Type.GUEST)
        })
    }

    /**
     * DETACH must be constructed with isBusiness, and data-class equality compares that value.
     * DETACH(false) refuses every role in every project and task state.
     */
    object Subtask {
        /** User can detach Subtask, when the project is active, task flag 8 is not set, isBusiness is true and user is admin or member. */
        data class DETACH(
            private val isBusiness: Boolean
        ) : PermissionRule({ permissionData ->
            permissionData.isProjectActive &&
                !permissionData.hasTaskFlag8 &&
                isBusiness &&
                (permissionData.role == Role.Type.ADMIN ||
                    permissionData.role == Role.Type.MEMBER)
        })
    }
}
