package app.navigation

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.quadaro.meisterkit.StringResources
import com.quadaro.meisterkit.dialog.OkDialog
import com.quadaro.meisterkit.utils.ResourceFormatter

/**
 * Presents purchase failures either as a modal dialog or as a short snackbar. The activity is read
 * from the provider on every call, so both methods must run while an activity with a window is
 * attached.
 */
class PurchaseErrorPresenter(
    activityProvider: () -> FragmentActivity,
    private val resourceHelper: ResourceFormatter
) : ActivityNavigator2(activityProvider) {

    /**
     * Will get the decorRootView from the current activity. A reference to this view gives access to the snackbar
     */
    private val decorRootView: View
        get() = activity.window.decorView.rootView

    /**
     * Will show a dialog to the user giving feedback about a failed purchase. It will show the error message to him, as well
     * @param errorMessage optional error message appended to the dialog message
     */
    fun showErrorDialog(errorMessage: String?) {
        // Optional Error Message extension
        val messageExtra = errorMessage?.let { " ($it)" }.orEmpty()

        // Show dialog
        OkDialog.createBuilder()
            .setTitle(StringResources.error_dialog_title)
            .setMessage(activity.getString(StringResources.error_dialog_message) + messageExtra)
            .show(fragmentManager, "iap_error")
    }

    /**
     * Will show a snackbar to the user signaling an error with purchases
     */
    fun showSnackbar() {
        // The snackbar text comes from the formatter, while the dialog message is read from the
        // activity's resources.
        val message = resourceHelper.getString(StringResources.error_snackbar_message)
        Snackbar.make(decorRootView, message, Snackbar.LENGTH_SHORT).show()
    }

}
