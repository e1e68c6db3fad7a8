/*
 * Lists the roles a note participant can hold, each paired with the string resource for its name.
 */
package com.quadaro.notifications.screen.model

import notificationresources.NotificationStrings

enum class NoteRole(
    internal val resName: Int
) {
    Admin(resName = NotificationStrings.roleAdmin),
    Member(resName = NotificationStrings.roleMember),
    Commenter(resName = NotificationStrings.roleCommenter),
    Viewer(resName = NotificationStrings.roleViewer)
}
