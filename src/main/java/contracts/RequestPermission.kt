/*
 * Asks for one runtime permission and reports whether it was granted. The launcher first calls
 * getSynchronousResult, which answers true at once when the permission is already held. Otherwise
 * the permission is sent in a one-element request intent, and parseResult reads the grant array
 * that comes back.
 */
package contracts

import androidx.activity.result.contract.ActivityResultContract as ResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

class RequestPermission : ResultContract<String, Boolean>() {
	override fun createIntent(context: Context, input: String): Intent {
		return PermissionsRequest.createRequestIntent(
			arrayOf(input)
		)
	}

	override fun getSynchronousResult(
		context: Context,
		input: String
	): SynchronousResult<Boolean>? {
		return if (ContextCompat.checkSelfPermission(context, input) == PackageManager.PERMISSION_GRANTED) {
			SynchronousResult(true)
		} else {
			// Returning null makes the launcher start the request intent.
			null
		}
	}

	override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
		// A cancelled request or a missing intent counts as denied.
		if (intent == null || resultCode != Activity.RESULT_OK) return false
		val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
		// Since exactly one permission is requested, this is just that permission's own grant
		// result.
		return grantResults != null && grantResults.any { it == PackageManager.PERMISSION_GRANTED }
	}
}
