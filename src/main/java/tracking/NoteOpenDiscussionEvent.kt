/*
 * Records that a note discussion was opened. The discussion type and the source that opened it are
 * both sent as their type strings.
 */
package tracking

import app.tracking.AnalyticsEvent
import com.quadaro.shared.tracking.models.DiscussionType
import com.quadaro.shared.tracking.models.OpenDiscussionSource

class NoteOpenDiscussionEvent(discussionType: DiscussionType, source: OpenDiscussionSource) : AnalyticsEvent("note", "open-discussion", mapOf("type" to discussionType.type, "source" to source.type))
