package app.navigation

import android.net.Uri
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quadaro.meisterkit.rating.view.RatingBottomSheetFragment
import com.quadaro.meisterkit.subscriptions.SubscriptionType
import com.quadaro.meisterkit.topmindkit.storemind.viewmodel.StoreViewModel

/**
 * Interface to make navigation inside the StoreMind view. Should be given to a
 * Presenter so that navigation can be achieved.
 */
interface StoreNavigator {
    /**
     * Will open a StoreMind view.
     * @param containerId Resource id that identifies the view where the StoreMind
     * is supposed to be placed in.
     * @param packageType store package type
     * @param subscriptionType subscription plan
     */
    fun showPackage(containerId: Int, packageType: StoreViewModel.PackageType, subscriptionType: SubscriptionType)

    /**
     * Open the app on the app store
     */
    fun openAppStore()

    /**
     * Shows feature list inside store mind
     * @param containerId Resource id that identifies the view where the StoreMind
     * is supposed to be placed in.
     * @param highlightedFeatureKey feature to show with highlight
     */
    fun showFeatures(containerId: Int, highlightedFeatureKey: String?)

    /**
     * Shows a state inside storemind
     * @param containerId Resource id that identifies the view where the StoreMind
     * is supposed to be placed in.
     * @param type store state to show
     * @param highlightedFeatureKey feature key for subscription to highlight
     */
    fun showSubscription(containerId: Int, type: SubscriptionType, highlightedFeatureKey: String?)

    /**
     * Used to open an url in the system browser
     * @param url The URL String
     */
    fun openUrl(url: String)

    /**
     * Shows intro dialog inside store mind
     * @param containerId Resource id that identifies the view where the StoreMind
     * is supposed to be placed in.
     */
    fun showIntro(containerId: Int)
    /**
     * Shows a fragment in which one can rate the app
     * @param ratingDialog the fragment which shows the rating dialog
     */
    fun <T : RatingBottomSheetFragment> showRatingDialog(ratingDialog: () -> T)

    /**
     * share a local file
     * @param uri of the file to share
     */
    fun shareFile(uri: Uri)
    /**
     * Open a given Uri
     * @param uri the uri to open
     */
    fun openUri(uri: Uri)

    /**
     * Shows a bottom sheet built by the given factory. The factory is called each time the sheet
     * is shown, so it should return a new fragment on every call rather than one that is already
     * shown.
     */
    fun <T : BottomSheetDialogFragment> showBottomSheet(bottomSheetFragment: () -> T)

    /**
     * Opens a system chooser to share the link as plain text. When title is given it is used as
     * the chooser's title. When it is null, the chooser keeps its default title.
     */
    fun shareLink(link: String, title: String? = null)
}
