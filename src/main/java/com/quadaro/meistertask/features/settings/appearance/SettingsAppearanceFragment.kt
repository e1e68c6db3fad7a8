/*
 * Shows the appearance settings screen from an XML preference resource and keeps preview views in
 * the fragment's layout in step with the stored switch and list values. Once the view exists, it
 * sets the action bar title and replays each stored setting through onPreferenceChange to set the
 * initial preview visibility. It then registers itself as the change listener so user edits take
 * the same path, and makes the dashboard background entry open the backdrop picker. When the
 * fragment is destroyed, the host activity's theme is set back to the app theme.
 */
package com.quadaro.meistertask.features.settings.appearance

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.ResourceIdsExtra
import com.quadaro.meistertask.ResourceIdsMinor
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.backdrop.view.BackdropPickerActivity
import com.quadaro.meistertask.util.extension.SettingKey.DashboardBackgroundSetting
import com.quadaro.meistertask.util.extension.SettingKey.InlineTaskDescriptionSetting
import com.quadaro.meistertask.util.extension.SettingKey.ShowIndicatorsSetting
import com.quadaro.meistertask.util.extension.SettingKey.ShowQuoteSetting
import com.quadaro.meistertask.util.extension.SettingKey.ShowTagsSetting
import com.quadaro.meistertask.util.extension.SettingKey.ShowThumbnailsSetting
import com.quadaro.meistertask.util.extension.getValueOrDefault
import com.quadaro.meistertask.util.extension.resolveString
import ui.extensions.setVisible

class SettingsAppearanceFragment : PreferenceFragmentCompat(), Preference.OnPreferenceChangeListener {
    /**
     * Each preview view is looked up lazily from the fragment's root view. If it is first read
     * while view is null, lazy caches that null for the life of the fragment, so these are only
     * safe to touch from onViewCreated onward.
     */
    private val tagsView by lazy {
        view?.findViewById<View>(ViewIds.tags)
    }

    private val indicatorsView by lazy {
        view?.findViewById<View>(ViewIds.indicators)
    }

    private val attachmentView by lazy {
        view?.findViewById<View>(ViewIds.attachment)
    }

    private val descFirstLineView by lazy {
        view?.findViewById<View>(ViewIds.descFirstLine)
    }

    private val descSecondLineView by lazy {
        view?.findViewById<View>(ViewIds.descSecondLine)
    }

    private val descLastLineView by lazy {
        view?.findViewById<View>(ViewIds.descLastLine)
    }

