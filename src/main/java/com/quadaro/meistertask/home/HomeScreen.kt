/*
 * Builds the home screen, a scrollable column of task-overview, checklist and recents widgets
 * inside the shared home scaffold. HomeScreen takes four view models, which by default all come
 * from the view-model store of the nav controller's current back-stack entry, and it collects each
 * widget's uiState so the widget recomposes when that state changes. Clicks leave the screen by
 * one of three routes: onSelected for overview tiles, navController destinations for checklist
 * sheets, or the app navigator for recent items. Analytics events go out through EventTracker when
 * an overview tile is picked and when the full checklist is opened.
 */
package com.quadaro.meistertask.home

import com.quadaro.shared.model.ui.avatar.AvatarViewEntity
import tracking.EventTracker
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.quadaro.meistertask.home.common.viewModelStoreOwner
import com.quadaro.meistertask.home.components.HomeScaffold
import com.quadaro.meistertask.home.createmenu.FloatingMenuCallbacks
import com.quadaro.meistertask.home.createmenu.homeCreateViewModel
import com.quadaro.meistertask.home.navigation.HomePage
import com.quadaro.meistertask.home.root.LocalAppNavigator
import com.quadaro.meistertask.home.tracking.HomeEvent
import com.quadaro.meistertask.home.widgets.checklist.ChecklistViewModel
import com.quadaro.meistertask.home.widgets.checklist.MyChecklistWidget
import com.quadaro.meistertask.home.widgets.checklist.myChecklistWidgetViewModel
import com.quadaro.meistertask.home.widgets.recents.RecentsViewModel
import com.quadaro.meistertask.home.widgets.recents.RecentsWidget
import com.quadaro.meistertask.home.widgets.recents.model.RecentItemVisual
import com.quadaro.meistertask.home.widgets.recents.recentsWidgetViewModel
import com.quadaro.meistertask.home.widgets.taskOverview.TaskOverviewItem
import com.quadaro.meistertask.home.widgets.taskOverview.TaskOverviewViewModel
import com.quadaro.meistertask.home.widgets.taskOverview.TaskOverviewWidget
import com.quadaro.meistertask.home.widgets.taskOverview.taskOverviewViewModel
import com.quadaro.shared.model.Identifier
import com.quadaro.shared.repository.MyTaskTileModelRepository
import com.quadaro.shared.tracking.EventNoteOpen
import com.quadaro.shared.tracking.EventWithSchemaProjectView
import com.quadaro.shared.tracking.EventWithSchemaTaskView
import com.quadaro.shared.viewmodel.viewModelProviders
import events.ChecklistOpen

