/*
 * Base bottom sheet fragment that inflates a data binding layout, binds the subclass's view model
 * into the layout's viewModel variable, and applies the Setup options once the dialog shows. The
 * binding lives from onCreateView until onDestroyView. onViewCreated adds keyboard inset handling
 * before it binds the view model.
 */
package com.quadaro.meisterkit.views

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quadaro.meisterkit.BR as BindingIds
import com.quadaro.meisterkit.DialogViewIds

/**
 * A simple BottomSheetFragment that can be set up with the parameters of ``Setup`` class
 */
abstract class BaseBindingBottomSheet<V : ViewDataBinding, VM: ViewModel>(
    private val layout: Int,
    private val setup: Setup = Setup()
) : BottomSheetDialogFragment() {

    /**
     * Default object to setup the bottom sheet view.
     */
    data class Setup(
        val isHideable: Boolean = true,
        val isCancellable: Boolean = true,
        @BottomSheetBehavior.State
        val state: Int = BottomSheetBehavior.STATE_EXPANDED,
    )

    private var _binding: V? = null

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, for example
     * from a callback that outlives the view.
     */
    protected val binding get() = _binding!!

    /**
     * Read in onViewCreated, so it must be usable by then.
     */
    protected abstract val viewModel: VM

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The sheet container and its behavior can only be looked up once the dialog is shown, so
        // Setup is applied here.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(DialogViewIds.bottomSheet) as FrameLayout
            with(BottomSheetBehavior.from(bottomSheet)) {
                state = setup.state
                isHideable = setup.isHideable
            }
            // Sits outside the with block, so this sets the fragment's own cancel flag rather than
            // a behavior property.
            isCancelable = setup.isCancellable
        }

        return dialog
    }

    private fun setInsetsForWindow() {
        val window = dialog?.window ?: return

        // From API 30 the window draws under the system bars and the root is padded by hand. Older
        // levels let the window resize for the keyboard instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(window, false)

            ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { _, insets ->
                val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val navBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                // Only the bottom padding changes, to keyboard height less nav bar height; for
                // example 900 - 120 gives 780.
                with(binding.root) {
                    setPadding(
                        paddingLeft,
                        paddingTop,
                        paddingRight,
                        imeHeight - navBarHeight
                    )
                }
                // Insets are returned unconsumed.
                insets
            }
        } else {
            @Suppress("DEPRECATION")
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<V>(inflater, layout, container, false)
        // Lets LiveData bindings follow the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so the fragment does not hold them after its view is gone.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setInsetsForWindow()

        // The layout must declare a variable named viewModel for this to bind.
        binding.setVariable(BindingIds.viewModel, viewModel)
    }

}
