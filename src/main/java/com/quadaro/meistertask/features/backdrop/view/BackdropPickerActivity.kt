/*
 * Shows a three-column grid of backgrounds for a project and lets the user pick, delete or upload
 * one, with pro backgrounds and uploads reserved for paying users. Dependencies are injected at
 * the start of onCreate, and createViewModel builds the view model from the injected factory and
 * the project ID taken from the launching intent. The view model's backgrounds LiveData feeds the
 * adapter, and onResume reloads that list each time the screen comes back. Adapter callbacks send
 * a tap to changeBackground plus tracking, a long press to a delete dialog, and the add tile to
 * the file picker, whose results become uploads.
 */
package com.quadaro.meistertask.features.backdrop.view

import app.viewmodel.BackdropListAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.quadaro.meisterkit.dialog.YesNoDialog
import com.quadaro.meisterkit.filepicker.FilePicker
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.backdrop.viewmodel.BackdropPickerViewModel
import com.quadaro.meistertask.model.background.Background
import com.quadaro.meistertask.model.background.CustomImageBackground
import com.quadaro.meistertask.util.BroadcastHelper
import com.quadaro.meistertask.util.NpaGridLayoutManager
import com.quadaro.meistertask.util.SpacingItemDecoration
import com.quadaro.meistertask.util.extension.setupToolbar
import com.quadaro.meistertask.util.filepicker.FilePickerSheetFragment
import com.quadaro.meistertask.view.base.BaseActivity
import com.quadaro.shared.subscription.ConversionPoint
import com.quadaro.shared.subscription.MeisterTaskFeature
import com.quadaro.shared.util.LocalAttachmentFile
import app.databinding.ToolbarRecyclerBinding
import app.di.ActivitySubcomponent
import app.registry.InstanceRegistry
import subscription.SubscriptionManager
import tracking.ProjectSettingsBackgroundCustomEvent
import tracking.ProjectSettingsBackgroundGradientsEvent
import tracking.ProjectSettingsBackgroundMeisterimagesEvent
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * An activity for displaying a grid of backgrounds and allowing the user to select one
 */
class BackdropPickerActivity : BaseActivity<BackdropPickerViewModel>(), FilePicker.Callback {
    private lateinit var binding: ToolbarRecyclerBinding

    private lateinit var backdropsAdapter: BackdropListAdapter

    @Inject
    lateinit var viewModelFactory: BackdropPickerViewModel.Factory

    @Inject
    lateinit var subscriptionManager: SubscriptionManager

    /**
     * start() puts no extras, so extras is null and the value falls back to -1; if extras exist
     * without this key, getLong returns 0 instead.
     */
    private val projectId: Long
        get() = intent?.extras?.getLong("extraProjectId") ?: -1

    /**
     * FilePicker instance that will abstract away the selection of images from various sources
     */
    private val filePicker: FilePicker =
        FilePicker(this, FilePicker.Source.getGallerySources(), R.string.backdrop_picker_title, this)

    /**
     * Reads the lateinit viewModelFactory, so injection in onCreate must already have run before
     * this is called.
     */
    override fun createViewModel(savedInstanceState: Bundle?): BackdropPickerViewModel {
        return viewModelFactory.create(savedInstanceState, projectId)
    }

    private fun changeBackground(background: Background) {
        // The lambda handed to the view model unregisters the receivers held by BroadcastHelper,
        // using the application context.
        viewModel.changeBackground(background) {
            BroadcastHelper.unregisterAllReceivers(applicationContext)
        }
    }

    private fun observeData() {
        // distinctUntilChanged drops an emission equal to the previous one, so the reload on each
        // onResume does not resubmit an unchanged list.
        viewModel.backgrounds.distinctUntilChanged().observe(this, Observer {
            backdropsAdapter.submitUiState(it)
        })
    }

