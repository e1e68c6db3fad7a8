package com.quadaro.meistertask.home.navigation

import android.content.Context
import com.quadaro.shared.model.Identifier
import com.quadaro.shared.navigation.Navigator
import com.quadaro.shared.tracking.EventNoteOpen
import com.quadaro.shared.tracking.EventWithSchemaTaskView
import model.NotificationVisual

/**
 * Opens what a tapped notification points at, by its target type: a task, a project or a note.
 * Other targets open nothing.
 */
class NotificationNavigator(private val navigator: Navigator) {
    fun open(context: Context, notification: NotificationVisual) {
        val token = notification.notification.target_token
        when (notification.notification.target_type.lowercase()) {
            "task" -> navigator.openTask(context, Identifier.Token(token), EventWithSchemaTaskView.Source.Notification)
            "project" -> navigator.openProject(context, Identifier.Token(token))
            "note" -> navigator.openNote(context, token, null, EventNoteOpen.Source.Notification)
        }
    }
}
