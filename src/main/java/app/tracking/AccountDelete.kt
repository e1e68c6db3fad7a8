/*
 * Account-deletion event with the "account-delete" entity, empty action and no payload.
 */
package app.tracking

class AccountDelete : AnalyticsEvent("account-delete")
