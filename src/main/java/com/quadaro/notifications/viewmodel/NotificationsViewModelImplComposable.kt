/*
 * Builds or fetches a NotificationsViewModelImpl inside Compose by registering one initializer
 * that finds the view model's factory among the injected factory entries. It then hands that
 * initializer to the lifecycle viewModel call, which reuses any instance already stored under the
 * owner and key.
 */
package com.quadaro.notifications.viewmodel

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
public fun notificationsViewModel(
    viewModelProvider: ViewModelFactories,
    key: String? = null,
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    },
): NotificationsViewModelImpl {
    // Wrapped in a remembered lambda so the initializer below is rebuilt only when the provider
    // instance changes.
    val viewModelProviderProvider = remember(viewModelProvider) { { viewModelProvider } }
    val factoryCreation: (NotificationsViewModelImpl.Factory) -> NotificationsViewModelImpl = { it.create() }
    // Owners without a default factory get empty extras.
    val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
    val factoryBuilder = InitializerViewModelFactoryBuilder()
    val initializer: CreationExtras.() -> NotificationsViewModelImpl = remember(viewModelProviderProvider) {
        {
            // Look up the registered factory entry by its factory class
            val entry = viewModelProviderProvider().entries.associateBy { it.key }
                .get(NotificationsViewModelImpl.Factory::class.java)
            // A missing or mistyped entry fails fast with an error naming the factory class.
            val factory = entry?.factory as? NotificationsViewModelImpl.Factory
                ?: error("Factory for ${NotificationsViewModelImpl.Factory::class.java} not found")
            factoryCreation(factory)
        }
    }
    // The initializer runs only when the store has no instance for this class and key.
    factoryBuilder.addInitializer(NotificationsViewModelImpl::class, initializer)
    return viewModel(
        modelClass = NotificationsViewModelImpl::class,
        viewModelStoreOwner = viewModelStoreOwner,
        key = key,
        factory = factoryBuilder.build(),
        extras = extras,
    )
}
