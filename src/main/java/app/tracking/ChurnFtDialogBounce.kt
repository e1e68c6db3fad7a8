/*
 * Fixed churn-ft event with action dialog-bounce and no payload attached.
 */
package app.tracking

class ChurnFtDialogBounce : AnalyticsEvent("churn-ft", "dialog-bounce")
