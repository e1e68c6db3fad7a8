/*
 * Screen event named "automations", sent without any extra parameters.
 */
package tracking

import app.tracking.ScreenEvent

class AutomationsEvent : ScreenEvent("automations")
