package com.quadaro.meistertask.home.root

import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.quadaro.mds.theme.util.DarkMode
import com.quadaro.meisterkit.communication.MarketingCommunicationService
import com.quadaro.meistertask.sync.engine.SyncEngine
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.shared.navigation.Navigator
import com.quadaro.shared.viewmodel.LocalViewModelProviders
import com.quadaro.meisterkit.AppTheme
import app.di.ActivitySubcomponent
import app.registry.InstanceRegistry
import iterable.IterableComponent
import iterable.IterableSdk
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger
import tokens.ThemeColors
import viewmodelfactory.ViewModelFactories

class HomeActivity: FragmentActivity() {

    @Inject
    lateinit var viewModelProviders: ViewModelFactories

    @Inject
    lateinit var appNavigator: Navigator

    @Inject
    lateinit var syncEngine: SyncEngine

    @Inject
    lateinit var marketingCommunicationService: MarketingCommunicationService

    private fun startInitialSync() {
        // While the sync after login runs, nothing is queued, so recreating the activity never
        // stacks a refresh on it; that sync is the initial one (started at login).
        if (syncEngine.isSyncingAfterLogin) { return }

        // The refresh is the dashboard fetch.
        syncEngine.addSyncOperation(OperationBuilder.DashboardBuilder)
    }

    /**
     * first() throws NoSuchElementException when no IterableComponent is registered, so one must
     * be in the registry before this activity is created.
     */
    private fun initIterableSdk() {
        // Initialize Iterable SDK
        IterableSdk.initialize(this)
        // Attach the registered Iterable component to this activity
        InstanceRegistry.instances.filterIsInstance<IterableComponent>()
            .first().attach(this)
    }

    private fun showIterableMessage() {
        // Runs in lifecycleScope, so showing messages is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch {
            marketingCommunicationService.showNextMessage(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Iterable is initialized before super.onCreate
        initIterableSdk()
        InstanceRegistry.instances
            .filterIsInstance<ActivitySubcomponent.Factory>()
            .first()
            .create(this)
            .injectHomeActivity(this)

        super.onCreate(savedInstanceState)

        Logger.log("onCreate HomeActivity")

        // Dark navigation bar style using the light theme color as scrim
        enableEdgeToEdge(
            navigationBarStyle = SystemBarStyle.dark(
                scrim = ThemeColors(DarkMode.DISABLED).colors().surface().navigation().background().color().toArgb(),
            )
        )

        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false

        startInitialSync()

        setContent {
            AppTheme {
                CompositionLocalProvider(
                    LocalAppNavigator provides appNavigator,
                    LocalViewModelProviders provides viewModelProviders,
                ) {
                    RootHomeScreen(showIterableMessage = ::showIterableMessage)
                }
            }
        }
    }

    /**
     * Every IterableComponent is removed, so a new HomeActivity fails in initIterableSdk unless a
     * component is registered again.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Removing the Iterable component from the registry
        InstanceRegistry.instances.removeAll { component ->
            component is IterableComponent
        }
    }
}
