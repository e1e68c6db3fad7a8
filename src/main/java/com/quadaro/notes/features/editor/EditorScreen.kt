/*
 * Shows the note editor as a web page inside a WebView, with a Compose top bar above it and
 * overlays chosen from the view model's state. Messages travel both ways through one bridge
 * object: the page calls it as a JavaScript interface and it forwards each message as a
 * MessageIntent, while the view model's one-off events are sent back through it or routed to
 * navigation callbacks. The event flow is collected with collectAsStateWithLifecycle, so events
 * are handled only while the lifecycle is active. Every user action in the top bar, the error
 * screens and the modal overlays reaches the view model as an EditorIntent.
 */
package com.quadaro.notes.features.editor

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.WebSettings
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quadaro.meisterkit.attachment.preview.AttachmentPreviewScreen
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModel
import com.quadaro.notes.features.editor.messageBus.MessageBusBridge
import com.quadaro.notes.features.editor.messageBus.MessageBusBridgeImpl
import com.quadaro.notes.features.editor.viewmodel.EditorViewModel
import com.quadaro.notes.features.editor.viewmodel.EditorViewModel.EditorEvent
import com.quadaro.notes.features.editor.viewmodel.EditorViewModel.EditorIntent
import com.quadaro.notes.features.editor.viewmodel.EditorViewModel.EditorState.ContentState
import com.quadaro.notes.features.editor.viewmodel.EditorViewModel.EditorState.LoadingState
import com.quadaro.notes.features.editor.viewmodel.EditorViewModel.EditorState.UnavailableState
import com.quadaro.notes.ui.components.CircularLoading
import com.quadaro.notes.ui.components.ErrorScreen
import com.quadaro.notes.ui.components.NoPermissionScreen
import com.quadaro.notes.ui.components.OfflineScreen
import com.quadaro.notes.ui.components.TopAppbarWithToggleDrawerMenu
import com.quadaro.notes.ui.components.nagger.UpgradeNaggerInfoBar
import com.quadaro.notes.ui.theme.MeisterTheme
import com.quadaro.notes.util.extensions.rememberNavigationHelper
import com.quadaro.shared.tracking.models.TrackingError
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.sharedUi.components.AnimatedVisibility
import com.quadaro.sharedUi.components.banner.ClosableBanner
import com.quadaro.sharedUi.components.menu.MoreActionMenu
import com.quadaro.sharedUi.components.menu.MoreActionMenuItem
import com.quadaro.sharedUi.components.webview.WebView
import com.quadaro.sharedUi.components.webview.WebViewNavigator
import com.quadaro.sharedUi.components.webview.WebViewState
import com.quadaro.sharedUi.components.webview.rememberWebViewNavigator
import com.quadaro.sharedUi.components.webview.rememberWebViewState
import com.quadaro.sharedUi.theme.LocalMeisterColors
import com.quadaro.sharedUi.unit.LocalSpacing
import com.quadaro.sharedUi.utils.KeyboardStateObserver
import com.quadaro.sharedUi.utils.Orientation
import kotlinx.coroutines.flow.onEach
import logging.Logger
import resources.Drawables
import resources.Strings
import actions.ToolbarAction
import tracking.PageLoadErrorEvent
import tracking.PageOpenAttachmentPreviewEvent

/**
 * Tagged logger, used here only to log deep links; WebView errors go through the untagged Logger.
 */
private val logger = Logger.tag("Editor")

/**
 * Suppresses the lint checks raised by the JavaScript setting and the JavaScript interface that
 * EditorWebView configures.
 */
@SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
@Composable
fun EditorScreen(
    hasDrawer: Boolean,
    editorUrl: String,
    blockId: String? = null,
    onBackPressed: () -> Unit,
    onToggleDrawer: () -> Unit,
    viewModel: EditorViewModel,
    showBackButton: Boolean = true,
    onNoteLinkOpen: (String, Boolean) -> Unit = { _, _ -> },
    onOpenDiscussions: (DiscussionsViewModel.Params) -> Unit,
    onUpgrade: () -> Unit
) {
    val meisterColors = LocalMeisterColors.current
    // This same state object goes to both the bridge and the WebView, so the bridge addresses the
    // page that the WebView shows.
    val webState = rememberWebViewState(editorUrl)
    // remember has no keys, so the bridge from the first composition is kept across
    // recompositions. It keeps the viewModel and webState it captured then, even if later calls
    // pass different ones.
    val messageBus = remember {
        MessageBusBridgeImpl(webState, { viewModel.onIntent(EditorIntent.MessageIntent(it)) }, MeistertaskLoginManager)
    }

    // The state is collected only while the lifecycle is at least STARTED. Other states keep the
    // last value.
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    val webViewNavigator = rememberWebViewNavigator()
    val navigationHelper = rememberNavigationHelper()

    // One-off events emitted by the view model
    viewModel.events.onEach { event ->
        when (event) {
            is EditorEvent.MessagesEvent -> messageBus.sendMessages(event.messages)

            is EditorEvent.OpenNoteEvent -> onNoteLinkOpen(event.token, event.reloadPages)

            is EditorEvent.OpenDeepLinkEvent -> {
                logger.log("Opening a link ${event.url}")
                // navigationHelper is nullable. When it is null, the link is logged but not
                // opened.
                navigationHelper?.openUrl(event.url)
            }

            is EditorEvent.OpenDiscussionsEvent -> {
                // The block is scrolled to before the discussions open. This happens only when the
                // params carry an event with a block token.
                event.params.event?.blockToken?.let { messageBus.scrollToBlock(it) }
                // This call runs whether or not a block token was present. The scroll request,
                // when there is one, is sent first.
                onOpenDiscussions(event.params)
            }

            is EditorEvent.ShareNoteLinkEvent -> navigationHelper?.shareLink(event.link)
        }
    }.collectAsStateWithLifecycle(initialValue = null)

    // The top bar gets the state only as ContentState. Loading and unavailable states pass null,
    // which gives an empty title and no buttons.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopBar(
                state = uiState as? ContentState,
                showBackButton = showBackButton,
                hasDrawer = hasDrawer,
                onBackPressed = onBackPressed,
                onToggleDrawer = onToggleDrawer,
                onOpenDiscussions = { viewModel.onIntent(EditorIntent.OpenDiscussionsIntent) },
                onContextMenuAction = { viewModel.onIntent(EditorIntent.ContextMenuActionIntent(it)) }
            )
        },
        containerColor = meisterColors.background
    ) { innerPadding ->
        Box(Modifier.padding(innerPadding)) {
            // The WebView stays composed in every state. Each overlay from the when below is a
            // later child of the Box, so it draws on top of the WebView. The error and loading
            // screens set the background colour so they hide the page behind them.
            EditorWebView(
                webState, messageBus, webViewNavigator,
                { viewModel.onIntent(EditorIntent.ErrorIntent) },
                Modifier
            )

            when (val state = uiState) {
                is UnavailableState -> {
                    // Any other UnavailableState subtype falls through to else and draws nothing
                    // over the WebView.
                    when (state) {
                        // The generic and offline screens both send RetryIntent. The no-permission
                        // screen below has no retry action.
                        UnavailableState.GenericUnavailable ->
                            ErrorScreen(
                                Modifier.background(meisterColors.background)
                            ) { viewModel.onIntent(EditorIntent.RetryIntent) }

                        UnavailableState.OfflineUnavailable ->
                            OfflineScreen(true, Modifier.background(meisterColors.background)) {
                                viewModel.onIntent(EditorIntent.RetryIntent)
                            }

                        UnavailableState.NoPermissionUnavailable ->
                            NoPermissionScreen(Modifier.background(meisterColors.background), isLightAppearance = true)

                        else -> {}
                    }
                }

                is LoadingState -> CircularLoading(
                    Modifier.fillMaxSize().background(meisterColors.background).align(Alignment.Center),
                    MeisterTheme.colors.primary
                )

                is ContentState -> {
                    // Runs again only when the selected discussion or block changes by equality.
                    LaunchedEffect(state.selectedDiscussion) {
                        // The lambda captures the state from the composition in which the key last
                        // changed. Later states with an equal key do not restart it.
                        sendSelectedDiscussion(messageBus, state)
                    }
                    LaunchedEffect(state.selectedBlock) {
                        selectCurrentBlock(messageBus, state)
                    }
                    LaunchedEffect(Unit) {
                        // With a Unit key, this runs once each time the ContentState branch enters
                        // composition. After a switch to loading or unavailable and back, it runs
                        // again with the same blockId.
                        scrollToBlockIfSet(blockId, messageBus)
                    }
                    // Drawn after the WebView and aligned to the bottom centre, so a modal sits
                    // over the lower edge of the page.
                    ModalScreens(
                        state.modalScreen,
                        { viewModel.onIntent(it) },
                        Modifier.align(Alignment.BottomCenter),
                        onUpgrade
                    )
                    // Keyboard changes are reported only while content is shown, because the
                    // observer leaves composition with this branch.
                    KeyboardStateObserver { viewModel.onIntent(EditorIntent.KeyboardStateChangeIntent(it)) }
                }

                else -> {}
            }
        }
    }
}

@SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
@Composable
private fun EditorWebView(
    webState: WebViewState,
    messageBus: MessageBusBridge,
    webViewNavigator: WebViewNavigator,
    onError: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Every WebView error is tracked and logged. Only an error whose URL equals the current page
    // URL sends ErrorIntent. Errors for other URLs leave the editor in its current state.
    WebView(
        webState,
        false,
        modifier.fillMaxSize(),
        false,
        webViewNavigator,
        { webViewError ->
            PageLoadErrorEvent(TrackingError.WEB_VIEW, webViewError.toString()).track()
            Logger.error("WebView caught error $webViewError")
            // Only errors of the editor page itself are reported
            if (webViewError.url == Uri.parse(webState.getUrl())) {
                onError()
            }
        },
        {
            // JavaScript must be enabled for the page to call the bridge. DOM storage and database
            // access are turned on for the page's own storage. MIXED_CONTENT_NEVER_ALLOW blocks
            // plain http resources on a secure page.
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                databaseEnabled = true
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
            isHorizontalScrollBarEnabled = false
            // The bridge is exposed to the page as a global object named messageBus.name. Only its
            // methods annotated with @JavascriptInterface can be called from the page.
            addJavascriptInterface(messageBus, messageBus.name)
        }
    )
}

/**
 * modalScreen is a single nullable value, so at most one of these overlays is shown at a time. The
 * lambda receives the modal to draw.
 */
@Composable
private fun ModalScreens(
    modalScreen: ContentState.ModalScreen?,
    onIntent: (EditorIntent) -> Unit,
    modifier: Modifier = Modifier,
    onUpgrade: () -> Unit
) {
    AnimatedVisibility(
        modalScreen,
        modifier.padding(LocalSpacing.current.medium)
    ) { modal ->
        when (modal) {
            is ContentState.ModalScreen.AttachmentPreviewSheet -> {
                // Each close action passes the modal itself in CloseModalIntent, so the view model
                // knows which modal was dismissed.
                AttachmentPreviewScreen(
                    attachment = modal.attachment,
                    onClose = { onIntent(EditorIntent.CloseModalIntent(modal)) }
                )
                // Keyed on the modal, the preview event is tracked once when this preview is first
                // shown, not on every recomposition.
                LaunchedEffect(modal) {
                    PageOpenAttachmentPreviewEvent(modal.attachment.type.mime).track()
                }
            }

            is ContentState.ModalScreen.ViewOnlyBanner -> {
                ClosableBanner(
                    stringResource(Strings.viewOnlyBannerTitle),
                    message = stringResource(Strings.viewOnlyBannerMessage),
                    onClose = { onIntent(EditorIntent.CloseModalIntent(modal)) }
                )
            }

            is ContentState.ModalScreen.AddDiscussionScreen -> {
                // Starting a discussion goes through the view model, unlike the upgrade action
                // below.
                AddDiscussionButton { onIntent(EditorIntent.StartDiscussionIntent) }
            }

            is ContentState.ModalScreen.UpgradeBanner -> {
                // The action button calls onUpgrade directly, without the view model. Closing the
                // bar still goes through CloseModalIntent.
                UpgradeNaggerInfoBar(
                    stringResource(Strings.upgradeNaggerTitle),
                    message = stringResource(Strings.upgradeNaggerMessage),
                    actionMessage = stringResource(Strings.upgradeNaggerButton),
                    onClose = { onIntent(EditorIntent.CloseModalIntent(modal)) },
                    onActionMessageClicked = onUpgrade
                )
            }

            else -> {}
        }
    }
}

