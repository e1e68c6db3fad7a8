/*
 * Screen event named "archived-tasks", sent without any extra parameters.
 */
package tracking

import app.tracking.ScreenEvent

class ArchivedTasksEvent : ScreenEvent("archived-tasks")
