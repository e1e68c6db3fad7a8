/*
 * Returns a ProjectListViewModel kept in a ViewModelStoreOwner, by default the composition's
 * LocalViewModelStoreOwner. The initializer runs only when that owner holds no instance for the
 * key. It then finds ProjectListViewModel.Factory among the ViewModelFactories entries and builds
 * the view model from the source.
 */
package com.quadaro.meistertask.home.projects.ui

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import viewmodelfactory.ViewModelFactories

@Composable
fun projectListViewModel(
    viewModelProvider: ViewModelFactories,
    source: ProjectListViewModel.Source,
    key: String? = null,
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(
        LocalViewModelStoreOwner.current,
    ) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    },
): ProjectListViewModel = viewModel(
    viewModelStoreOwner = viewModelStoreOwner,
    key = key,
) {
    // Look up the registered factory by its class and let it build the view model for the given source.
    val factories = viewModelProvider.entries.associateBy { it.key }
    // A missing entry and an entry whose factory is not a ProjectListViewModel.Factory both end in
    // the IllegalStateException below.
    val factory = factories[ProjectListViewModel.Factory::class.java]?.factory as? ProjectListViewModel.Factory
        ?: throw IllegalStateException("Factory for ${ProjectListViewModel.Factory::class.java} not found")
    factory.create(source)
}
