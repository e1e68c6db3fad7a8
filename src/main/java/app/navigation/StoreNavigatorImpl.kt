/*
 * Carries out StoreNavigator's navigation on the activity that the provider returns at each
 * access. Store screens are fragments that replace the content of a caller-given container through
 * one helper. Dialogs and bottom sheets are shown on the activity's fragment manager. Links, files
 * and the store listing are handed to other apps through intents. A failed intent launch is
 * logged, and only openUri also shows a snackbar through PurchaseErrorPresenter, when no app can
 * handle the Uri.
 */
package app.navigation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.network.api.BackendEnvironmentProvider
import com.quadaro.meisterkit.rating.view.RatingBottomSheetFragment
import com.quadaro.meisterkit.subscriptions.SubscriptionType
import com.quadaro.meisterkit.subscriptions.fragments.CloseFragment
import com.quadaro.meisterkit.subscriptions.fragments.FeaturesFragment
import com.quadaro.meisterkit.subscriptions.fragments.SubscriptionFragment
import com.quadaro.meisterkit.subscriptions.fragments.TrialSubscriptionFragment
import com.quadaro.meisterkit.topmindkit.storemind.viewmodel.StoreViewModel
import com.quadaro.meisterkit.utils.AccountEnvironment
import com.quadaro.meisterkit.utils.Logger

class StoreNavigatorImpl(
    private val backendProvider: BackendEnvironmentProvider,
    private val dialogHelper: PurchaseErrorPresenter,
    activityProvider: () -> FragmentActivity
) : ActivityNavigator2(activityProvider), StoreNavigator {
    /**
     * Helper method to show a fragment in the specified container with an optional animation
     * Naturally, will show a view in another view, so this is supposed to be used for showing fragments inside Store Mind
     * @param fragment Fragment to load
     * @param container The layout to attach the fragment to
     * @param animate Fragment transition to run inside the manager
     * @param addToBackStack pass it if you want to add the fragment to the backstack
     */
    private fun showFragment(fragment: Fragment, container: Int, animate: Int, addToBackStack: Boolean) {
        // Replace removes whatever fragments are already in the container. Commit schedules the
        // change rather than running it at once, and it throws IllegalStateException if the
        // activity has already saved its state.
        fragmentManager.beginTransaction().also {
            it.setTransition(animate)
            it.replace(container, fragment)
            if (addToBackStack) {
                it.addToBackStack(it.javaClass.name)
            }
            it.commit()
        }
    }

    /**
     * Of the methods that swap fragments, this is the only one that adds to the back stack, so
     * Back returns to the screen that was there before.
     */
    override fun showPackage(containerId: Int, packageType: StoreViewModel.PackageType, subscriptionType: SubscriptionType) {
        showFragment(
            fragment = TrialSubscriptionFragment.newInstance(packageType, subscriptionType),
            container = containerId,
            animate = FragmentTransaction.TRANSIT_FRAGMENT_FADE,
            addToBackStack = true
        )
    }

    override fun openAppStore() {
        val appPackageName = activity.packageName
        val appStoreUrl = "market://details?id=$appPackageName"
        val googlePlayUrl = "http://play.google.com/store/apps/details?id=$appPackageName"
        // Tries the market: scheme first. If no app handles it, the catch opens the web listing
        // instead. That second launch is not guarded, so a missing browser throws to the caller.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appStoreUrl)))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(googlePlayUrl)))
        }
    }

    override fun showFeatures(containerId: Int, highlightedFeatureKey: String?) {
        showFragment(
            fragment = FeaturesFragment.newInstance(highlightedFeatureKey),
            container = containerId,
            animate = FragmentTransaction.TRANSIT_NONE,
            addToBackStack = false
        )
    }

    override fun showSubscription(containerId: Int, type: SubscriptionType, highlightedFeatureKey: String?) {
        val fragment = when (type) {
            // The when must cover every SubscriptionType, so a new value has to get a branch here
            // before the code compiles. All three current values lead to the same fragment.
            SubscriptionType.SUBSCRIBE, SubscriptionType.TRIAL, SubscriptionType.RENEW -> SubscriptionFragment.newInstance(type, highlightedFeatureKey)
        }

        showFragment(
            fragment = fragment,
            container = containerId,
            animate = FragmentTransaction.TRANSIT_NONE,
            addToBackStack = false
        )
    }

    override fun openUrl(url: String) {
        // Uri.parse does no validation, so a malformed string only fails at launch inside openUri.
        openUri(Uri.parse(url))
    }

    override fun showIntro(containerId: Int) {
        showFragment(
            fragment = CloseFragment(),
            container = containerId,
            animate = FragmentTransaction.TRANSIT_FRAGMENT_FADE,
            addToBackStack = false
        )
    }

    override fun <T : RatingBottomSheetFragment> showRatingDialog(ratingDialog: () -> T) {
        val dialog = ratingDialog()
        // The tag is the runtime class's simple name, which is null for an anonymous subclass.
        dialog.show(fragmentManager, dialog::class.simpleName)
    }

    override fun shareFile(uri: Uri) {
        // The read grant lets the receiving app open a content Uri that this app owns. The Uri is
        // set both as the stream extra and as the data.
        val fullIntent = Intent()
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .setAction(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .setData(uri)
        // A null title gives the system's default chooser title.
        val chooserIntent = Intent.createChooser(fullIntent, null)

        // Actually open the chooser
        runCatching {
            activity.startActivity(chooserIntent)
        }.onFailure {
            // Any launch failure is only logged, with no feedback to the user.
            Logger.debugThrowable(it)
        }
    }

    override fun openUri(uri: Uri) {
        val fullIntent = Intent()
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .setAction(Intent.ACTION_VIEW)
            .setData(uri)

        runCatching {
            activity.startActivity(fullIntent)
        }.onFailure {
            Logger.debugThrowable(it)
            // Only a missing handler gets the snackbar. Other failures, such as a
            // SecurityException, are only logged.
            if (it is ActivityNotFoundException) {
                dialogHelper.showSnackbar()
            }
        }
    }

    override fun <T : BottomSheetDialogFragment> showBottomSheet(bottomSheetFragment: () -> T) {
        bottomSheetFragment().also {
            // As in showRatingDialog, the tag is the sheet's simple class name.
            it.show(fragmentManager, it::class.simpleName)
        }
    }

    override fun shareLink(link: String, title: String?) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, link)
            // Shares the link as plain text, so any app that accepts text can receive it.
            type = "text/plain"
        }
        // The title may be null, which falls back to the system's chooser title.
        val shareIntent = Intent.createChooser(sendIntent, title)
        runCatching {
            activity.startActivity(shareIntent)
        }.onFailure {
            Logger.debugThrowable(it)
        }
    }
}

/**
 * The store navigation of this account environment, over the activity that [activityProvider]
 * gives on each call.
 */
fun AccountEnvironment.createStoreNavigator(activityProvider: () -> FragmentActivity): StoreNavigator =
    StoreNavigatorImpl(environment, PurchaseErrorPresenter(activityProvider, fileSizeFormatter), activityProvider)
