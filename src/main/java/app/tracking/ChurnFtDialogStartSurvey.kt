/*
 * Fixed churn-ft event for dialog-start-survey, with no payload beyond entity and action.
 */
package app.tracking

class ChurnFtDialogStartSurvey : AnalyticsEvent("churn-ft", "dialog-start-survey")
