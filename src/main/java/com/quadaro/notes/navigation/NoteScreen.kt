/*
 * Builds the navigation for one note as a NavHost inside a modal bottom sheet layout, starting at
 * the page list route for the given note token. The screen size type, computed from the activity
 * configuration, picks one of two graphs. On phones the page list, editor and discussions sheet
 * are destinations of a single controller. On tablets the page list destination holds a drawer and
 * a nested controller whose own NavHost shows the editor and the discussions sheet. Callbacks
 * handed to the screens turn clicks and links into navigation, and back finishes the activity when
 * the outer stack has nothing left to pop.
 */
package com.quadaro.notes.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import com.quadaro.meisterkit.ui.components.SystemUi
import com.quadaro.meisterkit.ui.components.SystemUiAppearance
import com.quadaro.notes.di.viewmodel.editorViewModel
import com.quadaro.notes.features.discussions.discussionList.DiscussionsBottomSheetDialogFragment
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModel
import com.quadaro.notes.features.editor.EditorScreen
import com.quadaro.notes.features.page.list.PageListTabletScreen
import com.quadaro.notes.features.page.list.components.PageListWithAppBar
import com.quadaro.notes.ui.theme.MeisterTheme
import com.quadaro.notes.util.ScreenSizeType
import com.quadaro.notes.util.extensions.toggleDrawer
import com.quadaro.notes.util.toScreenSizeType
import androidx.window.core.layout.WindowSizeClass
import extensions.currentActivity
import kotlinx.coroutines.launch
import tracking.PageOpenEvent

