/*
 * Shows a project's sections in a modal bottom sheet and reports the user's choice or dismissal to
 * the caller. The sheet reads the view model's state flow in a lifecycle-aware way and renders
 * either a progress indicator or the section list. It passes the caller's selected id and
 * selection callback through unchanged. Dismissal reaches onDismiss by two paths: the sheet's own
 * dismiss request, and the close button, which first hides the sheet.
 */
package com.quadaro.meistertask.home.section

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quadaro.meistertask.home.HomeStrings
import com.quadaro.meistertask.home.widgets.checklist.BottomSheetTitleRowWithCloseButton
import com.quadaro.shared.viewmodel.viewModelProviders
import kotlinx.coroutines.launch
import sections.SectionItem
import theme.MeisterTheme

/**
 * The default view model is keyed by projectId through sectionListViewModel, and the default sheet
 * state skips the half-expanded stop, so the sheet opens fully.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun SectionListBottomSheet(
    projectId: Long,
    onSectionSelected: (SectionItem?) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    selectedSectionId: Long? = null,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    viewModel: SectionListViewModel =
        sectionListViewModel(
            viewModelProviders,
            projectId,
        ),
) {
    // This scope is tied to the composition and runs the suspending hide animation from the close
    // button's click handler.
    val scope = rememberCoroutineScope()
    // Collection pauses while the lifecycle is below started, so state updates are only read while
    // the screen is visible.
    val uiState =
        viewModel.uiState.collectAsStateWithLifecycle()

    ModalBottomSheet(
        modifier =
            modifier
                .fillMaxWidth()
                .safeDrawingPadding()
                .testTag("bottomSheet_sectionList"),
        onDismissRequest = onDismiss,
        sheetState = sheetState,
    ) {
        Column {
            BottomSheetTitleRowWithCloseButton(
                title = stringResource(HomeStrings.sectionListTitle),
                onCloseButtonClick = {
                    // Animate the sheet away before reporting the dismissal
                    scope.launch {
                        sheetState.hide()
                        onDismiss()
                    }
                },
            )

            // Binding the state to a local lets the Loaded branch read its sections through a
            // smart cast.
            when (val state = uiState.value) {
                SectionListUiState.Loading -> {
                    CircularProgressIndicator(
                        modifier =
                            Modifier
                                .testTag("loadingIndicator")
                                .padding(vertical = MeisterTheme.spacing.medium)
                                .align(Alignment.CenterHorizontally),
                    )
                }

                is SectionListUiState.Loaded -> {
                    // Tapping a section only calls onSectionSelected, and the sheet stays open
                    // unless the caller dismisses it.
                    SectionLazyList(
                        sections = state.sections,
                        selectedSectionId = selectedSectionId,
                        onSectionClick = onSectionSelected,
                    )
                }
            }
        }
    }
}
