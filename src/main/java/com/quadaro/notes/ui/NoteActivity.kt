/*
 * Hosts the note screen for a note token passed as an intent extra, with an optional deep link
 * route. In onCreate, dependencies are injected from the instance registry before setContent,
 * because the composition reads the injected factories and the note ViewModel. The editor, page
 * list and discussion factories are handed to composables through LocalViewModelFactoryProvider.
 * The note ViewModel's state decides whether the screen runs in offline mode and whether the
 * offline banner shows. The upgrade callback opens the subscription flow, and the companion builds
 * the launch intents.
 */
package com.quadaro.notes.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.quadaro.meisterkit.experimentation.GrowthBookExperimentationService
import com.quadaro.meisternote.di.CoreEnvironment
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModelImpl
import com.quadaro.notes.features.editor.viewmodel.EditorViewModelImpl
import com.quadaro.notes.features.page.list.viewmodel.PageListViewModelImpl
import com.quadaro.notes.navigation.NoteScreen
import com.quadaro.notes.navigation.Screen
import com.quadaro.notes.ui.components.OfflineBanner
import com.quadaro.notes.ui.theme.NoteTheme
import com.quadaro.shared.subscription.ConversionPoint
import com.quadaro.shared.subscription.MeisterTaskFeature
import featureflags.FeatureFlags.NoteFeatureFlag as Feature
import javax.inject.Inject
import kotlinx.coroutines.launch
import modifiers.applyOfflineMode
import app.registry.InstanceRegistry
import subscription.SubscriptionManager
import uicomponent.NoteComponent

class NoteActivity : FragmentActivity() {
    @Inject
    lateinit var coreEnvironment: CoreEnvironment

    @Inject
    lateinit var pageListViewModelFactory: PageListViewModelImpl.Factory

    @Inject
    lateinit var noteViewModelFactory: NoteViewModelImpl.Factory

    @Inject
    lateinit var editorViewModelFactory: EditorViewModelImpl.Factory

    @Inject
    lateinit var discussionListViewModelFactory: DiscussionsViewModelImpl.Factory

    @Inject
    lateinit var subscriptionManager: SubscriptionManager

    @Inject
    lateinit var growthBookExperimentationService: GrowthBookExperimentationService

    /**
     * Read on first use, which is when noteViewModel is first created; a missing extra throws
     * IllegalStateException.
     */
    private val noteToken by lazy {
        intent.getStringExtra("noteToken") ?: error("Token is not provided")
    }

    /**
     * Null when the intent came from startNote or from createIntent without a deepLink.
     */
    private val deepLink by lazy {
        intent.getStringExtra("noteDeepLink")
    }

    /**
     * The initializer runs only when no ViewModel exists yet in this activity's store, so a
     * recreated activity reuses the existing ViewModel and its token.
     */
    private val noteViewModel: NoteViewModel by viewModels<NoteViewModelImpl> {
        viewModelFactory { initializer { noteViewModelFactory.create(noteToken) } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Dependencies are injected by the registered injector for this activity
        InstanceRegistry.instances.filterIsInstance<NoteComponent.FactoryProvider>().first().noteComponentFactory().create().injectNoteActivity(this)

        // Must follow injection because the composition reads the lateinit factories. first()
        // throws if no NoteComponent.FactoryProvider is registered.
        setContent {
            // The map is keyed by implementation class so composables can look up the assisted
            // factory for the ViewModel they need; the one-element array is spread into
            // NoteTheme's vararg parameter.
            NoteTheme(*arrayOf(LocalViewModelFactoryProvider provides mapOf(
                EditorViewModelImpl::class.java to editorViewModelFactory,
                PageListViewModelImpl::class.java to pageListViewModelFactory,
                DiscussionsViewModelImpl::class.java to discussionListViewModelFactory,
            ),)) {
                // Collection pauses below STARTED, and each new state recomposes the column.
                val state by noteViewModel.state.collectAsStateWithLifecycle()

                Column {
                    NoteScreen(
                        noteToken = noteViewModel.noteToken,
                        editorUrl = noteBaseUrl,
                        isOffline = !state.isConnected,
                        modifier = Modifier.fillMaxSize().weight(1f).applyOfflineMode(!state.isConnected),
                        onUpgrade = {
                            showUpgradeScreen()
                        },
                        deepLink = deepLink
                    )
                    // The banner and offline mode both follow isConnected, so they appear and
                    // disappear together.
                    if (!state.isConnected) {
                        // The content is drawn edge to edge, so the banner is padded to stay clear
                        // of the system bars.
                        OfflineBanner(modifier = Modifier.systemBarsPadding())
                    }
                }
            }
        }
    }

    // A non-blank experiment override wins over the configured editor base URL
    private val noteBaseUrl: String
        get() = growthBookExperimentationService
            .getString(Feature.NOTE_EDITOR_BASE_URL_OVERRIDE, "")
            .ifBlank { null } ?: coreEnvironment.editorBaseUrl

    private fun showUpgradeScreen() {
        // Launched in lifecycleScope so the call is tied to this activity's lifecycle and
        // cancelled when it is destroyed.
        lifecycleScope.launch {
            subscriptionManager.presentPro(
                context = this@NoteActivity,
                conversionPoint = ConversionPoint.UNLIMITED_NOTES,
                feature = MeisterTaskFeature.UNLIMITED_PROJECTS,
            )
        }
    }

    companion object Navigator {
        /**
         * Opens the note directly on the editor route built from the token.
         */
        fun start(
            context: Context,
            noteToken: String,
        ) {
            context.startActivity(
                createIntent(
                    context,
                    noteToken,
                    deepLink = Screen.Editor.buildRoute(noteToken)
                )
            )
        }
        /**
         * Opens the note without a deep link, leaving the starting screen to NoteScreen.
         */
        fun startNote(
            context: Context,
            noteToken: String,
        ) {
            context.startActivity(createIntent(context, noteToken))
        }

        fun createIntent(
            context: Context,
            noteToken: String,
            deepLink: String? = null
        ): Intent {
            return Intent(
                context,
                NoteActivity::class.java
            ).apply {
                putExtra("noteToken", noteToken)
                // A null deepLink is still stored, so getStringExtra returns null for it.
                putExtra("noteDeepLink", deepLink)
            }
        }
    }
}
