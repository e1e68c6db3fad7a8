/*
 * Assigns the three @Inject fields of NoteListFragment, acting as Dagger's MembersInjector for it.
 * injectMembers takes one value from each Provider in turn and hands it to a matching static
 * setter. The static setters can also be called on their own to set a single field without an
 * injector instance.
 */
package com.quadaro.notes.features.note.list

import com.quadaro.notes.features.note.list.viewmodel.NoteListViewModelImpl
import com.quadaro.shared.util.network.NetworkListener
import javax.inject.Provider
import subscription.SubscriptionManager

public class NoteListFragmentMembersInjector(
    private val networkListener: Provider<NetworkListener>,
    private val subscriptionManager: Provider<SubscriptionManager>,
    private val viewModelFactory: Provider<NoteListViewModelImpl.Factory>,
) : dagger.MembersInjector<NoteListFragment> {
    /**
     * Each get() runs at injection time, so whether a value is shared or new depends on the
     * Provider supplied, not on this class.
     */
    override fun injectMembers(instance: NoteListFragment) {
        injectNetworkListener(instance, networkListener.get())
        injectSubscriptionManager(instance, subscriptionManager.get())
        injectViewModelFactory(instance, viewModelFactory.get())
    }

    public companion object {
        @JvmStatic
        public fun injectNetworkListener(instance: NoteListFragment, networkListener: NetworkListener) {
            instance.networkListener = networkListener
        }

        @JvmStatic
        public fun injectSubscriptionManager(instance: NoteListFragment, subscriptionManager: SubscriptionManager) {
            instance.subscriptionManager = subscriptionManager
        }

        @JvmStatic
        public fun injectViewModelFactory(instance: NoteListFragment, viewModelFactory: NoteListViewModelImpl.Factory) {
            instance.viewModelFactory = viewModelFactory
        }
    }
}
