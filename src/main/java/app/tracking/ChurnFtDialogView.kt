/*
 * Fixed churn-ft dialog-view event, a sibling of the bounce and start-survey events.
 */
package app.tracking

class ChurnFtDialogView : AnalyticsEvent("churn-ft", "dialog-view")