/**
 * editorUrl and onUpgrade are passed through to each EditorScreen, while isOffline is used only
 * when tracking PageOpenEvent.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
fun NoteScreen(
    noteToken: String,
    editorUrl: String,
    isOffline: Boolean,
    modifier: Modifier = Modifier,
    onUpgrade: () -> Unit = {},
    // Route that is navigated to once on start; only applied on phones.
    deepLink: String? = null
) {
    // The activity supplies the configuration for sizing and is finished when back cannot pop the
    // outer stack.
    val activity = LocalContext.currentActivity()
    // The controller is built with this navigator so that bottomSheet destinations, such as the
    // discussions sheet, are shown by the ModalBottomSheetLayout below.
    val bottomSheetNavigator = rememberBottomSheetNavigator()

    val navController = rememberNavController(bottomSheetNavigator)

    // The dp width and height of the current configuration go through WindowSizeClass and are then
    // mapped to the app's phone or tablet type, which selects the graph below.
    val screenSizeType = activity.resources.configuration.let {
        WindowSizeClass.compute(it.screenWidthDp.toFloat(), it.screenHeightDp.toFloat())
    }.toScreenSizeType()

    // The deep link is navigated to only once, because a saved flag records it across recreation
    // and LaunchedEffect(Unit) does not run again on recomposition. On tablets it is ignored.
    val deepLinkHandled = rememberSaveable { mutableStateOf(false) }
    if (deepLink != null && screenSizeType == ScreenSizeType.Phone) {
        LaunchedEffect(Unit) {
            if (!deepLinkHandled.value) navController.navigate(deepLink)
            deepLinkHandled.value = true
        }
    }

    // The scrim is transparent, so this layout does not dim the content behind an open bottom
    // sheet destination.
    ModalBottomSheetLayout(
        bottomSheetNavigator,
        scrimColor = Color.Transparent
    ) {
        // All four transitions are 300 ms slides. Forward navigation moves toward the start side
        // and popping moves toward the end side, so going back reverses the forward motion.
        NavHost(
            navController = navController,
            startDestination = Screen.PageList.buildRoute(noteToken),
            modifier = modifier,
            enterTransition = {
                slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Start,
                    tween(300)
                )
            },
            exitTransition = {
                slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Start,
                    tween(300)
                )
            },
            popEnterTransition = {
                slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.End,
                    tween(300)
                )
            },
            popExitTransition = {
                slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.End,
                    tween(300)
                )
            }
        ) {
            // Both branches register Screen.PageList, so the start route built from noteToken
            // resolves whichever graph is chosen.
            when (screenSizeType) {
                is ScreenSizeType.Phone -> {
                    // On phones, page clicks and note links both push the editor onto the outer
                    // controller. Only page clicks are tracked, and the Boolean passed with a note
                    // link is ignored.
                    notesNavHostPhoneContent(
                        token = noteToken,
                        editorUrl = editorUrl,
                        onPageClicked = { token ->
                            navController.navigateToEditor(token)
                            PageOpenEvent(isOffline).track()
                        },
                        onBackPressed = { if (!navController.popBackStack()) activity.finish() },
                        onNoteLinkOpen = { token, _ ->
                            navController.navigateToEditor(token)
                        },
                        onOpenDiscussions = {
                            navController.navigateToDiscussions(it)
                        },
                        onUpgrade = onUpgrade
                    )
                }
                is ScreenSizeType.Tablet -> {
                    // On tablets a note link opens a new page list on the outer controller for the
                    // linked token, and that page list brings its own drawer and nested editor.
                    notesNavHostTabletContent(
                        noteToken = noteToken,
                        editorUrl = editorUrl,
                        isOffline = isOffline,
                        screenSizeType = screenSizeType,
                        onBackPressed = { if (!navController.popBackStack()) activity.finish() },
                        onNoteLinkOpen = { token, _ ->
                            navController.navigateToPageList(token)
                        },
                        onUpgrade = onUpgrade
                    )
                }
            }
        }
    }
}

private fun NavGraphBuilder.notesNavHostPhoneContent(
    token: String,
    editorUrl: String,
    onPageClicked: (String) -> Unit,
    onBackPressed: () -> Unit,
    onNoteLinkOpen: (String, Boolean) -> Unit,
    onOpenDiscussions: (DiscussionsViewModel.Params) -> Unit,
    onUpgrade: () -> Unit
) {
    // The page list uses a light status bar, and the editor below switches it to dark.
    composableAnimated(Screen.PageList) {
        SystemUiAppearance(SystemUi.StatusBar, isLight = true)
        PageListWithAppBar(
            token,
            onPageClicked,
            onBackPressed
        )
    }
    composableAnimated(Screen.Editor) { backStackEntry ->
        SystemUiAppearance(SystemUi.StatusBar, isLight = false)
        // The block id is optional and may be null. The note token is required, and its absence
        // throws before the editor is built.
        val openBlockId = backStackEntry.arguments?.readArgument<String>(blockIdArg)
        val noteToken = backStackEntry.arguments?.readArgument<String>(noteTokenArg)
            ?: error("Missing argument [${noteTokenArg.name}]")
        // The view model is keyed by the token from this entry's route, not by the token that
        // started NoteScreen.
        val viewModel = editorViewModel(noteToken)
        // The first argument is false here and true in the tablet graph. The empty lambda fills
        // the position where the tablet graph passes its drawer toggle.
        EditorScreen(
            false,
            editorUrl,
            openBlockId,
            onBackPressed,
            {},
            viewModel,
            true,
            onNoteLinkOpen,
            onOpenDiscussions,
            onUpgrade
        )
    }
    // Dismissing the discussions dialog calls the outer onBackPressed, which pops the sheet
    // destination off the outer stack.
    discussionsBottomSheet(onBackPressed)
}

private fun NavGraphBuilder.discussionsBottomSheet(onBackPressed: () -> Unit) {
    bottomSheet(Screen.Editor.Discussions) {
        // The hosting context must be a FragmentActivity, because the cast throws otherwise.
        val activity = LocalContext.current as FragmentActivity
        val params = it.arguments?.readArgument<DiscussionsViewModel.Params>(paramsArg)
            ?: error("Missing argument [${paramsArg.name}]")
        // A new dialog instance is created on each composition, but it is shown only when no
        // dialog with the tag is found.
        val dialog = DiscussionsBottomSheetDialogFragment.newInstance(params)
        LaunchedEffect(Unit) {
            // After recreation the fragment manager may already hold a restored dialog under the
            // "Discussions" tag. Reusing it avoids showing a second copy.
            val restored = activity.supportFragmentManager
                .findFragmentByTag("Discussions") as? DiscussionsBottomSheetDialogFragment
            val shown = restored ?: dialog.also { d -> d.show(activity.supportFragmentManager, "Discussions") }
            // The dismiss listener is attached to whichever instance ends up shown, so closing
            // either a restored dialog or a new one triggers the callback.
            shown.setOnDismissListener(onBackPressed)
        }
    }
}

/**
 * Only Screen.PageList is registered on the outer graph here, because the editor and discussions
 * live in the nested host built inside it.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
private fun NavGraphBuilder.notesNavHostTabletContent(
    noteToken: String,
    editorUrl: String,
    isOffline: Boolean,
    screenSizeType: ScreenSizeType.Tablet,
    onBackPressed: () -> Unit,
    onNoteLinkOpen: (String, Boolean) -> Unit,
    onUpgrade: () -> Unit
) {
    composableAnimated(Screen.PageList) { parentBackStackEntry ->
        val coroutineScope = rememberCoroutineScope()
        // The navigator and nested controller are remembered per page list entry, so each page
        // list opened by a note link keeps its own editor back stack.
        val bottomSheetNavigator = rememberBottomSheetNavigator()
        val nestedNavController = rememberNavController(bottomSheetNavigator)
        // The drawer starts closed in portrait and open in landscape. After that, its value
        // follows user actions.
        val state = rememberDrawerState(
            when (screenSizeType.orientation) {
                ScreenSizeType.Orientation.PORTRAIT -> DrawerValue.Closed
                ScreenSizeType.Orientation.LANDSCAPE -> DrawerValue.Open
            }
        )
        // The status bar is dark while the drawer is closed. While it is open, the status bar is
        // light and the navigation bar takes surfaceInverse.
        when (state.currentValue) {
            DrawerValue.Closed -> SystemUiAppearance(SystemUi.StatusBar, isLight = false)

            DrawerValue.Open -> {
                SystemUiAppearance(SystemUi.StatusBar, isLight = true)
                SystemUiAppearance(SystemUi.NavigationBar, color = MeisterTheme.colors.surfaceInverse)
            }

            else -> {}
        }

        // The token comes from this entry's route argument when present, as after a note link, and
        // otherwise from the root noteToken.
        PageListTabletScreen(
            token = parentBackStackEntry.noteToken() ?: noteToken,
            screenSizeType = screenSizeType,
            drawerState = state,
            onBackPressed = {
                when {
                    // In portrait, back closes the open drawer first. Only otherwise does it reach
                    // the outer onBackPressed.
                    screenSizeType.orientation == ScreenSizeType.Orientation.PORTRAIT && state.isOpen ->
                        coroutineScope.launch { state.close() }
                    else -> onBackPressed()
                }
            },
            onPageClicked = {
                if (screenSizeType.isPortrait) {
                    // Closing the drawer is launched without waiting, so navigation to the editor
                    // starts while the drawer animates shut.
                    coroutineScope.launch { state.close() }
                }
                nestedNavController.navigateToEditor(it)
                PageOpenEvent(isOffline).track()
            },
            tabletContent = {
                // Editor pane with its own navigation and bottom sheets
                ModalBottomSheetLayout(bottomSheetNavigator) {
                    // The nested start route uses the same token fallback as the page list, so the
                    // editor first opens the note shown in the list.
                    NavHost(nestedNavController, Screen.Editor.buildRoute(parentBackStackEntry.noteToken() ?: noteToken)) {
                        composableAnimated(Screen.Editor) { backStackEntry ->
                            val openBlockId = backStackEntry.blockId() ?: parentBackStackEntry.blockId()
                            // The editor token is looked up first in the nested entry, then in the
                            // parent entry, then in the root noteToken. state.isClosed fills the
                            // position where the phone graph passes true.
                            EditorScreen(
                                true,
                                editorUrl,
                                openBlockId,
                                onBackPressed,
                                {
                                    coroutineScope.launch { state.toggleDrawer() }
                                },
                                editorViewModel(
                                    backStackEntry.noteToken()
                                        ?: parentBackStackEntry.noteToken()
                                        ?: noteToken
                                ),
                                state.isClosed,
                                { token, isNoteLink ->
                                    if (isNoteLink) {
                                        // A note link with isNoteLink true leaves this pane and
                                        // opens a new page list on the outer controller. Any other
                                        // link pushes another editor onto the nested stack.
                                        onNoteLinkOpen(token, true)
                                    } else {
                                        nestedNavController.navigateToEditor(token)
                                    }
                                },
                                {
                                    // Discussions are navigated on the nested controller, so the
                                    // nested ModalBottomSheetLayout hosts the sheet.
                                    nestedNavController.navigateToDiscussions(it)
                                },
                                onUpgrade
                            )
                        }
                        // Dismissing discussions here pops only the nested stack and leaves the
                        // outer page list in place.
                        discussionsBottomSheet(onBackPressed = { nestedNavController.popBackStack() })
                    }
                }
            }
        )
    }
}

/**
 * This returns null when the entry has no arguments or lacks a note token.
 */
private fun NavBackStackEntry.noteToken() = arguments?.readArgument<String>(noteTokenArg)

/**
 * This returns null when the entry has no arguments or lacks a block id.
 */
private fun NavBackStackEntry.blockId() = arguments?.readArgument<String>(blockIdArg)
