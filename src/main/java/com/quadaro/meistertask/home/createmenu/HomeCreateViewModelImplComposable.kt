/*
 * Builds or fetches the HomeCreateViewModelImpl for a Compose screen, scoped to the given store
 * owner and optional key. The factory is taken from the supplied ViewModelFactories entries by the
 * factory interface's class. It is wrapped in an initializer-based provider factory for the
 * lifecycle viewModel call.
 */
package com.quadaro.meistertask.home.createmenu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import viewmodelfactory.ViewModelFactories

@Composable
public fun homeCreateViewModel(
    viewModelProvider: ViewModelFactories,
    key: String? = null,
    viewModelStoreOwner: ViewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
): HomeCreateViewModelImpl {
    // Owners that supply default creation extras pass them on; any other owner gets
    // CreationExtras.Empty.
    val extras = (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty

    // Remembered per viewModelProvider, so the lambda is rebuilt only when the provider changes.
    // It runs only when the store holds no instance for this class and key.
    val initializer: CreationExtras.() -> HomeCreateViewModelImpl = remember(viewModelProvider) {
        {
            // Get factory from the list
            val vmFactory = viewModelProvider.entries.associateBy {
                // Entries are keyed by class; with duplicate keys the last entry wins. A missing
                // or mistyped factory fails with an error.
                it.key
            }[HomeCreateViewModelImpl.HomeCreateViewModelFactory::class.java]?.factory as? HomeCreateViewModelImpl.HomeCreateViewModelFactory
                ?: error("Factory for ${HomeCreateViewModelImpl.HomeCreateViewModelFactory::class.java} not found")
            // Call the create method to get the instance
            vmFactory.create()
        }
    }

    val factory = InitializerViewModelFactoryBuilder().apply {
        addInitializer(HomeCreateViewModelImpl::class, initializer)
    }.build()

    // Repeated calls with the same owner and key return the stored instance, so vmFactory.create
    // runs only once per store entry.
    val viewModel: ViewModel = viewModel<HomeCreateViewModelImpl>(
        modelClass = HomeCreateViewModelImpl::class,
        viewModelStoreOwner = viewModelStoreOwner,
        key = key,
        factory = factory,
        extras = extras,
    )

    return viewModel as HomeCreateViewModelImpl
}
