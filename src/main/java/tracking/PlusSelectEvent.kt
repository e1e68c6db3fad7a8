/*
 * Records which dashboard plus option was chosen, sending its selection string under "selection".
 */
package tracking

import app.tracking.AnalyticsEvent
import com.quadaro.shared.tracking.models.DashboardPlusOption

class PlusSelectEvent(dashboardPlusOption: DashboardPlusOption) : AnalyticsEvent("plus", "select", mapOf("selection" to dashboardPlusOption.selection))
