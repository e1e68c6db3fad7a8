/*
 * Hosts the note list screen in a Fragment. On attach it injects its dependencies from a component
 * factory found in InstanceRegistry. onCreateView then builds a ComposeView that renders
 * NoteListScreen inside NoteTheme. The view model is created lazily through the injected factory,
 * so it must not be read before onAttach has run. Click callbacks open a note, start note creation
 * or present the upgrade flow, and each resume asks the view model about the welcome dialog.
 */
package com.quadaro.notes.features.note.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.quadaro.notes.features.note.list.viewmodel.NoteListViewModel
import com.quadaro.notes.features.note.list.viewmodel.NoteListViewModelImpl
import com.quadaro.notes.ui.NoteActivity
import com.quadaro.notes.ui.theme.NoteTheme
import com.quadaro.shared.subscription.ConversionPoint
import com.quadaro.shared.subscription.MeisterTaskFeature
import com.quadaro.shared.util.network.NetworkListener
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.registry.InstanceRegistry
import subscription.SubscriptionManager
import uicomponent.NoteComponent
import tracking.PageOpenEvent as Note

/**
 * Fragment that lists all notes the user has.
 */
class NoteListFragment : Fragment() {
    companion object {
        fun newInstance() = NoteListFragment()
    }

    /**
     * Set during onAttach and read only when viewModelLazy is first resolved.
     */
    @Inject
    lateinit var viewModelFactory: NoteListViewModelImpl.Factory

    @Inject
    lateinit var networkListener: NetworkListener

    @Inject
    lateinit var subscriptionManager: SubscriptionManager

    /**
     * viewModels scopes the instance to this Fragment, so viewModelFactory.create() runs only on
     * the first read and the same view model is kept across configuration changes.
     */
    private val viewModelLazy: Lazy<NoteListViewModelImpl> = viewModels {
        viewModelFactory {
            initializer {
                viewModelFactory.create()
            }
        }
    }

    /**
     * Hands out the implementation only through the NoteListViewModel interface, which is all the
     * screen and onResume need.
     */
    private fun getViewModel(): NoteListViewModel = viewModelLazy.value

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run here, before any injected field is read; first() throws
        // NoSuchElementException if no NoteComponent.FactoryProvider is registered.
        InstanceRegistry.instances.filterIsInstance<NoteComponent.FactoryProvider>().first().noteComponentFactory().create().injectNoteListFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Dispose of the Composition when the view's LifecycleOwner is destroyed
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            NoteTheme {
                // Each callback calls requireContext() at click time, which is valid while the
                // view exists.
                NoteListScreen(
                    viewModel = getViewModel(),
                    onNoteClick = {
                        viewLifecycleOwner.lifecycleScope.launch {
                            // Waits for the first value from the network flow before opening the
                            // note, so the tracked event records whether the device was offline at
                            // the moment of the click.
                            val isOffline = !(networkListener.isNetworkAvailable.first())
                            NoteActivity.startNote(requireContext(), it)
                            Note(isOffline).track()
                        }
                    },
                    onCreateNote = { NoteActivity.start(requireContext(), it) },
                    onUpgradeClicked = {
                        viewLifecycleOwner.lifecycleScope.launch {
                            // Launched on the view lifecycle scope, so the coroutine is tied to
                            // the view and does not outlive it.
                            subscriptionManager.presentPro(
                                context = requireContext(),
                                conversionPoint = ConversionPoint.UNLIMITED_NOTES,
                                feature = MeisterTaskFeature.UNLIMITED_PROJECTS
                            )
                        }
                    }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Dispatched on every resume, not only on first creation; whether a dialog is actually
        // shown is decided by the view model's handling of this intent.
        getViewModel().dispatch(NoteListViewModel.NoteListIntent.ShowWelcomeDialogIfNeeded)
    }
}
