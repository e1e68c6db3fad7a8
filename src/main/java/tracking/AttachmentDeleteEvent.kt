/*
 * Analytics event in category "attachment" with action "delete" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class AttachmentDeleteEvent : AnalyticsEvent("attachment", "delete")
