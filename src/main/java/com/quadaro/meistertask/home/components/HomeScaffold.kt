/*
 * Builds the home screen frame: a Material 3 scaffold with a collapsing top bar that holds an
 * avatar and a search button, a bottom navigation bar over a fixed set of home pages, and a
 * floating create menu. HomeScaffold feeds the caller's scroll behaviors into the scaffold's
 * nested scroll, so scrolling the content moves the bars. The bottom bar's behavior is optional.
 * Page changes leave through onSelected, both from the bottom bar and from the create menu's
 * project-list action. AvatarButton and SearchButton look up their own navigation through
 * LocalAppNavigator and the current context.
 */
package com.quadaro.meistertask.home.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.BottomAppBarDefaults
import androidx.compose.material3.BottomAppBarScrollBehavior
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.quadaro.meistertask.home.createmenu.FloatingMenuCallbacks
import com.quadaro.meistertask.home.createmenu.HomeFloatingActionButtonWithMenu
import com.quadaro.meistertask.home.createmenu.homeCreateViewModel
import com.quadaro.meistertask.home.navigation.HomePage
import com.quadaro.meistertask.home.root.LocalAppNavigator
import com.quadaro.shared.viewmodel.viewModelProviders
import modifiers.onCondition
import theme.AppTheme
import com.quadaro.shared.model.ui.avatar.AvatarViewEntity
import com.quadaro.meistertask.features.common.compose.components.PersonAvatar

/**
 * Passing null for bottomBarScrollBehavior keeps the bottom bar's scroll connection out of the
 * modifier chain, so content scrolling does not reach it. The top bar always takes part in nested
 * scroll.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScaffold(
    page: HomePage,
    unreadCount: Long,
    onSelected: (HomePage) -> Unit,
    onCreateTask: () -> Unit,
    modifier: Modifier = Modifier,
    currentUser: AvatarViewEntity? = null,
    topAppBarScrollBehavior: TopAppBarScrollBehavior =
        TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState()),
    bottomBarScrollBehavior: BottomAppBarScrollBehavior? =
        BottomAppBarDefaults.exitAlwaysScrollBehavior(),
    homeCreateMenuViewModel: FloatingMenuCallbacks = homeCreateViewModel(viewModelProviders),
    actions: @Composable RowScope.() -> Unit = {},
    onAvatarClick: (() -> Unit)? = null,
    appBarTitle: @Composable () -> Unit = {
        Text(text = stringResource(page.titleRes))
    },
    content: @Composable (PaddingValues) -> Unit,
) {
    // Remembered without keys, so the list is built once while this composable stays in
    // composition. Its order is the order handed to HomeBottomBar, and the My Tasks entry is
    // always its Default variant.
    val pages = remember {
        listOf(
            HomePage.Home,
            HomePage.MyTasks.Default,
            HomePage.Notifications,
            HomePage.Projects,
            HomePage.Notes,
        )
    }
    // The project-list lambda for the floating menu is remembered per onSelected, so recomposition
    // reuses the same instance unless the callback itself changes.
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .nestedScroll(topAppBarScrollBehavior.nestedScrollConnection)
            .onCondition(bottomBarScrollBehavior != null) {
                // The non-null assertion depends on the onCondition check above having already
                // excluded null.
                nestedScroll(bottomBarScrollBehavior!!.nestedScrollConnection)
            },
        topBar = {
            TopAppBar(
                title = appBarTitle,
                navigationIcon = {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.End,
                    ) {
                        // The avatar and search buttons both sit in the navigation icon slot,
                        // before the title. Caller-supplied actions fill the trailing side.
                        AvatarButton(
                            currentUser = currentUser,
                            onAvatarClick = onAvatarClick,
                        )
                        SearchButton()
                    }
                },
                actions = actions,
                colors = AppTheme.components.topAppBar.primary.colors(true),
                scrollBehavior = topAppBarScrollBehavior,
            )
        },
        bottomBar = {
            HomeBottomBar(
                pages = pages,
                page = page,
                onSelected = onSelected,
                unreadCount = unreadCount,
                scrollBehavior = bottomBarScrollBehavior,
            )
        },
        floatingActionButton = {
            HomeFloatingActionButtonWithMenu(
                onNavigateToProjectList = remember(onSelected) { { onSelected(HomePage.Projects) } },
                onCreateTask = onCreateTask,
                viewModel = homeCreateMenuViewModel,
            )
        },
        containerColor = AppTheme.colors.background.primary,
        contentColor = Color.Unspecified,
        content = content,
    )
}

/**
 * With no onAvatarClick, the click goes to the navigator's settings screen. That path casts the
 * local context to FragmentActivity, so it throws ClassCastException if the host is any other kind
 * of context.
 */
@Composable
private fun AvatarButton(
    currentUser: AvatarViewEntity?,
    onAvatarClick: (() -> Unit)?,
) {
    val context = LocalContext.current
    val navigator = LocalAppNavigator.current
    IconButton(
        onClick = {
            // Without a click handler the avatar opens the profile screen
            if (onAvatarClick != null) {
                onAvatarClick()
            } else {
                navigator.showSettings(context as FragmentActivity)
            }
        },
        modifier = Modifier.size(48.dp),
    ) {
        // A null currentUser leaves the 48dp button empty but still clickable.
        currentUser?.let {
            PersonAvatar(Modifier.size(24.dp), it)
        }
    }
}

@Composable
private fun SearchButton() {
    val context = LocalContext.current
    val navigator = LocalAppNavigator.current
    // Unlike the avatar fallback, search passes the plain context, so it needs no activity cast.
    IconButton(
        onClick = { navigator.openSearch(context) },
        modifier = Modifier.size(48.dp),
    ) {
        Icon(imageVector = Icons.Default.Search, contentDescription = null)
    }
}
