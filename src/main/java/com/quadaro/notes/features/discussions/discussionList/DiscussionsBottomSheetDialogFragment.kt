/*
 * Hosts the discussions screen inside a Material bottom sheet dialog. newInstance stores the
 * Params in the fragment arguments as a Serializable. onAttach injects the view model factory from
 * the note component found in InstanceRegistry. onCreateView then reads the Params back and passes
 * the factory to the Compose tree through LocalViewModelFactoryProvider. The composed sheet stacks
 * a drag handle above DiscussionsBottomSheetScreen, whose onClose dismisses the fragment, and
 * onDismiss forwards to the optional listener set by the host.
 */
package com.quadaro.notes.features.discussions.discussionList

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.registry.InstanceRegistry
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModel
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModelImpl
import com.quadaro.notes.ui.LocalViewModelFactoryProvider
import com.quadaro.notes.ui.theme.NoteTheme
import javax.inject.Inject
import uicomponent.NoteComponent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

// Drag handle drawn at the top of the bottom sheet
@Composable
private fun BottomSheetHandler(
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(20.dp)
            .background(Color.White, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The bar takes a tenth of the row's width, e.g. 36dp on a 360dp-wide sheet, and is drawn
        // as a 4dp translucent black pill centred in the 20dp row.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.1f)
                .height(4.dp)
                .background(Color.Black.copy(alpha = 0.2f), RoundedCornerShape(16.dp))
        )
    }
}

/**
 * The discussions of a note in a bottom sheet; [newInstance] takes the screen's parameters.
 */
class DiscussionsBottomSheetDialogFragment : BottomSheetDialogFragment() {
    companion object {
        private const val PARAMS = "params"

        fun newInstance(params: DiscussionsViewModel.Params) = DiscussionsBottomSheetDialogFragment().apply {
            // Params must be Serializable for putSerializable; because the value is stored in the
            // arguments, the fragment gets it back when the system recreates it.
            arguments = Bundle().apply { putSerializable(PARAMS, params) }
        }
    }

    @Inject
    lateinit var viewModelFactory: DiscussionsViewModelImpl.Factory

    /**
     * Held only by this instance, so a fragment recreated by the system starts with null here and
     * onDismiss then notifies nobody until the host sets a listener again.
     */
    private var onDismiss: (() -> Unit)? = null

    fun setOnDismissListener(listener: () -> Unit) {
        onDismiss = listener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to finish before onCreateView reads viewModelFactory; first() throws if no
        // registered instance provides the note component factory.
        InstanceRegistry.instances.filterIsInstance<NoteComponent.FactoryProvider>().first().noteComponentFactory().create()
            .injectDiscussionsBottomSheetDialogFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner, the fragment's
            // view lifecycle, is destroyed, not merely when the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // requireArguments throws if no arguments were set, and the cast throws if they hold
            // no Params, so the fragment must be created through newInstance.
            @Suppress("DEPRECATION")
            val params = requireArguments().getSerializable(PARAMS) as DiscussionsViewModel.Params
            setContent {
                // Maps DiscussionsViewModelImpl's class to the injected factory and provides that
                // map to the content below, where the screen's view model is created.
                NoteTheme(LocalViewModelFactoryProvider provides mapOf(DiscussionsViewModelImpl::class.java to viewModelFactory)) {
                    Column {
                        BottomSheetHandler()
                        // An Effect.Close from the model ends up here, and dismiss() in turn
                        // triggers onDismiss below.
                        DiscussionsBottomSheetScreen(params = params, onClose = { dismiss() })
                    }
                }
            }
        }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the sheet closes by any route, such as a swipe, an outside tap or dismiss(),
        // and forwards to the host's listener if one is set.
        onDismiss?.invoke()
    }
}
