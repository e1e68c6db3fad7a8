/*
 * Builds the schema-versioned task-view event, whose parameters are a fixed product value plus the
 * wire string of the required source.
 */
package com.quadaro.shared.tracking

import analytics.SchemaEvent

class EventWithSchemaTaskView(
    source: Source,
    event: String = "task-view"
) : SchemaEvent(
    event = event,
    schema = TrackingUtils.version(event, "9-6-0"),
    parameters = buildMap {
        put("product", "mt") // Always the same value
        put("source", source.value)
    }
) {
    /**
     * Where the user viewed the task.
     */
    enum class Source(internal val value: String) {
        /**
         * The constructor arguments, not the constant names, are what get sent as the source
         * parameter.
         */
        Board("board"),
        Notification("notification"),
        Dashboard("dashboard"),
        Agenda("agenda"),
        Search("search"),
        Note("note"),
        ProjectActivity("project_activity"),
        TaskDialogRelationship("task_dialog_relationship"),
        TaskDialogSubtask("task_dialog_subtask"),
        DirectLink("direct_link"),
        MyTasks("my_tasks"),
        /**
         * Uses the same hyphenated value as the recents-widget sources of the other tracking
         * events.
         */
        RecentsWidget("recents-widget");
    }
}
