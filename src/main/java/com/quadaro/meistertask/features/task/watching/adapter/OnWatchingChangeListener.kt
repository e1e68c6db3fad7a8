/*
 * Callbacks for toggling a watcher: removal passes the stored subscription, addition only the
 * person.
 */
package com.quadaro.meistertask.features.task.watching.adapter

import com.quadaro.shared.model.Person
import com.quadaro.shared.model.TaskSubscription

interface OnWatchingChangeListener {
    fun onSubscriptionRemoved(subscription: TaskSubscription?)

    fun onSubscriptionAdded(person: Person)
}
