/*
 * Supplies a section-list ViewModel to Compose, built by a factory taken from a ViewModelFactories
 * registry. The registry and project id are held in remembered lambdas. viewModel is then given an
 * initializer that looks up the entry keyed by SectionListViewModelFactory's class, casts it, and
 * calls create with the project id. The initializer runs only when the store owner holds no
 * instance under the key, so later calls with any projectId reuse the stored ViewModel.
 */
package com.quadaro.meistertask.home.section

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quadaro.meistertask.home.section.SectionListViewModelImpl.SectionListViewModelFactory
import viewmodelfactory.ViewModelFactories

/**
 * Throws IllegalStateException if no owner is passed and none is in composition, or if no entry of
 * the right factory type is registered; associateBy keeps the last of duplicate keys.
 */
@Composable
fun sectionListViewModel(
    viewModelProvider: ViewModelFactories,
    projectId: Long,
    key: String? = null,
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
): SectionListViewModelImpl {
    // Retrieve all the necessary variables to inject in the ViewModel instance
    val viewModelFactories = remember(viewModelProvider) { { viewModelProvider } }
    // This lambda is rebuilt only when projectId changes, and it captures that id for create.
    val initializeViewModel = remember(projectId) {
        { it: SectionListViewModelFactory -> it.create(projectId) }
    }

    // Define the initializer for SectionListViewModelImpl
    val initializer: CreationExtras.() -> SectionListViewModelImpl = {
        val factories = viewModelFactories().entries
        val matching = factories.associateBy { it.key }

        val factory = matching[SectionListViewModelFactory::class.java]?.factory as? SectionListViewModelFactory
            ?: error("Factory for ${SectionListViewModelFactory::class.java} not found")

        initializeViewModel(factory)
    }

    // Return an instance of SectionListViewModelImpl
    return viewModel(
        viewModelStoreOwner = viewModelStoreOwner,
        key = key,
        initializer = initializer
    )
}
