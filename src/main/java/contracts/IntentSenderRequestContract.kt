/*
 * Builds an intent with a fixed action and puts the IntentSenderRequest in as an extra. It returns
 * the raw result code and data intent as an ActivityResult.
 */
package contracts

import androidx.activity.result.contract.ActivityResultContract as ResultContract
import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

class IntentSenderRequestContract : ResultContract<IntentSenderRequest, ActivityResult>() {
	override fun createIntent(context: Context, input: IntentSenderRequest): Intent {
		return Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
			.putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input)
	}

	override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
		// No check of the result code happens here, so callers must inspect it themselves.
		return ActivityResult(resultCode, intent)
	}
	
	companion object
}
