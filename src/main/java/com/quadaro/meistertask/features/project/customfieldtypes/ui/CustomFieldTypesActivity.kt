/*
 * Hosts the navigation graph of custom field type screens for one project, under a toolbar whose
 * title follows the destination being shown. The project id arrives as an intent extra written by
 * start and read back by getProjectId, which also feeds the view model factory. onCreate injects
 * dependencies before anything reads viewModelFactory, then builds the view and the back handling.
 * Both the toolbar arrow and system back go through the back dispatcher to one callback that pops
 * the nav stack or finishes. The title listener is added in onPostCreate and removed in onDestroy.
 */
package com.quadaro.meistertask.features.project.customfieldtypes.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import com.quadaro.meisterkit.utils.KeyboardUtils
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.CustomFieldTypesViewModel
import com.quadaro.meistertask.util.extension.popBackStackOrFinish
import com.quadaro.meistertask.util.extension.setupToolbar
import com.quadaro.meistertask.view.base.BaseActivity
import app.databinding.ActivityToolbarBinding
import app.di.ActivitySubcomponent
import app.registry.InstanceRegistry
import tracking.CustomFieldsEvent
import javax.inject.Inject

class CustomFieldTypesActivity : BaseActivity<CustomFieldTypesViewModel>() {

    @Inject
    lateinit var viewModelFactory: CustomFieldTypesViewModel.Factory

    private lateinit var binding: ActivityToolbarBinding

    /**
     * Held in a field so that onDestroy can remove this same instance; a fresh lambda there would
     * not match the one that was added.
     */
    private val destinationListener: NavController.OnDestinationChangedListener =
        NavController.OnDestinationChangedListener { navController, navDestination, bundle ->
            updateTitle(this, navController, navDestination, bundle)
        }

    override fun createViewModel(savedInstanceState: Bundle?): CustomFieldTypesViewModel =
        viewModelFactory.create(savedInstanceState = savedInstanceState, projectId = getProjectId())

    /**
     * Gives -1 when the intent has no extras or no value under EXTRA_PROJECT_ID, for example when
     * it was not built through start.
     */
    fun getProjectId(): Long = intent.extras?.getLong(EXTRA_PROJECT_ID, -1) ?: -1

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate, because createViewModel reads viewModelFactory. first()
        // throws NoSuchElementException if no FactoryProvider is registered.
        InstanceRegistry.instances.filterIsInstance<ActivitySubcomponent.FactoryProvider>().first()
            .activityFactory()
            .create(this)
            .injectCustomFieldTypesActivity(this)

        super.onCreate(savedInstanceState)
        setupView()
        registerBackCallback()
    }

    override fun onDestroy() {
        // Removing the listener stops later destination changes from writing the title into this
        // activity's binding.
        findNavController(ViewIds.fragment_container)
            .removeOnDestinationChangedListener(destinationListener)
        super.onDestroy()
    }

    /**
     * Added here, after setupView has set the content view and binding, because updateTitle writes
     * to binding.mToolbar. The listener also runs at once for the destination already shown.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        findNavController(ViewIds.fragment_container)
            .addOnDestinationChangedListener(destinationListener)
    }

    override fun onStart() {
        super.onStart()
        CustomFieldsEvent().track()
    }

    private fun registerBackCallback() {
        // The callback is tied to this activity's lifecycle and enabled from the start, so it
        // takes every back press while the activity is active.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    this@CustomFieldTypesActivity.findNavController(
                        ViewIds.fragment_container
                    ).popBackStackOrFinish(this@CustomFieldTypesActivity)
                }
            }
        )
    }

    private fun setupView() {
        binding = ActivityToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.mToolbar.setupToolbar(
            activity = this,
            showBackButton = true,
            title = resources.getString(ResourceIds.customFieldsTitle)
        )

        // The arrow sends its click through the dispatcher, so it takes the same path as a system
        // back press.
        binding.mToolbar.setNavigationOnClickListener { navigateBack(it) }
    }

    private fun navigateBack(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    companion object {
        /**
         * Stores projectId under EXTRA_PROJECT_ID, which is the key getProjectId reads.
         */
        fun start(context: Context, projectId: Long) {
            Intent(context, CustomFieldTypesActivity::class.java).apply {
                putExtra(EXTRA_PROJECT_ID, projectId)
            }.also { context.startActivity(it) }
        }

        // Picks the toolbar title for the destination that is now shown.
        private fun updateTitle(
            activity: CustomFieldTypesActivity,
            controller: NavController,
            destination: NavDestination,
            args: Bundle?
        ) {
            // Each branch yields a string resource id, and the let block below turns that id into
            // the toolbar title.
            when (destination.id) {
                ViewIds.listCustomFieldTypesFragment -> {
                    // The keyboard is hidden when the list is shown, such as after going back from
                    // the editor.
                    KeyboardUtils.hideKeyboard(activity)
                    ResourceIds.customFieldsTitle
                }
                ViewIds.editCustomFieldTypeFragment -> {
                    val customFieldTypeId = args?.getLong("customFieldTypeId")
                    // A null args bundle or an id of -1 means a new field and gives the new title;
                    // any other id, such as 42, gives the edit title.
                    if (customFieldTypeId == null || customFieldTypeId == -1L) {
                        ResourceIds.newCustomFieldTitle
                    } else {
                        ResourceIds.editCustomFieldTitle
                    }
                }
                else -> ResourceIds.customFieldsTitle
            }.let { titleId ->
                activity.binding.mToolbar.title = activity.resources.getString(titleId)
            }
        }

        private const val EXTRA_PROJECT_ID = "extraProjectId"
    }
}
