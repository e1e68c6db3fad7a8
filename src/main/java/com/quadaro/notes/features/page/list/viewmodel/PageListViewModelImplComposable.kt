/*
 * Returns the PageListViewModelImpl for a note token from the given ViewModelStoreOwner, creating
 * it only when the store has none for that key. On creation, the initializer finds the
 * PageListViewModelImpl.Factory among the supplied factories and calls create with the token.
 */
package com.quadaro.notes.features.page.list.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import viewmodelfactory.ViewModelFactories

@Suppress("ktlint:standard:function-naming")
@Composable
fun pageListViewModel(
    viewModelProvider: ViewModelFactories,
    noteToken: String,
    key: String? = null,
    viewModelStoreOwner: ViewModelStoreOwner =
        checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" },
): PageListViewModelImpl {
    val factoryProvider = remember(viewModelProvider) { { viewModelProvider } }
    // A view model already in the store is returned unchanged, so a later token with the same key
    // does not rebuild it.
    val factory = remember(noteToken) { { factoryFactory: PageListViewModelImpl.Factory -> factoryFactory.create(noteToken) } }

    val viewModel =
        viewModel<PageListViewModelImpl>(
            viewModelStoreOwner = viewModelStoreOwner,
            key = key,
            factory =
                viewModelFactory {
                    initializer {
                        // Entries are indexed by their key class, and when two entries share a
                        // key, associateBy keeps the last one.
                        val factories = factoryProvider().entries.associateBy { it.key }
                        // A missing entry, or a factory that is not a
                        // PageListViewModelImpl.Factory, fails with IllegalStateException.
                        val factoryFactory = factories[PageListViewModelImpl.Factory::class.java]?.factory as? PageListViewModelImpl.Factory
                            ?: error("Factory for ${PageListViewModelImpl.Factory::class.java} not found")
                        factory(factoryFactory)
                    }
                },
            extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) viewModelStoreOwner.defaultViewModelCreationExtras else CreationExtras.Empty,
        )

    return viewModel
}
