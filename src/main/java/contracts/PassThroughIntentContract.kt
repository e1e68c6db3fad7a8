/*
 * Launches a caller-built Intent exactly as given. It returns its result code and data intent,
 * unparsed, as an ActivityResult.
 */
package contracts

import androidx.activity.result.contract.ActivityResultContract as ResultContract
import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult

class PassThroughIntentContract : ResultContract<Intent, ActivityResult>() {
	override fun createIntent(context: Context, input: Intent): Intent {
		return input
	}

	override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
		return ActivityResult(resultCode, intent)
	}
	
	companion object
}
