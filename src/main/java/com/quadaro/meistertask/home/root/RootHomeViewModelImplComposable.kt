/*
 * Returns a RootHomeViewModelImpl scoped to a ViewModelStoreOwner, which defaults to the
 * composition's local owner. The initializer finds RootHomeViewModelImpl.Factory among the
 * injected ViewModelFactories entries by its class key and calls create(). viewModel() then
 * returns the instance stored for that owner and key, so the initializer runs only when no
 * instance exists yet.
 */
package com.quadaro.meistertask.home.root

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import viewmodelfactory.ViewModelFactories

@Composable
fun rootHomeViewModel(
    viewModelProvider: ViewModelFactories,
    key: String? = null,
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(
        LocalViewModelStoreOwner.current
    ) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
): RootHomeViewModelImpl {
    val provider = { viewModelProvider }
    val factoryCreation = { factory: RootHomeViewModelImpl.Factory -> factory.create() }
    // Owners without a default factory have no default creation extras, so they get empty extras.
    val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
    val factory = viewModelFactory {
        initializer<RootHomeViewModelImpl> {
            // Look up the registered factory for RootHomeViewModelImpl by its class
            val factories = provider().entries.associateBy { it.key }
            // If the entry is missing or holds another factory type, error() throws
            // IllegalStateException.
            val modelFactory = factories[RootHomeViewModelImpl.Factory::class.java]?.factory as? RootHomeViewModelImpl.Factory
                ?: error("Factory for ${RootHomeViewModelImpl.Factory::class.java} not found")
            factoryCreation(modelFactory)
        }
    }
    return viewModel(RootHomeViewModelImpl::class, viewModelStoreOwner, key, factory, extras)
}
