/*
 * Lets the user pick a project icon, either a vector icon from a grid tinted through a color
 * picker or an image chosen with a file picker, and then save it. All edits go into an
 * EditProjectViewModel that the hosting activity also holds: pickers write to viewModel.icon or
 * call tintIcon, and the iconLiveData observer redraws the preview, adapter selection, color
 * picker position and menu. onViewCreated runs setupViews before observeData so the adapter exists
 * when emissions arrive. onDestroyView undoes that setup.
 */
package com.quadaro.meistertask.features.project.info.icon

import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import app.databinding.ColorPickerBinding as FragmentProjectIconBinding
import app.icon.ImageIcon
import app.icon.VectorIcon
import app.ui.icons.IconPickerAdapter
import com.quadaro.meisterkit.filepicker.FilePicker
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.MenuIds
import com.quadaro.meistertask.StringIds
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.project.edit.viewmodel.EditProjectViewModel
import com.quadaro.meistertask.util.VarColumnGridLayoutManager
import com.quadaro.meistertask.util.extension.enableHomeAsUp
import com.quadaro.meistertask.util.extension.setIconTint
import com.quadaro.meistertask.util.extension.setTitleRes
import com.quadaro.meistertask.util.extension.setToolbar
import com.quadaro.meistertask.util.filepicker.FilePickerSheetFragment
import com.quadaro.meistertask.util.image.ImageLoader
import com.quadaro.meistertask.view.ColorPickerView
import com.quadaro.shared.model.ui.icon.Icon
import com.quadaro.shared.mvvm.base.BaseViewModelFragment
import com.quadaro.shared.util.DebouncedClickListener
import com.quadaro.shared.util.LocalAttachmentFile
import com.quadaro.shared.util.VectorIconMapping
import ui.extensions.setVisible
import java.io.File

