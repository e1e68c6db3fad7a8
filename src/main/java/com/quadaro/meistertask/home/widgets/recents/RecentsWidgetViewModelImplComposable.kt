/*
 * Gives Compose code a RecentsWidgetViewModelImpl from the current ViewModelStoreOwner, creating
 * it on first request from the Factory registered in ViewModelFactories. The lookup is wrapped in
 * an initializer-based factory, and the owner's default creation extras are passed along.
 */
package com.quadaro.meistertask.home.widgets.recents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import viewmodelfactory.ViewModelFactories

@Composable
fun recentsWidgetViewModel(
    viewModelProvider: ViewModelFactories,
    key: String? = null,
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    },
): RecentsWidgetViewModelImpl {
    // The provider is wrapped in a remembered lambda so that the initializer below is keyed to the
    // provider instance and is rebuilt only when a different provider is passed.
    val factories = remember(viewModelProvider) { { viewModelProvider } }
    val factoryCreation: (RecentsWidgetViewModelImpl.Factory) -> RecentsWidgetViewModelImpl = { it.createViewModel() }

    val creationExtras = (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)
        ?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty

    val builder = InitializerViewModelFactoryBuilder()
    // Looks up the registered factory for this view model by its factory interface class.
    val initializer: CreationExtras.() -> RecentsWidgetViewModelImpl = remember(factories) {
        {
            val factoriesByClass = factories().entries.associateBy { it.key }
            // A missing entry and an entry whose factory is not a
            // RecentsWidgetViewModelImpl.Factory both end in error.
            val factory = (factoriesByClass[RecentsWidgetViewModelImpl.Factory::class.java]?.factory as? RecentsWidgetViewModelImpl.Factory)
                ?: error("Factory for ${RecentsWidgetViewModelImpl.Factory::class.java} not found")
            factoryCreation(factory)
        }
    }
    builder.addInitializer(RecentsWidgetViewModelImpl::class, initializer)

    // The store returns the existing instance for this class and key, so the initializer runs only
    // when none exists yet; a different key yields a separate instance.
    return viewModel(
        modelClass = RecentsWidgetViewModelImpl::class,
        viewModelStoreOwner = viewModelStoreOwner,
        key = key,
        factory = builder.build(),
        extras = creationExtras,
    )
}
