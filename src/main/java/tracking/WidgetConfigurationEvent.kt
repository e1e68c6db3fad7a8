/*
 * Screen event named "widget-configuration", sent without any extra parameters.
 */
package tracking

import app.tracking.ScreenEvent

class WidgetConfigurationEvent : ScreenEvent("widget-configuration")