    /**
     * Used to resolve setting keys and display labels, so the key and value comparisons in
     * onPreferenceChange do not depend on the fragment still being attached.
     */
    private val appContext = Meistertask.appContext

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(ResourceIdsMinor.appearancePreferences)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity?)?.let { appCompatActivity ->
            appCompatActivity.supportActionBar?.let { supportActionBar ->
                supportActionBar.title = appCompatActivity.getString(ResourceIds.appearanceTitle)
            }
        }

        // Must run after super.onViewCreated, because the replayed changes read the lazy preview
        // views, which need the fragment's view to already exist.
        restorePreferenceValues()
        bindBackdropPreference()
    }

    override fun onDestroy() {
        // With no attached activity the safe call skips this, and the theme is left as it was.
        activity?.setTheme(ResourceIdsExtra.appTheme)
        super.onDestroy()
    }

    /**
     * Returning false tells the preference library to reject and not persist the new value.
     * Returning true accepts it.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (preference) {
            is SwitchPreference -> {
                // A null value rejects the change. A non-Boolean value would fail the cast and
                // throw instead.
                val booleanValue = newValue as Boolean? ?: return false
                // Keys are matched against strings resolved at call time. A switch with any other
                // key is rejected.
                when (preference.key) {
                    ShowTagsSetting.resolveString(appContext) -> {
                        tagsView?.setVisible(booleanValue)
                    }

                    ShowIndicatorsSetting.resolveString(appContext) -> {
                        indicatorsView?.setVisible(booleanValue)
                    }

                    ShowThumbnailsSetting.resolveString(appContext) -> {
                        attachmentView?.setVisible(booleanValue)
                    }

                    ShowQuoteSetting.resolveString(appContext) -> {
                        preference.isChecked = booleanValue
                    }

                    else -> return false
                }
            }

            is ListPreference -> {
                // A null selection rejects the change.
                val lineDesc = newValue as String? ?: return false
                when (preference.key) {
                    InlineTaskDescriptionSetting.resolveString(appContext) -> {
                        // The value is compared with the localized option labels. For example, the
                        // two-lines label shows the first and last line previews and hides the
                        // middle one. A value matching no label changes nothing but is still
                        // accepted below.
                        when (lineDesc) {
                            appContext.getString(ResourceIds.descriptionTwoLines) -> {
                                descFirstLineView?.setVisible(true)
                                descSecondLineView?.setVisible(false)
                                descLastLineView?.setVisible(true)
                            }
                            appContext.getString(ResourceIds.descriptionAllLines) -> {
                                descFirstLineView?.setVisible(true)
                                descSecondLineView?.setVisible(true)
                                descLastLineView?.setVisible(true)
                            }
                            appContext.getString(ResourceIds.descriptionNone) -> {
                                descFirstLineView?.setVisible(false)
                                descSecondLineView?.setVisible(false)
                                descLastLineView?.setVisible(false)
                            }
                        }
                    }
                }
            }
        }

        // Reached for every handled switch and for every list preference, whatever its key.
        return true
    }

    private fun restorePreferenceValues() {
        // The stored value, or its default, is passed straight to onPreferenceChange so the
        // preview matches the saved state. The listener is attached only afterwards, so later user
        // edits reach the same code. A preference absent from the resource is skipped.
        findPreference<SwitchPreference>(getString(ShowTagsSetting.resourceKey))?.also {
            onPreferenceChange(it, ShowTagsSetting.getValueOrDefault<Boolean>(it.context))
            it.onPreferenceChangeListener = this
        }
        findPreference<SwitchPreference>(getString(ShowQuoteSetting.resourceKey))?.also {
            onPreferenceChange(it, ShowQuoteSetting.getValueOrDefault<Boolean>(it.context))
            it.onPreferenceChangeListener = this
        }
        findPreference<SwitchPreference>(getString(ShowThumbnailsSetting.resourceKey))?.also {
            onPreferenceChange(it, ShowThumbnailsSetting.getValueOrDefault<Boolean>(it.context))
            it.onPreferenceChangeListener = this
        }
        findPreference<SwitchPreference>(getString(ShowIndicatorsSetting.resourceKey))?.also {
            onPreferenceChange(it, ShowIndicatorsSetting.getValueOrDefault<Boolean>(it.context))
            it.onPreferenceChangeListener = this
        }
        findPreference<SwitchPreference>(getString(ShowQuoteSetting.resourceKey))?.also {
            onPreferenceChange(it, ShowQuoteSetting.getValueOrDefault<Boolean>(it.context))
            it.onPreferenceChangeListener = this
        }
        // The list default is read as a String to match the cast in onPreferenceChange.
        findPreference<ListPreference>(getString(InlineTaskDescriptionSetting.resourceKey))?.also {
            onPreferenceChange(it, InlineTaskDescriptionSetting.getValueOrDefault<String>(it.context))
            it.onPreferenceChangeListener = this
        }
    }

    private fun bindBackdropPreference() {
        findPreference<Preference>(getString(DashboardBackgroundSetting.resourceKey))?.also {
            // Returning true marks the click as handled, so the preference performs no default
            // click action of its own.
            it.setOnPreferenceClickListener {
                BackdropPickerActivity.start(requireActivity())
                true
            }
        }
    }
}
