/*
 * Analytics event in category "attachment" with action "view" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class AttachmentViewEvent : AnalyticsEvent("attachment", "view")
