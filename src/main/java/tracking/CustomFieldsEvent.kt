/*
 * Screen event named "custom-fields", sent without any extra parameters.
 */
package tracking

import app.tracking.ScreenEvent

class CustomFieldsEvent : ScreenEvent("custom-fields")
