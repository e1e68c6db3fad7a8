/*
 * Named subscription triggers built from fixed string keys, with Churn reusing the shared CHURN
 * trigger.
 */
package com.quadaro.meistertask.subscription

import app.subscriptions.Subscription

object MeistertaskTriggers {
    val Project = Subscription.Trigger("project")
    val Tasks = Subscription.Trigger("tasks")
    val Sharing = Subscription.Trigger("sharing")
    val ProjectListView = Subscription.Trigger("project_list_view")
    val NewProject = Subscription.Trigger("new_project")
    val Churn = Subscription.Trigger.CHURN
}
