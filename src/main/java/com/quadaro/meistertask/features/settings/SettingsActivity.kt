/*
 * Shows one settings screen, chosen by a serialized SettingsView extra, inside a layout that has a
 * toolbar. onCreate hands control to setupContent. setupContent reads the extra and picks a
 * fragment and tag, plus a theme for appearance. It then runs the supplied super.onCreate
 * callback, inflates the binding and commits the fragment. Only after that does setupToolbar read
 * viewBinding. Callers build the intent through the companion functions, which share the private
 * extra key with setupContent.
 */
package com.quadaro.meistertask.features.settings

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import app.databinding.CoordinatorToolbarBinding
import com.quadaro.meistertask.ResourceIdsExtra
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.settings.appearance.SettingsAppearanceFragment
import com.quadaro.meistertask.features.settings.info.SettingsInfoAboutFragment
import com.quadaro.meistertask.features.settings.notifications.SettingsNotificationsFragment
import com.quadaro.meistertask.features.settings.plan.SettingsPlanFragment
import com.quadaro.meistertask.features.settings.plan.SettingsPlanPreviewViewModel
import com.quadaro.meistertask.view.base.BaseActivity
import java.io.Serializable

class SettingsActivity : BaseActivity<SettingsPlanPreviewViewModel>() {

    /**
     * The objects are Serializable so they can travel as an intent extra and be read back with
     * getSerializable, and the when in setupContent matches them by type.
     */
    sealed class SettingsView : Serializable {
        object PLAN : SettingsView()
        object APPEARANCE : SettingsView()
        object NOTIFICATIONS : SettingsView()
        object INFO : SettingsView()
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate should be/is also called in `setupContent`
        // see the documentation of `setupContent` for additional information
        setupContent { super.onCreate(savedInstanceState) }

        // some actions below require a view but the call to `setContentView` was replaced to
        // `setupContent` (see above)
        // this function should have created it for us
        setupToolbar()
    }

    override fun createViewModel(savedInstanceState: Bundle?) = SettingsPlanPreviewViewModel()

    /**
     * Must run after setupContent, because viewBinding is lateinit and reading it earlier throws
     * UninitializedPropertyAccessException. The two flags show the navigation button whose
     * android.R.id.home click is handled in onOptionsItemSelected.
     */
    fun setupToolbar() {
        val toolbar = viewBinding.toolbar
        // SupportActionbar (Only available in CoordinatorAppBar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // Copies the activity title onto the toolbar only when one is set; otherwise the toolbar
        // keeps its own title.
        if (title != null) {
            toolbar.title = title
        }
    }

    /**
     * Assigned only in setupContent, after the superOnCreate callback has run.
     */
    private lateinit var viewBinding: CoordinatorToolbarBinding

    /**
     * Set up the content of this [Activity].
     *
     * This method has been introduced to make sure the super implementation of [onCreate] is actually called.
     *
     * @param superOnCreate function that executes the call to super.[onCreate]
     */
    fun setupContent(superOnCreate: () -> Unit) {
        val intent = intent
        val extras = intent.extras

        val (fragment, tag) =
            if (extras != null) {
                // A missing extra or an unmatched value falls through to a null pair, so the
                // activity shows only the empty toolbar layout with no fragment.
                when (extras.getSerializable(EXTRA_NAME) as SettingsView?) {
                    is SettingsView.PLAN -> {
                        SettingsPlanFragment() to SettingsPlanFragment::class.java.name
                    }
                    is SettingsView.APPEARANCE -> {
                        // Set here, ahead of superOnCreate and setContentView, so the layout
                        // inflated below picks up this theme.
                        setTheme(ResourceIdsExtra.AppTheme_NoActionBar)
                        SettingsAppearanceFragment() to SettingsAppearanceFragment::class.java.name
                    }
                    is SettingsView.NOTIFICATIONS -> {
                        SettingsNotificationsFragment() to SettingsNotificationsFragment::class.java.name
                    }
                    is SettingsView.INFO -> {
                        SettingsInfoAboutFragment() to SettingsInfoAboutFragment::class.java.name
                    }
                    else -> {
                        Pair(null, null)
                    }
                }
            } else {
                Pair(null, null)
            }

        // `super.onCreate` must be called before calling `setContentView`
        superOnCreate.invoke()

        viewBinding = CoordinatorToolbarBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // The tag is null exactly when the fragment is, so nothing is committed for an unknown
        // view.
        if (fragment != null) {
            supportFragmentManager.beginTransaction()
                .replace(ViewIds.content, fragment, tag)
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button triggers back navigation, and super's result is still returned for every
        // item.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        /**
         * Key written by both factory functions and read back in setupContent.
         */
        private const val EXTRA_NAME = "settingsView"

        /**
         * Returns the intent instead of starting it, so the caller decides how and when to launch
         * it.
         */
        fun createNotificationsIntent(context: Context): Intent {
            val intent = Intent(context, SettingsActivity::class.java)
            intent.putExtra(EXTRA_NAME, SettingsView.NOTIFICATIONS)
            return intent
        }

        fun startSettings(context: Context, settingsView: SettingsView) {
            val i = Intent(context, SettingsActivity::class.java)
            i.putExtra(EXTRA_NAME, settingsView)
            context.startActivity(i)
        }
    }
}
