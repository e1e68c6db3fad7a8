/*
 * Screen for entering a new project and choosing whether it is private or shared with the team,
 * with creation done by the view model. onCreate binds the layout to the view model, wires the
 * listeners and the share-mode switch, then starts observing the view model. The toolbar's create
 * item follows the view model's hasName value, and each shareMode emission redraws the switch row.
 * A created project updates shortcuts, opens its detail screen and closes this one;
 * unauthenticated users who try to turn on private mode see the pro offer instead.
 */
package com.quadaro.meistertask.features.project.addproject.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import androidx.lifecycle.lifecycleScope
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.StringIds
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.project.addproject.viewmodel.AddProjectViewModel
import com.quadaro.meistertask.features.project.overview.ui.ProjectDetailActivity
import com.quadaro.meistertask.subscription.SubscriptionManagerImpl
import com.quadaro.meistertask.util.FontUtils
import com.quadaro.meistertask.util.ShortcutHelper
import com.quadaro.meistertask.util.extension.bindContentView
import com.quadaro.meistertask.util.extension.setIconTint
import com.quadaro.meistertask.util.extension.setupToolbar
import com.quadaro.meistertask.view.base.BaseActivity
import com.quadaro.shared.model.Project
import com.quadaro.shared.repository.DashboardOrderRepositoryImpl
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.ProjectRightRepository
import com.quadaro.shared.repository.TeamPreferenceRepositoryImpl
import com.quadaro.shared.subscription.ConversionPoint
import com.quadaro.shared.subscription.MeisterTaskFeature
import com.quadaro.shared.util.MeistertaskLoginManager
import app.databinding.AddProjectBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import viewentity.ShareModeViewEntity

class AddProjectActivity : BaseActivity<AddProjectViewModel>() {

    private lateinit var binding: AddProjectBinding
    /**
     * Null until onCreateOptionsMenu runs, so every use goes through a safe call and any hasName
     * update that arrives before the menu exists changes nothing.
     */
    private var createMenuItem: MenuItem? = null

    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, AddProjectActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun createNewProject() {
        // A null project leaves the screen open and unchanged; only a non-null result updates
        // shortcuts, opens the detail screen and finishes, in that order.
        viewModel.createProject { project ->
            if (project != null) {
                ShortcutHelper.updateShortcuts(this)
                ProjectDetailActivity.startProject(this, project)
                finish()
            }
        }
    }

    /**
     * Observe ViewModel data
     */
    private fun observeData() {
        // Sets both enabled state and tint, so a project without a name cannot be submitted from
        // the toolbar.
        viewModel.hasName.observe(this) {
            createMenuItem?.isEnabled = it
            if (it) {
                createMenuItem?.setIconTint(this, ColorResources.iconEnabled)
            } else {
                createMenuItem?.setIconTint(this, ColorResources.iconDisabled)
            }
        }

        lifecycleScope.launch {
            // The emitted value is ignored; refreshViewEntity reads shareMode.value again. Running
            // in lifecycleScope ties the collection to the activity's lifetime.
            viewModel.shareMode.collectLatest { refreshViewEntity() }
        }
    }

    private fun initToolbar() {
        binding.toolbar.setupToolbar(this, true, resources.getString(StringIds.addProjectTitle))
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        // Must run before any other binding access: the toolbar, switch setup, refreshViewEntity
        // and the observers in observeData all read binding.
        binding = (this.bindContentView(LayoutIds.addProject) as AddProjectBinding).apply {
            this.viewModel = this@AddProjectActivity.viewModel
            this.lifecycleOwner = this@AddProjectActivity
        }

        // Keep the parent from intercepting touches while this view is scrolled
        binding.descriptionEdit.setOnTouchListener { view, motionEvent ->
            if (view.id == ViewIds.scrollableText) {
                // Stops the parent taking over the gesture while the description is touched, and
                // releases it on ACTION_UP; returning false still lets the text field handle the
                // event itself.
                view.parent.requestDisallowInterceptTouchEvent(true)
                when (motionEvent.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_UP -> view.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }

        binding.switchSetting.root.setOnClickListener {
            // Forwards a tap anywhere on the row to the switch, so the checked-change listener
            // below runs as if the switch itself was tapped.
            binding.switchSetting.switchView.performClick()
        }

        binding.titleEdit.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // Scrolls a long title back to its start when focus leaves the field.
                binding.titleEdit.scrollTo(0, 0)
            }
        }

        binding.titleEdit.run {
            // Posting defers the focus request until the view is attached and laid out.
            post {
                requestFocus()
            }
        }

        initToolbar()
        setupShareModeSwitch()

        refreshViewEntity()
    }

    private fun setupShareModeSwitch() {
        val authenticated = viewModel.isAuthenticated
        if (!authenticated) {
            binding.switchSetting.label.typeface = FontUtils.getBoldTypeface()
        }

        val projectShareModeSwitch = binding.switchSetting.switchView
        projectShareModeSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (!viewModel.isAuthenticated) {
                if (isChecked) {
                    showPrivateProjectsNagger()
                    // Unchecking fires this listener again with isChecked false, which takes the
                    // unauthenticated branch and returns without showing the offer a second time.
                    projectShareModeSwitch.isChecked = false
                }
                return@setOnCheckedChangeListener
            }

            // Checked maps to Private and unchecked to Team; the new mode reaches the switch row
            // through the shareMode collector.
            val shareMode = if (isChecked) Project.ShareMode.Private else Project.ShareMode.Team
            viewModel.setShareMode(shareMode)
        }
    }

    private fun showPrivateProjectsNagger() {
        if (!viewModel.isAuthenticated) {
            // Launched in lifecycleScope, so the offer request is cancelled if the activity is
            // destroyed first.
            lifecycleScope.launch {
                SubscriptionManagerImpl.getInstance().presentPro(
                    context = this@AddProjectActivity,
                    conversionPoint = ConversionPoint.PRIVATE_PROJECTS,
                    feature = MeisterTaskFeature.PRIVATE_PROJECTS,
                )
            }
        }
    }

    /**
     * Builds the row state from the view model's current share mode, with private projects offered
     * only to authenticated users.
     */
    private fun refreshViewEntity() = binding.switchSetting.setViewEntity(
        ShareModeViewEntity(
            shareMode = viewModel.shareMode.value,
            privateProjectsEnabled = viewModel.isAuthenticated,
        ),
    )

    /**
     * Create view model
     */
    override fun createViewModel(savedInstanceState: Bundle?) = AddProjectViewModel(
        savedInstanceState = savedInstanceState,
        loginManager = MeistertaskLoginManager,
        projectRightRepository = ProjectRightRepository.instance,
        personRepository = PersonRepository.getInstance(),
        teamPreferenceRepository = TeamPreferenceRepositoryImpl(),
        dashboardOrderRepository = DashboardOrderRepositoryImpl(),
    )

    /**
     * On Create Method
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initViews has to come before observeData, because the observers touch binding through
        // refreshViewEntity.
        initViews()
        observeData()
    }

    /**
     * On Create Options Menu
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(ResourceIds.addProjectMenu, menu)
        createMenuItem = menu?.findItem(ViewIds.createProject)
        // The item starts with the disabled tint; its enabled state and tint then follow the
        // hasName observer.
        createMenuItem?.setIconTint(this, ColorResources.iconDisabled)
        return true
    }

    /**
     * On Options Item Selected
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            ViewIds.createProject -> {
                createNewProject()
                true
            }
            // The toolbar's up button simply closes this screen without creating anything.
            android.R.id.home -> {
                finish()
                true
            }
            else -> false
        }
    }
}
