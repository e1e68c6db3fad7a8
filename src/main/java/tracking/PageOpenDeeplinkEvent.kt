/*
 * Page deeplink open event that sends the deep link's type string under "type".
 */
package tracking

import app.tracking.AnalyticsEvent
import com.quadaro.shared.tracking.models.DeepLinkType

class PageOpenDeeplinkEvent(deepLinkType: DeepLinkType) : AnalyticsEvent("page", "open-deeplink", mapOf("type" to deepLinkType.type))