@Composable
private fun AddDiscussionButton(onClick: () -> Unit) {
    val colors = LocalMeisterColors.current
    // Text and icon both use onPrimary on a primary container, so they stay readable when the
    // theme colours change.
    ExtendedFloatingActionButton(
        text = {
            Text(
                text = stringResource(Strings.addDiscussion),
                color = colors.onPrimary
            )
        },
        icon = {
            Icon(
                painter = painterResource(Drawables.icAddDiscussion),
                contentDescription = stringResource(Strings.addDiscussion),
                tint = colors.onPrimary
            )
        },
        onClick = onClick,
        containerColor = colors.primary
    )
}

@Composable
private fun MoreMenuItems(
    onDismiss: () -> Unit,
    onAction: (ToolbarAction) -> Unit
) {
    // onDismiss is passed so the menu closes after Share is chosen. The only menu entry sends
    // ToolbarAction.Share.
    MoreActionMenuItem(
        stringResource(Strings.share),
        Drawables.icShare,
        { onAction(ToolbarAction.Share) },
        onDismiss
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TopBar(
    state: ContentState?,
    showBackButton: Boolean,
    hasDrawer: Boolean,
    onBackPressed: () -> Unit,
    onToggleDrawer: () -> Unit,
    onOpenDiscussions: () -> Unit,
    onContextMenuAction: (ToolbarAction) -> Unit
) {
    // With no content state, the title falls back to an empty string and the subtitle stays null.
    val title = state?.title ?: ""
    val subtitle = state?.subtitle
    val colors = TopAppBarDefaults.topAppBarColors(containerColor = LocalMeisterColors.current.background)
    TopAppbarWithToggleDrawerMenu(
        title,
        onBackPressed,
        onToggleDrawer,
        subtitle = subtitle,
        showBackButton = showBackButton,
        hasDrawer = hasDrawer,
        colors = colors
    ) {
        // No action buttons are shown until content with a non-empty token exists. Discussions and
        // sharing depend on that token.
        if (state == null || state.token.isEmpty()) {
            return@TopAppbarWithToggleDrawerMenu
        }
        // The undo and redo buttons are passed in as a slot, so they appear before the discussions
        // and more-actions buttons.
        TopBarButtons(onOpenDiscussions, onContextMenuAction) {
            TopBarUndoRedoContent(state, onContextMenuAction)
        }
    }
}

@Composable
private fun TopBarButtons(
    onOpenDiscussions: () -> Unit,
    onContextMenuAction: (ToolbarAction) -> Unit,
    undoRedoButtons: (@Composable () -> Unit)? = null
) {
    Row {
        // When no slot is given, the row holds only the discussions button and the more-actions
        // menu.
        undoRedoButtons?.invoke()

        IconButton(onClick = onOpenDiscussions) {
            Icon(painter = painterResource(Drawables.icDiscussions), contentDescription = null)
        }

        // The menu gives its own onDismiss to the items, which pass it on so each item can close
        // the menu.
        MoreActionMenu(
            stringResource(Strings.moreActions),
            iconColor = Color.Black,
            moreIconOrientation = Orientation.Vertical
        ) { onDismiss ->
            MoreMenuItems(
                onDismiss,
                onContextMenuAction
            )
        }
    }
}

/**
 * Each button is disabled when its flag is false. Both buttons send their ToolbarAction to one
 * callback, which in the top bar becomes ContextMenuActionIntent.
 */
@Composable
internal fun UndoRedoButtons(
    canUndo: Boolean,
    canRedo: Boolean,
    onContextMenuAction: (ToolbarAction) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(modifier) {
        IconButton(
            onClick = { onContextMenuAction(ToolbarAction.Undo) },
            enabled = canUndo
        ) {
            Icon(painter = painterResource(Drawables.icUndo), contentDescription = null)
        }

        IconButton(
            onClick = { onContextMenuAction(ToolbarAction.Redo) },
            enabled = canRedo
        ) {
            Icon(painter = painterResource(Drawables.icRedo), contentDescription = null)
        }
    }
}