class ProjectIconFragment :
    BaseViewModelFragment<FragmentProjectIconBinding, EditProjectViewModel>(LayoutIds.fragmentProjectIcon),
    FilePicker.Callback, MenuProvider, DebouncedClickListener {

    /** Shared with the hosting activity. */
    private val viewModelDelegate = activityViewModels<EditProjectViewModel>()
    /**
     * Reads the activity-scoped instance on each access, so edits survive recreation of this
     * fragment's view.
     */
    override val viewModel: EditProjectViewModel get() = viewModelDelegate.value
    /**
     * Results come back through onCameraPhotoReady, onDocumentPicked and onImagePicked, because
     * this fragment is passed as the callback.
     */
    private val filePicker = FilePicker(this, FilePicker.Source.getAllSources(), StringIds.filePicker, this)
    /**
     * Exists only between setupRecyclerView and onDestroyView, which is why every use goes through
     * a safe call.
     */
    private var iconAdapter: IconPickerAdapter? = null

    /**
     * An ImageIcon shows the preview and hides the footer label. Any other value, including null,
     * does the reverse.
     */
    private fun bindIcon(icon: Icon?) {
        val iconView = binding.iconView
        when (icon) {
            is ImageIcon -> {
                iconView.setVisible(true)
                binding.footerLabel.setVisible(false)
                ImageLoader.get()
                    .forView(iconView)
                    .loadUrl(icon.url)
                    .centerCrop()
                    .intoView(iconView)
                // The spinner is shown only while the view model reports an image that has not
                // synced yet.
                binding.progressBar.setVisible(viewModel.hasUnsyncedImage())
            }
            else -> {
                iconView.setVisible(false)
                binding.footerLabel.setVisible(true)
                binding.progressBar.setVisible(false)
            }
        }
    }

    /** Falls back to the default icon color when no color has been picked. */
    @ColorInt
    private fun resolveSelectedColor(): Int {
        val currentColor = binding.colorPicker.getCurrentColor()
        // A current value of 0 counts as "nothing picked". The result is then resolved as a color
        // resource id against the current theme.
        val color = if (currentColor == 0) ColorResources.defaultIconColor else currentColor
        return ResourcesCompat.getColor(resources, color, context?.theme)
    }

    private fun observeData() {
        viewModel.iconLiveData.observe(viewLifecycleOwner) { icon ->
            bindIcon(icon)
            if (icon is VectorIcon) {
                // The second argument is true only when the adapter has no selection yet, or when
                // the adapter is null.
                iconAdapter?.setSelectedIcon(icon.iconMappingId, iconAdapter?.hasSelection != true)
                // A vector icon with no iconId gets the default color right away, so it never
                // stays untinted.
                if (viewModel.iconId == null) {
                    viewModel.tintIcon(ContextCompat.getColor(requireContext(), ColorResources.defaultIconColor))
                }
            } else {
                iconAdapter?.clearSelection()
                binding.colorPicker.clearCurrentColorView()
            }

            // When iconId is present, it is read as a color and mirrored into both the adapter and
            // the color picker. When it is null, both stay as they are.
            viewModel.iconId?.toInt()?.let { color ->
                iconAdapter?.setSelectedColor(color)
                binding.colorPicker.setPosWithColor(color)
            }

            // Recreates the menu so the enabled state of the save item follows isImageIconCurrent
            // after every change.
            activity?.invalidateMenu()
        }
    }

    private fun setupColorListener() {
        binding.colorPicker.setOnColorChangeListener(object : ColorPickerView.OnColorChangeListener {
            override fun onColorChanged(colorRes: Int, color: Int) {
                viewModel.tintIcon(color)
            }
        })
    }

    private fun setupViews() {
        setupToolbar()
        setupRecyclerView()
        setupColorListener()
        binding.actionButton?.setOnClickListener { filePicker.showMenu(FilePickerSheetFragment::class.java) }
    }

    private fun setupToolbar() {
        binding.toolbar?.let { setToolbar(it) }
        setTitleRes(StringIds.projectIconTitle)
        enableHomeAsUp()
    }

    private fun setupRecyclerView() {
        iconAdapter = IconPickerAdapter(ContextCompat.getColor(requireContext(), ColorResources.iconTint))
        // The grid layout manager is given 5 as its column argument.
        binding.recyclerView.layoutManager = VarColumnGridLayoutManager(requireContext(), 5)
        binding.recyclerView.adapter = iconAdapter
        // Each tap replaces viewModel.icon with a fresh VectorIcon. It carries the mapped
        // drawable, the mapping id and the color currently chosen in the picker.
        iconAdapter?.setOnIconSelectedListener { iconMappingId ->
            viewModel.icon = VectorIcon(
                VectorIconMapping.instance.getIconResource(iconMappingId),
                iconMappingId,
                resolveSelectedColor()
            )
        }
        iconAdapter?.setOnAddClickListener {
            findNavController().navigate(
                IconChooserDirections.actionToIconChooserFragment()
            )
        }
    }

    override fun onBindingCreated(binding: FragmentProjectIconBinding) {
        // Routes binding clicks into doClick, which handles only pickImageButton.
        binding.onClickListener = this
    }

    override fun onCameraPhotoReady(file: File) {
        // All three picker callbacks wrap their source the same way, with 600, and pass it to
        // loadLocalImage.
        val image = LocalAttachmentFile(file, requireActivity(), 600)
        viewModel.loadLocalImage(image)
    }

    override fun onDocumentPicked(uri: Uri) {
        val image = LocalAttachmentFile(uri, requireActivity(), 600)
        viewModel.loadLocalImage(image)
    }

    override fun onImagePicked(uri: Uri) {
        val image = LocalAttachmentFile(uri, requireActivity(), 600)
        viewModel.loadLocalImage(image)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Clearing first keeps repeated calls after invalidateMenu from adding the items twice.
        menu.clear()
        menuInflater.inflate(MenuIds.projectIcon, menu)
        val saveMenu = menu.findItem(ViewIds.saveItem)
        // Save stays disabled while isImageIconCurrent is true. The tint and isEnabled are set
        // from the same flag so they never disagree.
        val isEnabled = !viewModel.isImageIconCurrent
        saveMenu?.setIconTint(
            requireContext(),
            if (isEnabled) ColorResources.menuIconEnabled else ColorResources.menuIconDisabled
        )
        saveMenu?.isEnabled = isEnabled
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ViewIds.saveItem) {
            // Navigation waits for the save callback, but the item reports itself handled at once
            // by returning true.
            viewModel.saveNewProjectIcon {
                findNavController().navigateUp()
            }
            return true
        }
        return false
    }

    override fun doClick(view: View?) {
        if (view?.id == ViewIds.pickImageButton) {
            filePicker.showMenu(FilePickerSheetFragment::class.java)
        }
    }

    /**
     * Detaches the color listener, releases the picker and drops the adapter before super, so
     * nothing keeps a reference to the destroyed view.
     */
    override fun onDestroyView() {
        binding.colorPicker.setOnColorChangeListener(null)
        filePicker.release()
        iconAdapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeData()
        // Because it is bound to viewLifecycleOwner at RESUMED, the menu is present only while the
        // view is resumed and is removed automatically afterwards.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }
}
