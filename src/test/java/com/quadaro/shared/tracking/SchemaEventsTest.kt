/*
 * Checks that schema-based tracking events reach the global tracker through trackEvent with their
 * event name, schema URI and payload. It also checks that a source enters the payload only when
 * one is passed. The init block installs a recording Tracker in TrackerDelegate. Both track and
 * trackEvent append a three-item list to sent, so the assertions read the calls by index, in the
 * order they were made.
 */
package com.quadaro.shared.tracking

import app.tracking.Tracker
import app.tracking.TrackerDelegate
import org.junit.Assert.assertEquals
import org.junit.Test

class SchemaEventsTest {

    /**
     * Each entry is [name, action or schema, payload], so index 2 is always the payload map.
     */
    private val sent = mutableListOf<List<Any?>>()

    init {
        TrackerDelegate.setTracker(object : Tracker {
            override fun track(entity: String, action: String, payload: Map<String, Any?>?, eventTimestamp: Long) {
                sent += listOf(entity, action, payload)
            }
            override fun setUserId(userId: Long?) {}
            override fun trackLogin(service: String) {}
            override fun trackScreen(screen: String, isImportant: Boolean, payload: Map<String, Any?>?) {}
            override fun trackSignUp(service: String) {}
            override fun trackEvent(event: String, schema: String, payload: Map<String, Any?>?, eventTimestamp: Long) {
                sent += listOf(event, schema, payload)
            }
        })
    }

    @Test
    fun schemaEventsGoOutUnderTheirSchemaVersionAndASourceOnlyWhenGiven() {
        EventWithSchemaTaskComplete(EventWithSchemaTaskComplete.Source.TaskDialogSubtask, true).track(1L)
        // No source is given here, so the expected payload holds only is_recent_project and
        // product.
        EventWithSchemaProjectView(isRecentProject = false).track(2L)
        EventWithSchemaProjectView(true, source = EventWithSchemaProjectView.Source.RecentsWidget).track(3L)

        assertEquals(listOf("task-complete", "iglu:co.meister/task-complete/jsonschema/5-0-0",
            mapOf("product" to "mt", "source" to "task_dialog_subtask", "subtask" to true)), sent[0])
        assertEquals(listOf("project-view", "iglu:co.meister/project-view/jsonschema/3-3-0",
            mapOf("is_recent_project" to false, "product" to "mt")), sent[1])
        assertEquals("recents-widget", (sent[2][2] as Map<*, *>)["source"])
    }
}
