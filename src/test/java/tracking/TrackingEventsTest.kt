/*
 * Checks that app events reach the analytics tracker with the expected entity, action, schema and
 * properties. It also checks that ProjectStatusTracker stops scheduling retries for a project
 * after three failures in a row. A recording Tracker installed in the init block appends one entry
 * to sent per call, so the assertions read the calls by index in the order they were made. JUnit
 * builds a new instance for each test, so each test starts with an empty list and its own
 * recorder.
 */
package tracking

import app.tracking.AnalyticsEvent
import app.tracking.Tracker
import app.tracking.TrackerDelegate
import org.junit.Assert.assertEquals
import org.junit.Test

class TrackingEventsTest {

    /**
     * track records entity, action, payload and timestamp; trackEvent records event, schema and
     * payload; trackLogin records "login" and the service.
     */
    private val sent = mutableListOf<List<Any?>>()

    init {
        TrackerDelegate.setTracker(object : Tracker {
            override fun track(entity: String, action: String, payload: Map<String, Any?>?, eventTimestamp: Long) {
                sent += listOf(entity, action, payload, eventTimestamp)
            }
            override fun setUserId(userId: Long?) {}
            override fun trackLogin(service: String) { sent += listOf("login", service) }
            override fun trackScreen(screen: String, isImportant: Boolean, payload: Map<String, Any?>?) {}
            override fun trackSignUp(service: String) {}
            override fun trackEvent(event: String, schema: String, payload: Map<String, Any?>?, eventTimestamp: Long) {
                sent += listOf(event, schema, payload)
            }
        })
    }

    @Test
    fun eventsReachTheTrackerWithTheirProperties() {
        TaskTitleEvent(1_500L, 86_400_000L).track(7L)
        EventTracker.track(AnalyticsEvent.IapSubscribe("pro", "", null))
        EventTracker.track(TrackingEvents.PushNotificationTypes.PushNotificationSelectEvent("TASK", 3L, "due_task"))
        EventTracker.track(AgendaViewEvent())
        EventTracker.track(app.tracking.LoginWithSource("google"))

        // 1,500 ms after the epoch formats as 00:00:01.500000 on 1970-01-01, and 86,400,000 ms,
        // one day, as midnight of 1970-01-02; the 7 passed to track arrives as the event
        // timestamp.
        assertEquals(listOf("task", "title", mapOf(
            "creation_time" to "1970-01-01 00:00:01.500000 UTC",
            "sync_time" to "1970-01-02 00:00:00.000000 UTC"), 7L), sent[0])
        // Only the first three parts are compared; with an empty string and null as the other
        // arguments, the payload holds only the plan.
        assertEquals(listOf("iap", "subscribe", mapOf("plan" to "pro")), sent[1].take(3))
        // The target type is lowercased, the id 3 is sent as a string, and "due_task" is sent as
        // "task-reached-due".
        assertEquals(mapOf("target_type" to "task", "task_id" to "3", "type" to "task-reached-due"), sent[2][2])
        assertEquals(listOf("agenda-view", "iglu:co.meister/agenda-view/jsonschema/3-0-0", mapOf("product" to "mt")), sent[3])
        assertEquals(listOf("login", "google"), sent[4])
    }

    @Test
    fun anUnknownNotificationTypeIsSentAsUnknown() {
        EventTracker.track(TrackingEvents.PushNotificationTypes.PushNotificationSelectEvent("Project", notificationType = "x"))
        // The unmatched type "x" is sent as "unknown", and with no id given the payload has no id
        // key.
        assertEquals(mapOf("target_type" to "project", "type" to "unknown"), sent[0][2])
    }

    @Test
    fun aNotificationTapNamesTheIdOfWhatItOpens() {
        EventTracker.track(NavigationTarget("Task", targetId = 5L))
        EventTracker.track(NavigationTarget("Project", projectId = 9L))
        // targetId is sent under target_id and projectId under project_id, each as a string.
        assertEquals(listOf("notifications", "select", mapOf("target_type" to "task", "target_id" to "5")), sent[0].take(3))
        assertEquals(mapOf("target_type" to "project", "project_id" to "9"), sent[1][2])
    }

    @Test
    fun aFailedProjectIsRetriedUntilItFailedThreeTimesInARow() {
        val id = 41L
        ProjectStatusTracker.markFailed(id)
        ProjectStatusTracker.markFailed(id)
        // Two failures in a row still leave a retry scheduled.
        assertEquals(true, ProjectStatusTracker.isRetryScheduled(id))
        ProjectStatusTracker.markFailed(id)
        // The third consecutive failure stops retries for this id.
        assertEquals(false, ProjectStatusTracker.isRetryScheduled(id))
        ProjectStatusTracker.markSucceeded(id)
        ProjectStatusTracker.markFailed(id)
        // A success resets the run, so one new failure schedules a retry again.
        assertEquals(true, ProjectStatusTracker.isRetryScheduled(id))
    }
}
