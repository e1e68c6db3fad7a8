/*
 * Turns a possibly null Person into a subscription user built from its remote id as a string,
 * first name and avatar URL, or null.
 */
package com.quadaro.meistertask.subscription

import app.subscriptions.Subscription
import com.quadaro.shared.model.Person
import logging.Logger

class MeisterTaskSubscriptionUser {
    companion object {
        @JvmStatic
        fun from(person: Person?): Subscription.User? {
            val id: Long? = person?.remoteId
            val name: String? = person?.firstname
            val imageUrl: String? = person?.avatar

            val user: Subscription.User?
            if (id != null && name != null) {
                user = Subscription.User(id.toString(), name, imageUrl)
            } else {
                Logger.instance.info("Invalid subscription user $id n: $name")
                user = null
            }
            return user
        }
    }
}
