/*
 * Shows a floating action button that opens a dropdown of create actions and sends each choice
 * either to the view model or to a local dialog flag. Menu picks call the create methods on
 * FloatingMenuCallbacks, and the view model replies through its events flow. This composable
 * collects that flow and turns each event into navigation, a paywall, or one of the caller's
 * callbacks. The expanded and dialog flags are remembered state, so they persist across
 * recompositions but reset when the composable leaves composition. FloatingMenu only draws the
 * items and reports clicks.
 */
package com.quadaro.meistertask.home.createmenu

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quadaro.meistertask.R
import com.quadaro.meistertask.home.root.LocalAppNavigator
import com.quadaro.meistertask.subscription.MeistertaskTriggers
import com.quadaro.shared.viewmodel.viewModelProviders
import kotlinx.coroutines.flow.onEach
import theme.MeisterTheme

@Composable
fun HomeFloatingActionButtonWithMenu(
    onNavigateToProjectList: () -> Unit,
    onCreateTask: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: FloatingMenuCallbacks = homeCreateViewModel(viewModelProviders)
) {
    var isExpanded by remember { mutableStateOf(false) }
    var isNewProjectGroupDialogShown by remember { mutableStateOf(false) }
    val appNavigator = LocalAppNavigator.current
    val context = LocalContext.current

    // The handlers in onEach run only while collectAsStateWithLifecycle is collecting, which is
    // while the lifecycle is at least STARTED. The collected state value is never read, so the
    // collection exists only to drive these side effects.
    viewModel.events.onEach { event ->
        when (event) {
            is FloatingMenuCallbacks.MenuEvent.OpenNote -> appNavigator.trackAndOpenNote(context, event.noteToken)
            FloatingMenuCallbacks.MenuEvent.OpenCreateProject -> appNavigator.openAddProject(context)
            is FloatingMenuCallbacks.MenuEvent.TasksEmptyChanged -> onCreateTask()
            is FloatingMenuCallbacks.MenuEvent.ShowPaywall -> {
                // The trigger is fixed to NewProject whatever feature and conversion point the
                // event carries.
                appNavigator.showPaywall(
                    context,
                    event.feature,
                    event.conversionPoint,
                    MeistertaskTriggers.NewProject
                )
            }

            FloatingMenuCallbacks.MenuEvent.ProjectGroupCreated -> onNavigateToProjectList()
        }
    }.collectAsStateWithLifecycle(initialValue = null)

    Column(
        modifier = modifier
    ) {
        FloatingMenu(
            isExpanded = isExpanded,
            onDismiss = { isExpanded = !isExpanded },
            onItemClick = { item ->
                when (item) {
                    HomeFloatingMenuItem.NewProject -> viewModel.createNewProject()
                    // This item does not reach the view model directly; it opens the dialog below,
                    // whose confirm calls createNewProjectGroup.
                    HomeFloatingMenuItem.NewProjectGroup -> isNewProjectGroupDialogShown = true
                    HomeFloatingMenuItem.NewTask -> viewModel.createNewTask()
                    HomeFloatingMenuItem.NewNote -> viewModel.createNewNote()
                }
            }
        )

        FloatingActionButton(
            onClick = { isExpanded = !isExpanded },
            modifier = Modifier.padding(top = MeisterTheme.spacing.medium),
        ) {
            Icon(
                modifier = Modifier.size(28.dp),
                painter = painterResource(id = R.drawable.ic_fab),
                contentDescription = "Create",
            )
        }
    }

    // A confirmed name goes to createNewProjectGroup, and the resulting ProjectGroupCreated event
    // navigates to the project list.
    if (isNewProjectGroupDialogShown) {
        NewProjectGroupDialog(
            onConfirm = { viewModel.createNewProjectGroup(it) },
            onDismiss = { isNewProjectGroupDialogShown = false }
        )
    }
}

@Composable
private fun FloatingMenu(
    isExpanded: Boolean,
    onDismiss: () -> Unit,
    onItemClick: (HomeFloatingMenuItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // The menu is at least 256dp wide whatever its item labels measure.
    DropdownMenu(
        expanded = isExpanded,
        onDismissRequest = onDismiss,
        modifier = modifier.sizeIn(minWidth = 256.dp)
    ) {
        // The menu order follows the declaration order of HomeFloatingMenuItem. Each click reports
        // its item first and then asks to close the menu.
        HomeFloatingMenuItem.entries.forEach { item ->
            DropdownMenuItem(
                text = {
                    Text(
                        text = stringResource(id = item.title),
                        style = MeisterTheme.typography.body
                    )
                },
                onClick = {
                    onItemClick(item)
                    onDismiss()
                },
                leadingIcon = {
                    Icon(
                        painter = painterResource(id = item.icon),
                        contentDescription = stringResource(id = item.title)
                    )
                },
                contentPadding = PaddingValues(MeisterTheme.spacing.small)
            )
        }
    }
}
