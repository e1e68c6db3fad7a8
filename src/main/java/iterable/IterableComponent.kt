package iterable

import android.app.Activity
import app.registry.SyncScope
import com.quadaro.meisterkit.communication.MarketingCommunicationService
import com.quadaro.meistertask.home.navigation.NotificationNavigator
import com.quadaro.meistertask.home.notifications.NotificationsListFragment
import com.quadaro.notifications.viewmodel.NotificationsViewModelImpl
import com.quadaro.shared.navigation.Navigator
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.util.network.NetworkListener
import com.squareup.anvil.annotations.ContributesTo

/**
 * The marketing SDK's part of the home: [IterableSdk] registers one; the home activity attaches to
 * it, and the home's fragments are injected from it.
 */
class IterableComponent(
    val marketingCommunicationService: MarketingCommunicationService,
    private val personRepository: PersonRepository,
    private val notificationsViewModelFactory: NotificationsViewModelImpl.Factory,
    private val networkListener: NetworkListener,
    private val navigator: Navigator,
) {
    /** In-app messages are the signed-in user's: the SDK gets that user's id. */
    fun attach(activity: Activity) {
        personRepository.currentUserId()?.let(marketingCommunicationService::setUserId)
    }

    fun inject(fragment: NotificationsListFragment) {
        fragment.viewModelFactory = notificationsViewModelFactory
        fragment.networkStatus = networkListener
        fragment.navigator = NotificationNavigator(navigator)
    }

    /** The sync component builds the component from its own objects. */
    @ContributesTo(SyncScope::class)
    interface FactoryProvider {
        fun iterableComponent(): IterableComponent
    }
}
