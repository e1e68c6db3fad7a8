/*
 * Registers the home area's destinations on a NavGraphBuilder: five tab screens that all read the
 * same RootHomeViewModel UI state, plus bottom sheets for a checklist, task creation, section
 * picking and project picking. The creation sheet opens the project and section pickers. Each
 * picker returns its choice by writing an id into the previous back stack entry's SavedStateHandle
 * and then navigating up, and the creation sheet reads that id with ConsumeNavResult. The
 * checklist sheet keeps its view model in the Home destination's entry, so HomePage.Home must
 * already be on the back stack when that sheet opens.
 */
package com.quadaro.meistertask.home.navigation

import android.content.Context

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute

import com.quadaro.meistertask.home.HomeScreen
import com.quadaro.meistertask.home.common.ConsumeNavResult
import com.quadaro.meistertask.home.mytasks.HomeTasksScreen
import com.quadaro.meistertask.home.notes.HomeNotesScreen
import com.quadaro.meistertask.home.notifications.HomeNotificationsScreen
import com.quadaro.meistertask.home.projects.HomeProjectsScreen
import com.quadaro.meistertask.home.projects.ui.SelectableProjectListModalBottomSheet
import com.quadaro.meistertask.home.root.RootHomeViewModel
import com.quadaro.meistertask.home.root.LocalAppNavigator
import com.quadaro.meistertask.home.section.SectionListBottomSheet
import com.quadaro.meistertask.home.section.SectionListViewModelImpl
import com.quadaro.meistertask.home.section.sectionListViewModel
import com.quadaro.meistertask.home.task.create.TaskCreateBottomSheet
import com.quadaro.meistertask.home.task.create.TaskCreateViewModelImpl
import com.quadaro.meistertask.home.task.create.taskCreateViewModel
import com.quadaro.meistertask.home.widgets.checklist.MyChecklistWidgetBottomSheet
import com.quadaro.meistertask.home.widgets.checklist.MyChecklistWidgetViewModelImpl
import com.quadaro.meistertask.home.widgets.checklist.myChecklistWidgetViewModel
import com.quadaro.shared.model.Identifier
import com.quadaro.shared.navigation.bottomSheetDestination
import com.quadaro.shared.tracking.EventWithSchemaTaskView
import com.quadaro.shared.viewmodel.viewModelProviders

/**
 * Each tab gets the same homeViewModel and the same onTabSelected callback. They collect UI state
 * with collectAsStateWithLifecycle, so collection pauses while the destination is below the
 * started state.
 */
