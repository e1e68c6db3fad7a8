/*
 * Gathers tracking helpers and events under one class. Its companion turns millisecond timestamps
 * into UTC text, and the top-level add, create and title events call it to build their parameter
 * maps. A nested push notification event maps raw notification type keys to tracking labels. The
 * remaining nested events send fixed categories and actions, and one of them also sends a count.
 */
package tracking

import app.tracking.AnalyticsEvent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TrackingEvents {

    /**
     * The companion is named TimestampHelper, so callers reach it as
     * TrackingEvents.TimestampHelper.timestampParams.
     */
    companion object TimestampHelper {

        /**
         * S counts milliseconds, so three S are followed by literal zeros: 123 ms prints as
         * ".123000".
         */
        private val utcDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS'000 UTC'", Locale.ENGLISH).apply {
            // Pinning the formatter to UTC makes the output independent of the device zone and
            // keeps the literal "UTC" suffix true.
            this.timeZone = TimeZone.getTimeZone("UTC")
        }

        /**
         * Returns a Map containing `creation_time` & `sync_time` fields
         * formatted as Strings: `yyyy-MM-dd HH:mm:ss.SSSSSS 'UTC'`
         *
         * @param creationTime as timestamp in milliseconds
         * @param syncTime as timestamp in milliseconds
         */
        fun timestampParams(creationTime: Long, syncTime: Long): Map<String, String> {
            // For example, 1500 ms past a whole second formats its fraction as ".500000".
            return mapOf("creation_time" to utcDateFormat.format(Date(creationTime)),
                "sync_time" to utcDateFormat.format(Date(syncTime))
            )
        }
    }

    /**
     * Groups the notification type mapping with the select event that uses it.
     */
    class PushNotificationTypes {

        private companion object {
            /**
             * The keys are raw notification types and the values are the labels sent as "type";
             * any key not listed here falls back to "unknown".
             */
            val notificationTypeMap = mapOf(
                "comment_like" to "comment-reaction",
                "comment_mention" to "comment-mention",
                "comment_post" to "comment-posted",
                "task_assign" to "task-assigned",
                "task_status_complete" to "task-completed",
                "due_task" to "task-reached-due",
                "task_status_trash" to "task-trash"
            )
        }

        /**
         * target_type is always sent, lowercased, so "Task" becomes "task". The task_id and type
         * parameters are added only when their arguments are non-null.
         */
        class PushNotificationSelectEvent(targetType: String, taskId: Long? = null, notificationType: String? = null) : AnalyticsEvent("pushnotification", "select", mutableMapOf("target_type" to targetType.lowercase()).apply {
            /**
             * A null task id leaves task_id out of the map entirely rather than sending an empty
             * value.
             */
            if (taskId != null) {
                put("task_id", taskId.toString())
            }
            if (notificationType != null) {
                // For example, "due_task" sends "task-reached-due", while an unmapped key such as
                // "foo" sends "unknown".
                put("type", notificationTypeMap.getOrDefault(notificationType, "unknown"))
            }
        })
    }

    /**
     * Sends the local changes count as decimal text, so 3 becomes "3".
     */
    class ProjectCreateChangesCountEvent(localChangesCount: Int) : AnalyticsEvent("project", "create-changes-count", mapOf("count" to "$localChangesCount"))

    /**
     * This event and the nested events below it send only a category and an action, with no
     * parameters.
     */
    class SettingsRateAppEvent : AnalyticsEvent("settings", "rate_app")

    class SearchSelectEvent : AnalyticsEvent("search", "select")

    class SettingsShareEvent : AnalyticsEvent("settings", "share")

    class EmailActivationLoggedInEvent : AnalyticsEvent("emailactivation", "loggedin")

    class ProjectTabSelectEvent : AnalyticsEvent("project", "tab-select")

    class ProjectSectionCreateEvent : AnalyticsEvent("project-section", "create")

    class ProjectPopoverEvent : AnalyticsEvent("project", "popover")

    class ProjectGroupCreateEvent : AnalyticsEvent("projectgroup", "create")

    class JobBannerClickEvent: AnalyticsEvent("jobbanner", "click")
}
