/*
 * A notification settings screen that shows one checkbox per due-date reminder offset and makes
 * them act as a single-choice list. Dependencies are injected in onAttach before anything reads
 * the view model. onCreatePreferences loads the XML preferences and then adds the checkboxes.
 * Selecting a box hands its offset to the view model to be saved and clears every box. The
 * preference framework then re-checks only the clicked one.
 */
package com.quadaro.meistertask.features.settings.notifications

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.preference.CheckBoxPreference
import androidx.preference.PreferenceFragmentCompat
import app.di.SyncSubcomponent
import app.registry.InstanceRegistry
import com.quadaro.meistertask.ArrayResources
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.ResourceIdsMinor
import com.quadaro.meistertask.util.DueDateNotificationUtil
import javax.inject.Inject
import kotlinx.coroutines.launch

class SettingsNotificationsFragment : PreferenceFragmentCompat() {

    @Inject
    lateinit var viewModelFactory: SettingsNotificationsViewModel.ViewModelFactory

    /**
     * Built lazily on first access and depends on viewModelFactory, so it must not be read before
     * onAttach has run the injection.
     */
    private val viewModel: SettingsNotificationsViewModel by viewModels {
        InitializerViewModelFactoryBuilder().apply {
            addInitializer(SettingsNotificationsViewModel::class) {
                viewModelFactory.create()
            }
        }.build()
    }

    /**
     * Keeps every generated checkbox so a new selection can clear all of them at once.
     */
    private val reminderPreferences: MutableList<CheckBoxPreference> = mutableListOf()
    /**
     * Titles are matched to the offset values by array index, so this list needs at least as many
     * entries as dueDateOffsetValues, or the title lookup throws.
     */
    private val reminderEntries by lazy {
        arrayOf(
            resources.getString(ResourceIds.resIdLowerU2),
            resources.getString(ResourceIds.resIdLowerJ0),
            resources.getString(ResourceIds.resIdLowerB6, 5),
            resources.getString(ResourceIds.resIdLowerB6, 15),
            resources.getString(ResourceIds.resIdLowerB6, 30),
            resources.getString(ResourceIds.resIdE2),
            resources.getString(ResourceIds.resIdD2),
            resources.getString(ResourceIds.resIdF2),
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Uses the first SyncSubcomponent in the registry; first() throws NoSuchElementException
        // if none is registered.
        InstanceRegistry.instances.filterIsInstance<SyncSubcomponent>().first().fragmentSubcomponentFactory().create().injectSettingsNotificationsFragment(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity?)?.let { appCompatActivity ->
            appCompatActivity.supportActionBar?.title = appCompatActivity.getString(ResourceIds.resIdLowerY2)
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(ResourceIdsMinor.resIdLowerC)

        context?.also {
            // Runs in lifecycleScope, so the work is cancelled if the fragment's lifecycle is
            // destroyed first.
            lifecycleScope.launch {
                addReminderPreferences(it)
            }
        }
    }

    // Adds one checkbox per configured offset and checks the currently stored one.
    private fun addReminderPreferences(context: Context) {
        // Stored offset in milliseconds; the box whose value equals it starts checked.
        val selectedDueDateNotificationOffset = DueDateNotificationUtil.getNotificationOffset(context)
        resources.getStringArray(ArrayResources.dueDateOffsetValues).forEachIndexed { index, offset ->
            val preference = CheckBoxPreference(requireContext()).apply {
                layoutResource = LayoutIds.checkboxPreference
                // The offset is appended to the shared prefix, so each box gets its own key;
                // duplicate offsets would share a key.
                key = "${getString(ResourceIds.resIdLowerB2)}-${offset}"
                title = reminderEntries[index]
                setDefaultValue(false)
                // Ticking a box passes true, saves it and returns true, so the framework keeps it
                // checked. Unticking passes false, and the false result rejects the change, so the
                // selected box cannot be cleared.
                setOnPreferenceChangeListener { _, newValue -> newValue == true && onReminderSelected(offset) }
            }.also {
                reminderPreferences.add(it)
            }

            preferenceScreen.addPreference(preference)

            // Each offset string must parse as a Long, or toLong() throws NumberFormatException.
            preference.isChecked = offset.toLong() == selectedDueDateNotificationOffset
        }
    }

    private fun onReminderSelected(offset: String): Boolean {
        viewModel.changeDueDateNotificationOffset(offset.toLong())

        // Clears the clicked box too. It is re-checked only because this method returns true.
        reminderPreferences.forEach { it.isChecked = false }

        return true
    }
}