@OptIn(ExperimentalMaterialNavigationApi::class, ExperimentalMaterial3Api::class)
fun NavGraphBuilder.homeContent(
    navController: NavHostController,
    homeViewModel: RootHomeViewModel,
    onTabSelected: (HomePage) -> Unit
) {
    // A single lambda makes every tab's create action open the same sheet without a checklistId.
    // navigate() is called inside with(...) because it is declared on the route object.
    val navigateToCreateTaskBottomSheet: () -> Unit = {
        with(HomePage.Home.CreateTaskBottomSheet) { navController.navigate() }
    }

    composable<HomePage.Notifications> {
        val state by homeViewModel.getUiState().collectAsStateWithLifecycle()
        HomeNotificationsScreen(
            currentUser = state.currentUser,
            onCreateTask = navigateToCreateTaskBottomSheet,
            onSelected = onTabSelected
        )
    }

    composable<HomePage.Projects> {
        val state by homeViewModel.getUiState().collectAsStateWithLifecycle()
        HomeProjectsScreen(
            unreadCount = state.notificationCount,
            currentUser = state.currentUser,
            onCreateTask = navigateToCreateTaskBottomSheet,
            onSelected = onTabSelected
        )
    }

    composable<HomePage.Notes> {
        val state by homeViewModel.getUiState().collectAsStateWithLifecycle()
        HomeNotesScreen(
            unreadCount = state.notificationCount,
            currentUser = state.currentUser,
            onCreateTask = navigateToCreateTaskBottomSheet,
            onSelected = onTabSelected
        )
    }

    composable<HomePage.MyTasks> { backstackEntry ->
        val page = backstackEntry.toRoute<HomePage.MyTasks>()
        val state by homeViewModel.getUiState().collectAsStateWithLifecycle()
        HomeTasksScreen(
            unreadCount = state.notificationCount,
            currentUser = state.currentUser,
            shouldFilterByDueDate = page.shouldFilterByDueDate,
            onCreateTask = navigateToCreateTaskBottomSheet,
            onSelected = onTabSelected,
        )
    }

    composable<HomePage.Home> {
        val state by homeViewModel.getUiState().collectAsStateWithLifecycle()
        HomeScreen(
            navController = navController,
            unreadCount = state.notificationCount,
            currentUser = state.currentUser,
            onSelected = onTabSelected,
            onCreateTask = navigateToCreateTaskBottomSheet
        )
    }

    //region Bottom home sheets
    bottomSheet("sheet/checklist") { navBackStackEntry ->
        val homeRoot = remember(navBackStackEntry) {
            // getBackStackEntry throws IllegalArgumentException if Home is not on the back stack.
            // Keying remember on navBackStackEntry does the lookup once per sheet entry. The view
            // model then lives in Home's ViewModelStore, so it outlives the sheet being popped.
            navController.getBackStackEntry<HomePage.Home>()
        }
        val viewModel: MyChecklistWidgetViewModelImpl = myChecklistWidgetViewModel(
            viewModelProviders,
            viewModelStoreOwner = homeRoot,
        )
        // The opener is expected to store an Intent under "intent" in its own SavedStateHandle
        // before navigating here; if none is found, the sheet opens with Intent.Open.
        val intent = navController.previousBackStackEntry?.savedStateHandle?.get<HomePage.Home.MyChecklistBottomSheet.Intent>("intent")
            ?: HomePage.Home.MyChecklistBottomSheet.Intent.Open

        MyChecklistWidgetBottomSheet(
            modifier = Modifier.fillMaxSize().systemBarsPadding(),
            intent = intent,
            viewModel = viewModel,
            onDismiss = { navController.popBackStack() },
            onChecklistItemConvert = { checklistId ->
                with(HomePage.Home.CreateTaskBottomSheet) { navController.navigate(checklistId = checklistId) }
            }
        )
    }

    bottomSheetDestination(HomePage.Home.SectionListBottomSheet) {
        // Bundle.getLong returns 0 for a missing key, so projectId is null only when the entry has
        // no arguments at all; the same applies to sectionId.
        val projectId = it.arguments?.getLong("projectId")
        val sectionId: Long? = it.arguments?.getLong("selectedSectionId")
        if (projectId == null) {
            // With no project there is no section list to load, so the sheet closes itself at
            // once.
            navController.navigateUp()
        } else {
            // This view model is scoped to the sheet's own entry, so it is cleared when the sheet
            // is popped.
            val viewModel: SectionListViewModelImpl = sectionListViewModel(
                viewModelProviders,
                projectId = projectId,
                viewModelStoreOwner = it
            )

            SectionListBottomSheet(
                projectId = projectId,
                onSectionSelected = { section ->
                    navController.previousBackStackEntry?.savedStateHandle?.set("sectionId", section?.id)
                    navController.navigateUp()
                },
                onDismiss = { navController.navigateUp() },
                selectedSectionId = sectionId,
                viewModel = viewModel
            )
        }
    }

    bottomSheetDestination(HomePage.Home.CreateTaskBottomSheet) { navBackStackEntry ->
        val checklistId: Long = navBackStackEntry.arguments?.getLong("checklistId") ?: -1L
        val viewModel: TaskCreateViewModelImpl = taskCreateViewModel(
            viewModelProviders,
            checklistId = checklistId,
            viewModelStoreOwner = navBackStackEntry
        )
        // The navigator and context are read here, during composition, because onTaskCreated runs
        // later, outside composition.
        val navigator = LocalAppNavigator.current
        val context: Context = LocalContext.current

        // Get return values from navigation
        navBackStackEntry.ConsumeNavResult("projectId") { projectId: Long? ->
            viewModel.setProject(projectId ?: -1L)
        }
        // While a picker is on top, this entry is the picker's previousBackStackEntry, so the
        // values the picker writes land here. Example: the project picker sets "projectId" to 42
        // and navigates up, and the handler above calls setProject(42).
        navBackStackEntry.ConsumeNavResult("sectionId") { sectionId: Long? ->
            viewModel.setSection(sectionId ?: -1L)
        }

        TaskCreateBottomSheet(
            viewModel = viewModel,
            onDismiss = { navController.navigateUp() },
            onProjectSelect = {
                with(HomePage.Home.SelectableProjectListBottomSheet) {
                    // The current project id, or null, is passed so the picker can mark it as
                    // selected.
                    navController.navigate(viewModel.uiState.value.project?.id)
                }
            },
            onSectionSelect = {
                val project = viewModel.uiState.value.project
                if (project != null) {
                    // Choosing a section needs a project; with none set, this tap does nothing.
                    with(HomePage.Home.SectionListBottomSheet) {
                        navController.navigate(project.id, viewModel.uiState.value.section?.id)
                    }
                }
            },
            onTaskCreated = { taskId ->
                navigator.openTask(
                    context = context,
                    identifier = Identifier.Id(taskId),
                    source = EventWithSchemaTaskView.Source.Dashboard
                )
            }
        )
    }

    bottomSheetDestination(HomePage.Home.SelectableProjectListBottomSheet) {
        // As with the section sheet, a missing "projectId" key yields 0 rather than null when
        // arguments exist.
        val projectId: Long? = it.arguments?.getLong("projectId")
        // Inside onProjectClick, it is the clicked project, not this destination's back stack
        // entry.
        SelectableProjectListModalBottomSheet(
            onDismiss = { navController.navigateUp() },
            onProjectClick = {
                navController.previousBackStackEntry?.savedStateHandle?.set("projectId", it.id)
                navController.navigateUp()
            },
            selectedProjectId = projectId
        )
    }
    //endregion
}
