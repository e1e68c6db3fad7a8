package com.quadaro.notes.features.discussions.discussionList

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.registry.InstanceRegistry
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModel.Params
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModelImpl
import uicomponent.NoteComponent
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
    // Only the top corners are rounded, so the strip sits as a tab on the sheet's upper edge.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(20.dp)
            .background(Color.White, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The grip is 10% of the sheet width, 4dp tall, and drawn in 20%-opacity black.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.1f)
                .height(4.dp)
                .background(Color.Black.copy(alpha = 0.2f), RoundedCornerShape(16.dp))
        )
    }
}

/**
 * The discussions of a note in a bottom sheet: the grip over [DiscussionsBottomSheetScreen]. The
 * view model factory is injected when the sheet attaches.
 */
class DiscussionsBottomSheetDialogFragment : BottomSheetDialogFragment() {

    lateinit var viewModelFactory: DiscussionsViewModelImpl.Factory

    private var onDismissListener: (() -> Unit)? = null

    private val params: Params by lazy { requireArguments().getSerializable(KEY_PARAMS) as Params }

    private val viewModel: DiscussionsViewModelImpl by viewModels {
        viewModelFactory {
            initializer {
                viewModelFactory.create(params)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        InstanceRegistry.instances.filterIsInstance<NoteComponent.FactoryProvider>().first().noteComponentFactory().create()
            .injectDiscussionsBottomSheetDialogFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                Column {
                    BottomSheetHandler()
                    DiscussionsBottomSheetScreen(params = params, onClose = { dismiss() }, model = viewModel)
                }
            }
        }

    /** Runs once the sheet is dismissed (the notes navigation pops its destination). */
    fun setOnDismissListener(listener: () -> Unit) {
        onDismissListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    companion object {
        private const val KEY_PARAMS = "params"

        fun newInstance(params: Params): DiscussionsBottomSheetDialogFragment =
            DiscussionsBottomSheetDialogFragment().apply { arguments = bundleOf(KEY_PARAMS to params) }
    }
}
