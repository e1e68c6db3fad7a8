package tracking

import app.tracking.AnalyticsEvent
import com.quadaro.shared.tracking.models.NoteLinkShareSource

/** Sent when the link of a note is shared; source is where the share started. */
class NoteLinkShareEvent(source: NoteLinkShareSource) : AnalyticsEvent("note", "link-share", mapOf("source" to source.value))
