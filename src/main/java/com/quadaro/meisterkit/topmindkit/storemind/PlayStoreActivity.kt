/*
 * Activity base that launches a store purchase flow from a pending intent, hands its result to a
 * callback, and keeps at most one message dialog referenced at a time. startBuyIntent tags the
 * launch with REQUEST_CODE, and onActivityResult forwards only results with that code to
 * completion, so completion must be set before the flow returns or the result is dropped.
 */
package com.quadaro.meisterkit.topmindkit.storemind

import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Intent
import android.support.v7.app.AppCompatActivity
import android.widget.TextView
import com.quadaro.meisterkit.topmindkit.coremind.ErrorEventListener

open class PlayStoreActivity : AppCompatActivity() {
    private val REQUEST_CODE = 1337

    private var dialog: AlertDialog? = null

    internal var completion: ((resultCode: Int, data: Intent?) -> Unit)? = null

    /**
     * Starts the buy intent held by the given pending intent.
     */
    internal fun startBuyIntent(pendingIntent: PendingIntent) {
        startIntentSenderForResult(pendingIntent.intentSender,
                REQUEST_CODE, Intent(), 0, 0, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE) {
            completion?.invoke(resultCode, data)
        }
    }

    fun showDialogIfNeeded(message: String, positiveButton: String, errorEventListener: ErrorEventListener) {
        // Repeated calls with a message already on screen do nothing, so dialogs don't stack.
        if (shouldShowDialog(message).not()) return

        dialog?.dismiss()

        try {
            dialog = AlertDialog.Builder(this)
                    .setMessage(message)
                    .setPositiveButton(positiveButton, null)
                    .create()
            dialog?.show()
        } catch (e: Exception) {
            // Build or show failures go to the listener instead of propagating.
            errorEventListener.onErrorEvent("PlayStore sdin", e)
        }
    }

    fun shouldShowDialog(message: String): Boolean {
        dialog?.run {
            val textView = findViewById<TextView>(android.R.id.message)
            // Only a showing dialog whose message view text equals the message suppresses; a
            // hidden dialog or missing view means show.
            if (this.isShowing && textView?.text == message) {
                return false
            }
        }
        return true
    }

}
