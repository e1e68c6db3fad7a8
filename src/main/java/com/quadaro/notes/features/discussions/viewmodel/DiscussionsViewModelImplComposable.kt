/*
 * Supplies a DiscussionsViewModelImpl scoped to the given ViewModelStoreOwner. It builds the view
 * model through a factory looked up in the injected ViewModelFactories and passes in the caller's
 * params. The creation lambda runs only when the store has no instance yet for the key, so later
 * params do not replace an existing view model.
 */
package com.quadaro.notes.features.discussions.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.viewModelFactory
import viewmodelfactory.ViewModelFactories

@Composable
fun discussionsViewModel(
    viewModelProvider: ViewModelFactories,
    params: DiscussionsViewModel.Params,
    key: String? = null,
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
): DiscussionsViewModelImpl {
    // Remembered per provider instance, so the initializer below reads the ViewModelFactories most
    // recently passed to this call.
    val provider: () -> ViewModelFactories = remember(viewModelProvider) { { viewModelProvider } }
    // Rebuilt only when params change, so creation uses the params from the latest composition.
    val factoryCreation: (DiscussionsViewModelImpl.Factory) -> DiscussionsViewModelImpl =
        remember(params) { { it.create(params = params) } }

    // Owners that expose default creation extras pass them through, and any other owner gets
    // CreationExtras.Empty.
    val extras = (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty

    val factory = viewModelFactory {
        // Fails with an error when no entry is keyed by the Factory class or when its factory is
        // not that type. With duplicate keys, associateBy keeps the last entry.
        val initializer: CreationExtras.() -> DiscussionsViewModelImpl = {
            // Look up the registered factory by its class
            val factories = provider().entries.associateBy { it.key }
            val discussionsFactory = factories[DiscussionsViewModelImpl.Factory::class.java]?.factory
                as? DiscussionsViewModelImpl.Factory
                ?: error("Factory for ${DiscussionsViewModelImpl.Factory::class.java} not found")
            factoryCreation(discussionsFactory)
        }
        this.addInitializer(DiscussionsViewModelImpl::class, initializer)
    }

    // Returns the stored instance for this owner and key when one exists, and otherwise runs the
    // initializer above.
    return viewModel<DiscussionsViewModelImpl>(
        viewModelStoreOwner = viewModelStoreOwner,
        key = key,
        factory = factory,
        extras = extras
    )
}
