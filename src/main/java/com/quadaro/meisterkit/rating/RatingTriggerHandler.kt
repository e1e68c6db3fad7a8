/*
 * Records a trigger action on the first matching entry of actions; an action with no match does
 * nothing.
 */
package com.quadaro.meisterkit.rating

import app.trigger.Trigger
import app.trigger.TriggerAction

interface RatingTriggerHandler {
	val actions: List<Trigger>

	fun handleTrigger(triggerAction: TriggerAction) {
		// Later entries with the same action are never recorded.
		val action = actions.firstOrNull { it.triggerAction == triggerAction }
		action?.recordAction()
	}

	val actionCount: Int
}
