/*
 * Page attachment preview event that sends the file's MIME type under "type".
 */
package tracking

import app.tracking.AnalyticsEvent

class PageOpenAttachmentPreviewEvent(mimeType: String) :
    AnalyticsEvent("page", "open-attachment-preview", mapOf("type" to mimeType))
