/*
 * Dagger members injector that sets a DiscussionsBottomSheetDialogFragment's viewModelFactory.
 * injectMembers takes a value from the Provider on each call and passes it to
 * injectViewModelFactory, which Java callers can also use as a static method.
 */
package com.quadaro.notes.features.discussions.discussionList

import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModelImpl
import dagger.MembersInjector
import javax.inject.Provider

class DiscussionsBottomSheetDialogFragmentMembersInjector(
    private val viewModelFactory: Provider<DiscussionsViewModelImpl.Factory>
) : MembersInjector<DiscussionsBottomSheetDialogFragment> {
    override fun injectMembers(
        instance: DiscussionsBottomSheetDialogFragment
    ) {
        injectViewModelFactory(instance, viewModelFactory.get())
    }

    companion object {
        @JvmStatic
        fun injectViewModelFactory(
            instance: DiscussionsBottomSheetDialogFragment,
            factory: DiscussionsViewModelImpl.Factory
        ) {
            instance.viewModelFactory = factory
        }
    }
}
