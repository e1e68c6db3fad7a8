/*
 * Binds the section editor's layout to the view model and wires up the icon grid, the color
 * picker, the automations, delete and copy-email buttons, and long-press selection of the title.
 * setupViews must create the icon adapter before observeData registers its observer. After that,
 * icon changes flow from the grid's listener into viewModel.icon, while the view model's icon
 * LiveData drives the grid and picker selections. Color picks from the picker are pushed to both
 * the adapter and the view model. The adapter reference lives only between view creation and
 * onDestroyView.
 */
package com.quadaro.meistertask.features.project.editsection.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.fragment.findNavController
import app.databinding.EditSectionBinding
import app.icon.VectorIcon
import app.ui.icons.IconPickerAdapter
import com.quadaro.meisterkit.dialog.YesNoDialog
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.project.automations.view.AutomationsActivity
import com.quadaro.meistertask.features.project.editsection.viewmodel.EditSectionViewModel
import com.quadaro.meistertask.util.VarColumnGridLayoutManager
import com.quadaro.meistertask.util.extension.enableHomeAsUp
import com.quadaro.meistertask.util.extension.setTitleRes
import com.quadaro.meistertask.util.extension.setToolbar
import com.quadaro.meistertask.view.ColorPickerView
import com.quadaro.shared.model.ui.icon.Icon
import com.quadaro.shared.mvvm.base.BaseFragment
import com.quadaro.shared.util.VectorIconMapping

class EditSectionFragment : BaseFragment<EditSectionBinding, EditSectionViewModel>(LayoutIds.editSection), View.OnClickListener,
    ColorPickerView.OnColorChangeListener {

    /**
     * The adapter is nullable because it exists only from setupRecyclerView until onDestroyView,
     * so every later use goes through a safe call.
     */
    private var colorAdapter: IconPickerAdapter? = null

    init {
        isActivityScoped = true
    }

    override fun onBindingCreated(binding: EditSectionBinding) {
        binding.onClickListener = this
        binding.viewModel = viewModel
    }

    override fun createViewModelInstance(savedInstanceState: Bundle?): EditSectionViewModel =
        EditSectionViewModel(null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: setupViews creates colorAdapter, so the observer's first emission,
        // which can arrive as soon as observation starts, already finds an adapter to update.
        setupToolbar()
        setupViews()

        observeData()
    }

    /**
     * colorRes is read as a string resource to get the color's text form, so the view model
     * receives both the int color and its string.
     */
    override fun onColorChanged(colorRes: Int, color: Int) {
        colorAdapter?.setSelectedColor(color)
        val colorString = resources.getString(colorRes)
        viewModel.changeColor(color)
        viewModel.changeColorString(colorString)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.automationsButton -> {
                AutomationsActivity.start(requireContext(), viewModel.mainModelId)
            }

            ViewIds.deleteButton -> showDeleteSectionDialog()
            ViewIds.copyEmailButton -> copyEmailToClipboard(viewModel.getEmailAddress())
        }
    }

    override fun onDestroyView() {
        // Once this is null, icon emissions or picker callbacks that arrive late hit safe calls
        // and do nothing.
        colorAdapter = null
        super.onDestroyView()
    }

    private fun copyEmailToClipboard(email: String) {
        // If the fragment has no context, or the service is not a ClipboardManager, the method
        // returns without copying anything or showing a toast.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        val clip = ClipData.newPlainText("email", email)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(requireContext(), ResourceIds.emailCopied, Toast.LENGTH_SHORT).show()
    }

    private fun observeData() {
        val observer: (Icon?) -> Unit = { icon ->
            when (icon) {
                is VectorIcon -> {
                    // The second argument is true only while the adapter has no selection yet,
                    // because hasSelection being false or null both make the comparison succeed.
                    colorAdapter?.setSelectedIcon(
                        icon.iconMappingId,
                        colorAdapter?.hasSelection != true
                    )
                    // A picked icon without a color gets the default section color
                    if (viewModel.iconId == null) {
                        viewModel.changeColor(ContextCompat.getColor(requireContext(), ColorResources.defaultSectionColor))
                    }
                }

                else -> {
                    // Every non-vector icon, null included, clears both the grid selection and the
                    // picker's current color.
                    colorAdapter?.clearSelection()
                    binding.colorPicker.clearCurrentColorView()
                }
            }
            viewModel.iconId?.toInt()?.let {
                colorAdapter?.setSelectedColor(it)
                binding.colorPicker.setPosWithColor(it)
            }
        }

        // distinctUntilChanged drops repeated equal icons, so setting the same icon again does not
        // redo the selection. The view lifecycle owner ends observation at onDestroyView.
        viewModel.iconLiveData
            .distinctUntilChanged()
            .observe(viewLifecycleOwner, Observer(observer))
    }

    private fun setupTextSelection() {
        // Selection is turned on only on the first long press. Returning false leaves that press
        // unconsumed, so the view's default long-click handling still runs.
        binding.titleLabel.setOnLongClickListener { view ->
            val textView = view as TextView
            textView.setTextIsSelectable(true)
            textView.setSelectAllOnFocus(true)
            false
        }
    }

    private fun setupToolbar() {
        // The title is chosen once, when the view is created, from whether the view model is in
        // new-section mode.
        val titleRes = if (viewModel.isNewSectionEntry()) ResourceIds.newSectionTitle else ResourceIds.editSectionTitle
        setToolbar(binding.toolbar)
        setTitleRes(titleRes)
        enableHomeAsUp()
    }

    private fun setupViews() {
        setupRecyclerView()
        setupTextSelection()
        binding.colorPicker.setOnColorChangeListener(this)
    }

    private fun showDeleteSectionDialog() {
        YesNoDialog
            .newInstance()
            .setTitle(ResourceIds.deleteSectionTitle)
            .setMessage(ResourceIds.deleteSectionMessage)
            .setPositiveButtonText(ResourceIds.deleteConfirm)
            .setPositiveClickListener(DialogInterface.OnClickListener { _, _ ->
                viewModel.deleteSection {
                    // The host activity finishes without setting a result, unlike a successful
                    // save.
                    activity?.finish()
                }
            })
            .setNegativeButtonText(ResourceIds.cancel)
            .show(parentFragmentManager, "deleteSection")
    }

    private fun requestSectionIcon() {
        findNavController().navigate(EditSectionDirections.actionEditSectionToSectionIcon())
    }

    private fun setupRecyclerView() {
        colorAdapter = IconPickerAdapter(ContextCompat.getColor(requireContext(), ColorResources.iconPickerColor))
        // The grid lays out five columns.
        binding.taskList.layoutManager = VarColumnGridLayoutManager(requireContext(), 5)
        binding.taskList.adapter = colorAdapter
        // Each pick wraps the chosen index i into a VectorIcon holding its mapped drawable, i
        // itself and the current iconId, so the existing color value is kept with the new icon.
        colorAdapter?.setOnIconSelectedListener { i ->
            viewModel.icon = (
                VectorIcon(
                    VectorIconMapping.instance.getIconResource(i),
                    i,
                    viewModel.iconId
                )
            )
        }
        colorAdapter?.setOnAddClickListener { requestSectionIcon() }
    }
}
