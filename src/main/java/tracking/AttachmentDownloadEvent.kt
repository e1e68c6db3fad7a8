/*
 * Analytics event in category "attachment" with action "download" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class AttachmentDownloadEvent : AnalyticsEvent("attachment", "download")
