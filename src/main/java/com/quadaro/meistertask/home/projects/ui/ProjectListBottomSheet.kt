/*
 * Shows a full-height modal bottom sheet from which the user picks a project, driven by a
 * ProjectListViewModel whose data flow feeds the list. Project taps go straight to the caller,
 * group taps toggle the collapsed state in the view model, search text goes to setSearchQuery, and
 * the upgrade action opens a paywall through the app navigator. The close button and the sheet's
 * own dismiss request share one callback, which animates the sheet hidden before calling
 * onDismiss.
 */
package com.quadaro.meistertask.home.projects.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quadaro.meistertask.home.HomeStrings
import com.quadaro.meistertask.home.root.LocalAppNavigator
import com.quadaro.meistertask.home.widgets.checklist.BottomSheetTitleRowWithCloseButton
import com.quadaro.shared.navigation.Navigator
import com.quadaro.shared.subscription.ConversionPoint
import com.quadaro.shared.subscription.MeisterTaskFeature
import com.quadaro.shared.viewmodel.viewModelProviders
import projectlist.Project2
import kotlinx.coroutines.launch
import com.quadaro.meistertask.subscription.MeistertaskTriggers

/**
 * This Composable follows the design of the BottomSheet used in the MyChecklistWidget.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectableProjectListModalBottomSheet(
    onDismiss: () -> Unit,
    onProjectClick: (Project2) -> Unit,
    viewModel: ProjectListViewModel =
        projectListViewModel(viewModelProviders, ProjectListViewModel.Source.HomeTaskCreation),
    selectedProjectId: Long? = null,
) {
    val navigator: Navigator = LocalAppNavigator.current
    val context: Context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded = true makes the sheet open straight to full height, with no
    // half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Collection pauses while the lifecycle is below STARTED, and each new emission recomposes the
    // list.
    val listItems by viewModel.data.collectAsStateWithLifecycle()
    // Keyed on its three inputs, so the same lambda is reused across recompositions until one of
    // them changes.
    val dismissWithAnimation: () -> Unit =
        remember(coroutineScope, sheetState, onDismiss) {
            {
                // Make sure to show the close animation of the bottom sheet before dismissing it
                coroutineScope.launch {
                    // hide() suspends until the close animation ends, so onDismiss only runs
                    // afterwards; if the scope is cancelled mid-animation, onDismiss is skipped.
                    sheetState.hide()
                    onDismiss()
                }
            }
        }

    ModalBottomSheet(
        onDismissRequest = dismissWithAnimation,
        modifier =
            Modifier
                .fillMaxWidth()
                .safeDrawingPadding(),
        sheetState = sheetState,
        content = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                BottomSheetTitleRowWithCloseButton(
                    title = stringResource(HomeStrings.projectListSheetTitle),
                    onCloseButtonClick = dismissWithAnimation,
                )
                // Choosing a project only forwards it; the sheet does not close itself, so the
                // caller must dismiss it.
                ProjectList(
                    listItems = listItems,
                    onProjectClick = onProjectClick,
                    onProjectGroupClick = { group -> viewModel.toggleGroupCollapsed(group.id) },
                    onFilterProject = viewModel::setSearchQuery,
                    onUpgrade = {
                        coroutineScope.launch {
                            // Runs in the composition's coroutine scope, so it is cancelled if the
                            // sheet leaves composition first.
                            navigator.showPaywall(
                                context,
                                MeisterTaskFeature.UNLIMITED_PROJECTS,
                                ConversionPoint.UNLIMITED_PROJECTS,
                                MeistertaskTriggers.Project,
                            )
                        }
                    },
                    selectedProjectId = selectedProjectId,
                )
            }
        },
    )
}