/**
 * Callers may pass their own view models, for example fakes in previews or tests. When they don't,
 * every default is built with the same viewModelProviders and the same back-stack entry owner.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    navController: NavHostController,
    unreadCount: Long,
    currentUser: AvatarViewEntity?,
    onSelected: (HomePage) -> Unit,
    onCreateTask: () -> Unit,
    homeCreateViewModel: FloatingMenuCallbacks = homeCreateViewModel(viewModelProviders,
        viewModelStoreOwner = viewModelStoreOwner(navController.currentBackStackEntry)),
    checklistViewModel: ChecklistViewModel = myChecklistWidgetViewModel(viewModelProviders,
        viewModelStoreOwner = viewModelStoreOwner(navController.currentBackStackEntry)),
    taskOverviewViewModel: TaskOverviewViewModel = taskOverviewViewModel(viewModelProviders,
        viewModelStoreOwner = viewModelStoreOwner(navController.currentBackStackEntry)),
    recentsViewModel: RecentsViewModel = recentsWidgetViewModel(viewModelProviders,
        viewModelStoreOwner = viewModelStoreOwner(navController.currentBackStackEntry))
) {
    // collectAsStateWithLifecycle collects the flow only while the lifecycle is at least STARTED,
    // so no state is collected while the screen is in the background.
    val checklistUiState by checklistViewModel.uiState.collectAsStateWithLifecycle()
    val taskOverviewUiState by taskOverviewViewModel.uiState.collectAsStateWithLifecycle()
    val recentsWidgetUiState by recentsViewModel.uiState.collectAsStateWithLifecycle()

    val navigator = LocalAppNavigator.current
    val context = LocalContext.current

    // The remember is keyed on onSelected, so this lambda is rebuilt only when onSelected changes.
    // TaskOverviewWidget therefore gets the same reference on each recomposition.
    val onTaskOverviewItemClick: (TaskOverviewItem) -> Unit =
        remember<(TaskOverviewItem) -> Unit>(onSelected) {
            { taskOverviewItem ->
                trackTaskOverviewSelect(taskOverviewItem)
                // The flag is false only for the ALL filter. A DUE_TODAY tile gives MyTasks(true)
                // and an ALL tile gives MyTasks(false). The tracking call above runs first, so the
                // event is sent before navigation.
                onSelected(HomePage.MyTasks(taskOverviewItem.filter != MyTaskTileModelRepository.TaskOverviewFilter.ALL))
            }
        }

    HomeScaffold(
        page = HomePage.Home,
        unreadCount = unreadCount,
        onSelected = onSelected,
        onCreateTask = onCreateTask,
        currentUser = currentUser,
        homeCreateMenuViewModel = homeCreateViewModel,
        appBarTitle = {
            HomeScreenTitle(currentUser = currentUser)
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
        ) {
            TaskOverviewWidget(
                uiState = taskOverviewUiState,
                onTaskOverviewItemClick = onTaskOverviewItemClick
            )
            MyChecklistWidget(
                state = checklistUiState,
                onCheckedChange = checklistViewModel::onChecklistItemChecked,
                onChecklistItemDelete = checklistViewModel::onChecklistItemDelete,
                onChecklistItemClick = {
                    with(HomePage.Home.MyChecklistBottomSheet) {
                        // The with block makes the sheet object the receiver for this navigate
                        // call. The same pattern is used for the Add and Open intents below.
                        navController.navigate(HomePage.Home.MyChecklistBottomSheet.Intent.Edit(it))
                    }
                },
                onChecklistItemConvert = {
                    with(HomePage.Home.CreateTaskBottomSheet) { navController.navigate(it) }
                },

                onAddChecklistItem = {
                    with(HomePage.Home.MyChecklistBottomSheet) {
                        navController.navigate(HomePage.Home.MyChecklistBottomSheet.Intent.Add)
                    }

                },
                onSeeAll = {
                    with(HomePage.Home.MyChecklistBottomSheet) {
                        // Tracking runs only for this "see all" path. Edit, add and convert open
                        // sheets without sending an event.
                        navController.navigate(HomePage.Home.MyChecklistBottomSheet.Intent.Open)
                    }

                    EventTracker.track(ChecklistOpen())
                }
            )
            RecentsWidget(
                uiState = recentsWidgetUiState,
                onRecentItemClick = {
                    when (it.type) {
                        // TASK and PROJECT pass the identifier as it is. The source tag lets the
                        // view events credit the recents widget.
                        RecentItemVisual.Type.TASK -> {
                            navigator.openTask(context, it.identifier, EventWithSchemaTaskView.Source.RecentsWidget)
                        }
                        RecentItemVisual.Type.PROJECT -> {
                            navigator.openProject(context, it.identifier, EventWithSchemaProjectView.Source.RecentsWidget)
                        }
                        // Notes open only when the identifier is a Token, and the raw token string
                        // is passed. Other identifier kinds are dropped without any feedback, as
                        // are unlisted types in the else branch.
                        RecentItemVisual.Type.NOTE -> {
                            (it.identifier as? Identifier.Token)?.let { token ->
                                navigator.openNote(context, token.token, null, EventNoteOpen.Source.RecentsWidget)
                            }
                        }
                        else -> {
                            // Ignored
                        }
                    }
                },
            )
            // The spacer's height equals the navigation-bar inset, so the last widget can scroll
            // clear of the system bar.
            Spacer(modifier = Modifier.navigationBarsPadding())
        }
    }
}

@Composable
private fun HomeScreenTitle(currentUser: AvatarViewEntity?) {
    // If currentUser or its firstName is null, the chain yields null and the elvis shows the plain
    // welcome. A non-null name such as "Ana" fills the welcomeWithName format instead.
    currentUser?.firstName?.also {
        Text(text = stringResource(HomeStrings.welcomeWithName, it))
    } ?: Text(text = stringResource(HomeStrings.welcome))
}

private fun trackTaskOverviewSelect(taskOverviewItem: TaskOverviewItem) {
    // The when is used as an expression and has no else branch, so it must cover every
    // TaskOverviewFilter value. Adding a new filter will fail to compile here until it is mapped
    // to an event type.
    val type = when (taskOverviewItem.filter) {
        MyTaskTileModelRepository.TaskOverviewFilter.ALL -> HomeEvent.TaskOverviewSelect.Type.AllTask
        MyTaskTileModelRepository.TaskOverviewFilter.DUE_TODAY -> HomeEvent.TaskOverviewSelect.Type.DueToday
        MyTaskTileModelRepository.TaskOverviewFilter.DUE_LATER -> HomeEvent.TaskOverviewSelect.Type.DueLater
    }

    // One event is sent for each tile click, and it carries only the filter type.
    EventTracker.track(HomeEvent.TaskOverviewSelect(type = type))
}
