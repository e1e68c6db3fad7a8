/*
 * Composable helpers that build a view model from one runtime argument. Each helper looks up an
 * assisted factory by implementation class in LocalViewModelFactoryProvider.current and casts it
 * to that class's Factory. The page list and discussions helpers wrap that factory in a
 * ViewModelProvider.Factory and call viewModel(), so the instance is stored in the current
 * ViewModelStoreOwner under a key. The editor helper only remembers its view model in the
 * composition.
 */
package com.quadaro.notes.di.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModel
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModelImpl
import com.quadaro.notes.features.editor.viewmodel.EditorViewModel
import com.quadaro.notes.features.editor.viewmodel.EditorViewModelImpl
import com.quadaro.notes.features.page.list.viewmodel.PageListViewModel
import com.quadaro.notes.features.page.list.viewmodel.PageListViewModelImpl
import com.quadaro.notes.ui.LocalViewModelFactoryProvider

@Composable
fun pageListViewModel(params: String): PageListViewModel {

    // The cast requires that the entry registered for PageListViewModelImpl is its Factory; any
    // other type throws a ClassCastException.
    val assistedFactory = LocalViewModelFactoryProvider.current.get(PageListViewModelImpl::class.java) as PageListViewModelImpl.Factory

    // Using key = params gives one instance per distinct string in the owner's store. Calling
    // again with "a" returns the existing view model, while "b" creates a second one alongside it.
    return viewModel<PageListViewModelImpl>(
        factory = viewModelFactory {
            // Runs only when no view model is stored under this key yet, so later recompositions
            // do not rebuild it.
            initializer { assistedFactory.create(params) }
        }, key = params
    )
}

/**
 * The remember call is keyed by token, so a different token builds a new view model.
 */
@Composable
fun editorViewModel(token: String): EditorViewModel {

    val assistedViewModelFactory = LocalViewModelFactoryProvider.current.get(EditorViewModelImpl::class.java) as EditorViewModelImpl.Factory

    // Kept in the composition only, not in a ViewModelStore.
    return remember(token) { assistedViewModelFactory.create(token) }
}

@Composable
fun discussionListViewModel(params: DiscussionsViewModel.Params): DiscussionsViewModel {

    val assistedFactory = LocalViewModelFactoryProvider.current.get(DiscussionsViewModelImpl::class.java) as DiscussionsViewModelImpl.Factory

    // The key is params.toString(). Two Params whose string forms are equal share one instance,
    // even if they differ in fields that toString leaves out.
    return viewModel<DiscussionsViewModelImpl>(
        factory = viewModelFactory {
            initializer { assistedFactory.create(params) }
        }, key = params.toString()
    )
}
