/*
 * Chooses how a tablet shows the page list next to the caller's page content, based on screen
 * orientation. PageListTabletScreen picks one of two wrappers. Each wrapper registers a back
 * handler, puts PageListWithAppBar in the drawer slot and tabletContent in the main slot. The
 * caller's drawerState and the same viewModel pass through to whichever branch runs, so both
 * layouts read the same list state and drawer open state.
 */
package com.quadaro.notes.features.page.list

import androidx.activity.compose.BackHandler
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import com.quadaro.notes.di.viewmodel.pageListViewModel
import com.quadaro.notes.features.page.list.components.PageListWithAppBar
import com.quadaro.notes.features.page.list.viewmodel.PageListViewModel
import com.quadaro.notes.ui.common.components.DismissibleAppNavDrawer
import com.quadaro.notes.ui.components.ModalAppNavDrawer
import com.quadaro.notes.util.ScreenSizeType
import com.quadaro.sharedUi.theme.LocalMeisterColors

/**
 * When no viewModel is passed, it is built by pageListViewModel with the token as params. A caller
 * can pass its own instance to replace it.
 */
@Composable
fun PageListTabletScreen(
    token: String,
    screenSizeType: ScreenSizeType.Tablet,
    drawerState: DrawerState,
    onBackPressed: () -> Unit,
    onPageClicked: (String) -> Unit,
    viewModel: PageListViewModel = pageListViewModel(params = token),
    tabletContent: @Composable () -> Unit,
) {
    // Landscape keeps the page list in a dismissable side pane, portrait shows it in a modal drawer
    when (screenSizeType.orientation) {
        ScreenSizeType.Orientation.LANDSCAPE -> {
            PageListWithTwoPaneContent(
                token = token,
                drawerState = drawerState,
                onBackPressed = onBackPressed,
                onPageClicked = onPageClicked,
                tabletContent = tabletContent,
                viewModel = viewModel,
            )
        }
        ScreenSizeType.Orientation.PORTRAIT -> {
            PageListWithDrawerContent(
                token = token,
                drawerState = drawerState,
                onBackPressed = onBackPressed,
                onPageClicked = onPageClicked,
                tabletContent = tabletContent,
                viewModel = viewModel,
            )
        }
    }
}

@Composable
fun PageListWithDrawerContent(
    token: String,
    drawerState: DrawerState,
    onBackPressed: () -> Unit,
    onPageClicked: (String) -> Unit,
    tabletContent: @Composable () -> Unit,
    viewModel: PageListViewModel,
) {
    // System back calls onBackPressed while this composable is in composition. The app bar inside
    // the drawer gets that same callback.
    BackHandler(onBack = onBackPressed)

    // Only this variant sets the drawer container colour, taking the theme's surface colour from
    // LocalMeisterColors.
    ModalAppNavDrawer(
        drawerState = drawerState,
        drawerContainerColor = LocalMeisterColors.current.surface,
        drawerContent = {
            PageListWithAppBar(
                token = token,
                onPageClicked = onPageClicked,
                onBackPressed = onBackPressed,
                viewModel = viewModel,
            )
        },
        content = tabletContent,
    )
}

@Composable
fun PageListWithTwoPaneContent(
    token: String,
    drawerState: DrawerState,
    onBackPressed: () -> Unit,
    onPageClicked: (String) -> Unit,
    tabletContent: @Composable () -> Unit,
    viewModel: PageListViewModel,
) {
    // Same back wiring as the portrait variant, so back behaves the same after a rotation.
    BackHandler(onBack = onBackPressed)

    // Drawer content matches the portrait variant; only the drawer component differs.
    DismissibleAppNavDrawer(
        drawerState = drawerState,
        drawerContent = {
            PageListWithAppBar(
                token = token,
                onPageClicked = onPageClicked,
                onBackPressed = onBackPressed,
                viewModel = viewModel,
            )
        },
        content = tabletContent,
    )
}
