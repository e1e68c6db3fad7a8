/*
 * Adapts PageListViewModelFactory to the PageListViewModelImpl.Factory interface by passing params
 * straight through as the note token. The static create wraps one adapter in an InstanceFactory,
 * so the returned Provider always yields that same adapter.
 */
package com.quadaro.notes.features.page.list.viewmodel

import dagger.internal.InstanceFactory
import dagger.internal.Provider

class PageListViewModelAssistedFactory(
    private val delegateFactory: PageListViewModelFactory,
) : PageListViewModelImpl.Factory {

    override fun create(params: String): PageListViewModelImpl {
        return delegateFactory.createViewModel(params)
    }

    companion object {
        @JvmStatic
        fun create(delegateFactory: PageListViewModelFactory): Provider<PageListViewModelImpl.Factory> {
            return InstanceFactory.create(PageListViewModelAssistedFactory(delegateFactory))
        }
    }
}
