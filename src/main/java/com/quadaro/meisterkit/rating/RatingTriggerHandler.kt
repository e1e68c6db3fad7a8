package com.quadaro.meisterkit.rating

import app.midavik.MidaVik
import app.midavik.TriggerAction

interface RatingTriggerHandler {
	val actions: List<MidaVik>

	fun handleTrigger(triggerAction: TriggerAction) {
		// Only the first cap matching the trigger records; unmatched triggers are ignored.
		val action = actions.firstOrNull { it.triggerAction == triggerAction }
		action?.recordAction()
	}

	val actionCount: Int
}
