/*
 * Shows the detail screen of one automation, and the handler navigation argument decides its kind.
 * AutomationBaseFactory, built from that handler, creates both the view model and the layout
 * binding. onCreate must create the view model before onCreateView binds it into the layout.
 * onViewCreated then adds the save menu and handles one-time events from the view model. These
 * events recolour the save icon, open a due-days dialog, or navigate up after a save.
 */
package com.quadaro.meistertask.features.project.automations.view.details

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quadaro.meisterkit.dialog.YesNoDialog
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.MenuIds
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationBaseViewModel
import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationDueDateViewModel
import com.quadaro.meistertask.util.extension.parentFragmentManagerSafe
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.mvvm.base.BaseViewModelFactory
import com.quadaro.shared.util.MenuItemUtils
import automation.AutomationBaseFactory

class AutomationBaseFragment : Fragment(), MenuProvider {
    private lateinit var viewModel: AutomationBaseViewModel<ObjectAction>
    private var menuItem: MenuItem? = null

    private val args: AutomationBaseFragmentArgs by navArgs()
    /**
     * Lazy, so the arguments are read on first use; a handler that names no ObjectAction.Handler
     * constant makes valueOf throw.
     */
    private val factory: AutomationBaseFactory by lazy {
        AutomationBaseFactory(ObjectAction.Handler.valueOf(args.handler ?: ""))
    }

    /** Shows a [YesNoDialog] to get a new [AutomationDueDateViewModel.daysValue]. */
    private fun showDueDaysDialog(dueInDays: Int) {
        // Without a fragment manager the dialog is skipped.
        val fragmentManager = parentFragmentManagerSafe ?: return

        YesNoDialog.newInstance()
            .setTitle(title = ResourceIds.dueDaysTitle)
            .setInputHint(hint = ResourceIds.dueDaysHint)
            .setInputText(text = if (dueInDays > 0) dueInDays.toString() else "")
            .setInputType(type = InputType.TYPE_CLASS_NUMBER)
            .setPositiveButtonText(text = ResourceIds.ok)
            .setNegativeButtonText(text = ResourceIds.cancel)
            .setInputEditedListener { input, _ ->
                input.toIntOrNull()?.takeIf { it > 0 }?.let { newDueDays ->
                    val viewModel = viewModel
                    if (viewModel is AutomationDueDateViewModel) {
                        viewModel.setDaysValue(newDueDays)
                    }
                }
            }
            .show(fragmentManager, "dueDays")
    }

    /**
     * Handles given [hasChanges] and updates the icon of the [menuItem].
     */
    private fun updateSaveIcon(hasChanges: Boolean) {
        val context = context ?: return
        // menuItem stays null until onCreateMenu runs, so earlier calls do nothing.
        menuItem?.let {
            val colorId = if (hasChanges) {
                ContextCompat.getColor(context, ColorResources.saveActive)
            } else {
                ContextCompat.getColor(context, ColorResources.saveInactive)
            }

            MenuItemUtils.setIconTint(menuItem = it, color = colorId)
        }
    }

    /**
     * Creates the [AutomationBaseViewModel] through a [BaseViewModelFactory] that delegates to
     * [AutomationBaseFactory].
     */
    private fun createViewModel(savedInstanceState: Bundle?) {
        val sectionId = args.sectionId
        val objectActionId = args.objectId
        // The provider reuses a stored view model, so the factory and savedInstanceState are only
        // used on first creation.
        viewModel = ViewModelProvider(
            this,
            BaseViewModelFactory {
                factory.create(savedInstanceState, sectionId, objectActionId)
            }
        ).get(AutomationBaseViewModel::class.java) as AutomationBaseViewModel<ObjectAction>
        lifecycle.addObserver(viewModel)
    }

    /**
     * Observe [AutomationBaseViewModel.events].
     */
    private fun observeData() {
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (val content = event.consume()) {
                is AutomationBaseViewModel.ViewEvent.ChangedEvent -> {
                    updateSaveIcon(hasChanges = content.changed)
                }
                is AutomationBaseViewModel.ViewEvent.DueDaysEvent -> {
                    showDueDaysDialog(dueInDays = content.dueDays)
                }
                AutomationBaseViewModel.ViewEvent.SavedEvent -> {
                    findNavController().navigateUp()
                }
                null -> Unit
            }
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        val menuResId = MenuIds.automationDetails
        menuInflater.inflate(menuResId, menu)

        menuItem = menu.findItem(ViewIds.actionSave)
        // The tint is set at once from the current state, since a ChangedEvent may arrive before
        // the menu exists.
        updateSaveIcon(viewModel.hasChanges())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createViewModel(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // If the factory returns no binding for this handler, the screen cannot be built and an
        // exception is thrown.
        return factory.createBinding(inflater, container)?.apply {
            // binding variable id of the view model
            setVariable(251, viewModel)
        }?.root ?: throw IllegalArgumentException("Automation with name ${args.handler} is not handled")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle and shown only while RESUMED, so the menu is removed with the
        // view.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        observeData()
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == ViewIds.actionSave) {
            // Disabled to block a second save; it is enabled again only if saveIfChanged returns
            // false, while a success leads to SavedEvent and navigating up.
            menuItem.isEnabled = false
            if (!viewModel.saveIfChanged()) {
                menuItem.isEnabled = true
            }
            return true
        }
        // Returning false leaves other items to other menu handlers.
        return false
    }
}
