/*
 * Failed account deletion: the same entity as AccountDelete, with action "failure" and no payload.
 */
package app.tracking

class AccountDeleteFailure : AnalyticsEvent("account-delete", "failure")