    private fun presentPro() {
        // Launched in lifecycleScope, so the pro prompt coroutine is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch {
            subscriptionManager.presentPro(
                context = this@BackdropPickerActivity,
                conversionPoint = ConversionPoint.CUSTOM_BACKGROUND,
                feature = MeisterTaskFeature.CUSTOM_BACKGROUND_IMAGES
            )
        }
    }

    // --- UI

    private fun setupViews() {
        binding = ToolbarRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setupToolbar(this, title = resources.getString(R.string.backdrop_picker_title))
        setupRecyclerView()
    }

    /**
     * Callers use start when no project applies and startWithProject to pass the ID that projectId
     * reads back.
     */
    companion object Launcher {

        /**
         * Starts this activity.
         * @param context Context to use to start this activity
         */
        fun start(context: Context) {
            val intent = Intent(context, BackdropPickerActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Starts this activity using the ID of a project.
         *
         * @param context Context to use to start this activity
         * @param projectID The ID of the project.
         */
        fun startWithProject(context: Context, projectID: Long) {
            val intent = Intent(context, BackdropPickerActivity::class.java)
            // The key must match the one read by projectId exactly.
            intent.putExtra("extraProjectId", projectID)
            context.startActivity(intent)
        }
    }

    private fun setupRecyclerView() {
        backdropsAdapter = BackdropListAdapter()

        // A grid of three spans per row; the lookup below decides how many spans each item takes.
        val layoutManger = NpaGridLayoutManager(this, 3)
        layoutManger.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Items of view type 2 fill a whole row of three spans; every other item takes one
                // span, so three such tiles share a row.
                return if (backdropsAdapter.getItemViewType(position) == 2) 3 else 1
            }
        }

        binding.recyclerView.apply {
            adapter = backdropsAdapter
            layoutManager = layoutManger
            addItemDecoration(
                SpacingItemDecoration(
                    resources.getDimension(R.dimen.grid_spacing).toInt(),
                    true
                )
            )
        }

        backdropsAdapter.setOnBackgroundLongClick { background: Background ->
            if (background.isPro.not() || !viewModel.isFreeUser()) {
                // The dialog casts the background to CustomImageBackground to get its ID.
                showDeleteCustomBackgroundConfirmationDialog(background)
            } else {
                presentPro()
            }
        }

        backdropsAdapter.setOnBackgroundSelected { background: Background ->
            if (background.isPro.not() || !viewModel.isFreeUser()) {
                changeBackground(background = background)
                trackBackgroundSelection(background)
            } else {
                presentPro()
            }
        }

        backdropsAdapter.setOnAddClick {
            // Uploading is reserved for non-free users regardless of which background is shown.
            if (!viewModel.isFreeUser()) {
                // Show image picker
                filePicker.showMenu(FilePickerSheetFragment::class.java)
            } else {
                presentPro()
            }
        }
    }

    private fun showDeleteCustomBackgroundConfirmationDialog(background: Background) {
        // Delete custom backgrounds.
        val customImageBackground = background as CustomImageBackground
        YesNoDialog.builder()
            .setMessage(R.string.delete_background_message)
            .setPositiveButtonText(R.string.delete)
            .setNegativeButtonText(R.string.cancel)
            .setPositiveClickListener { _, _ ->
                viewModel.deleteBackground(customImageBackground.backgroundID, backdropsAdapter.isSelectedBackground(background)) {
                    // Reload backgrounds
                    viewModel.loadBackgrounds()
                }
            }
            .show(supportFragmentManager, "delete")
    }

    private fun trackBackgroundSelection(background: Background) {
        // Only the Gradient, Custom and Meister categories send a tracking event; any other
        // category is selected without tracking.
        when (background.category) {
            Background.Category.Gradient -> ProjectSettingsBackgroundGradientsEvent().track()
            Background.Category.Custom -> ProjectSettingsBackgroundCustomEvent().track()
            Background.Category.Meister -> ProjectSettingsBackgroundMeisterimagesEvent().track()
            else -> {}
        }
    }

    // -------------------------------------------------------------------------------------------------
    // region -- FilePicker
    // -------------------------------------------------------------------------------------------------

    override fun onCameraPhotoReady(file: File) {
        // All three picker results wrap the file or URI in LocalAttachmentFile and go through the
        // same upload call.
        viewModel.startUploadOfBackground(LocalAttachmentFile(file, this))
    }

    override fun onDocumentPicked(uri: Uri) {
        viewModel.startUploadOfBackground(LocalAttachmentFile(uri, this))
    }

    override fun onImagePicked(uri: Uri) {
        viewModel.startUploadOfBackground(LocalAttachmentFile(uri, this))
    }

    // endregion

    // -------------------------------------------------------------------------------------------------
    // region -- Lifecycle
    // -------------------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        // Takes the first ActivitySubcomponent.Factory in the registry; first() throws
        // NoSuchElementException if none is registered. This runs before super.onCreate so the
        // injected fields are set before the base class starts.
        InstanceRegistry.instances
            .filterIsInstance<ActivitySubcomponent.Factory>()
            .first()
            .create(this)
            .injectBackdropPickerActivity(this)
        super.onCreate(savedInstanceState)
        // setupViews creates backdropsAdapter, so observeData has to run after it or the observer
        // would reach an uninitialized lateinit.
        this.setupViews()
        this.observeData()
    }

    override fun onDestroy() {
        // The adapter's listeners are lambdas that capture this activity, so they are cleared
        // before it is destroyed.
        backdropsAdapter.clearListeners()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so changes made while another screen was in front show up here.
        viewModel.loadBackgrounds()
    }

    // endregion
}
