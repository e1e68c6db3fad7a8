/*
 * Successful account deletion, tracked under the shared "account-delete" entity with action
 * "success".
 */
package app.tracking

class AccountDeleteSuccess : AnalyticsEvent("account-delete", "success")
