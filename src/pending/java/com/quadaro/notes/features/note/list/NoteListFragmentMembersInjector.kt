package com.quadaro.notes.features.note.list

import com.quadaro.notes.features.note.list.viewmodel.NoteListViewModelImpl
import com.quadaro.shared.util.network.NetworkListener
import subscription.SubscriptionManager

/**
 * Each setter fills one lateinit field and must run before the fragment reads it, or that read
 * throws UninitializedPropertyAccessException.
 */
public class NoteListFragmentMembersInjector : dagger.MembersInjector<NoteListFragment> {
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
