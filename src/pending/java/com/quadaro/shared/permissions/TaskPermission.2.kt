package com.quadaro.shared.permissions

import com.quadaro.shared.model.Role

/**
 * In each condition && binds tighter than ||, so access needs either an active project and an
 * active task, or isProjectActiveTaskRestricted alone. The role check then applies on both paths.
 */
object TaskPermission {

    /**
     * DOWNLOAD always passes, whatever the role or project and task state. DELETE and STAR admit
     * ADMIN, MEMBER and GUEST.
     */
    object Attachment {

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

    object Checklist {

        /**
         * MODIFY Task/Checklist Permission Class
         */
        data object MODIFY : PermissionRule(
            condition = { data -> (data.isProjectActive && data.isTaskActive || data.isProjectActiveTaskRestricted) && (data.role == Role.Type.ADMIN || data.role == Role.Type.MEMBER || data.role == Role.Type.GUEST) }
        )
    }

    /**
     * Comment rules check only isProjectActive and ignore task state. COMMENTER is allowed here
     * and nowhere else in this object.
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
     * ADD_SUBTASK leaves out GUEST. DUE_DATE tests isDueDateEditable instead of isTaskActive, so
     * an inactive task can still pass if its due date is editable.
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
         * ADD and DELETE are limited to ADMIN and MEMBER. VIEW has no role check, so any role,
         * including COMMENTER, passes once the state condition holds.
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
    }
}
