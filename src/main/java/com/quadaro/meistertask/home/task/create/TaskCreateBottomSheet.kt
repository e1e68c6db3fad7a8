/*
 * Shows a modal bottom sheet for creating a task, rendered from the uiState of
 * TaskCreateViewModel. Closing by swipe, back press, outside tap or the close button all call
 * validate(false), and the sheet then reacts to the status the view model publishes: Created
 * reports the new id and hides, Validated only hides, NoProject opens an empty-project dialog, and
 * NameError asks whether to discard. The title and description fields write back through setName
 * and setDescription. The project and section fields are read-only and hand selection to caller
 * callbacks. Create calls createTask.
 */
package com.quadaro.meistertask.home.task.create

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.twotone.KeyboardArrowRight
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quadaro.meistertask.home.HomeStrings
import com.quadaro.meistertask.home.projects.ui.EmptyProjectListDialog
import com.quadaro.meistertask.home.widgets.checklist.BottomSheetTitleRowWithCloseButton
import com.quadaro.shared.model.ui.icon.Icon
import com.quadaro.shared.viewmodel.viewModelProviders
import kotlinx.coroutines.launch
import theme.AppTheme

/**
 * Tapping outside the dialog or pressing back counts as Continue editing, because onDismissRequest
 * is the same callback.
 */
@Composable
private fun DiscardChangesDialog(onDiscard: () -> Unit, onContinueEditing: () -> Unit) = AlertDialog(onDismissRequest = onContinueEditing, confirmButton = {
    TextButton(onClick = onDiscard) {
        Text("Discard")
    }
}, dismissButton = {
    TextButton(onClick = onContinueEditing) {
        Text("Continue editing")
    }
}, title = { Text("Discard changes?") }, text = {
    Text("Any changes you’ve made will be lost.")
})

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TaskCreateBottomSheet(modifier: Modifier = Modifier, viewModel: TaskCreateViewModel = taskCreateViewModel(viewModelProviders, -1L), onDismiss: () -> Unit, onProjectSelect: () -> Unit, onSectionSelect: () -> Unit, onTaskCreated: (Long) -> Unit) {
    val scope = rememberCoroutineScope()
    // Collection pauses while the lifecycle is below STARTED, so status changes are acted on only
    // when the screen is visible.
    val s by viewModel.uiState.collectAsStateWithLifecycle()
    // Swiping the sheet hidden is vetoed unless validate(false) returns true; moving to any other sheet
    // value is always allowed.
    val sheet = rememberModalBottomSheetState(skipPartiallyExpanded = true, confirmValueChange = {
        it != SheetValue.Hidden || viewModel.validate(false)
    })

    // hide() suspends until the slide-out animation ends, so onDismiss runs only after the sheet
    // is fully hidden and not mid-animation.
    val dismissWithAnimation: () -> Unit = { scope.launch { sheet.hide(); onDismiss() } }
    // Back presses and outside taps also go through validate(false), so the view model decides whether
    // to close or ask first.
    ModalBottomSheet(onDismissRequest = { viewModel.validate(false) }, modifier = modifier, sheetState = sheet) {
        // Running the when inside with(s.status) lets the Created branch read taskId directly from
        // the smart-cast status.
        with(s.status) {
            when (this) {
                TaskCreateState.TaskCreateStatus.Idle -> {}
                is TaskCreateState.TaskCreateStatus.Created -> LaunchedEffect(Unit) { onTaskCreated(taskId); dismissWithAnimation() }
                TaskCreateState.TaskCreateStatus.NoProject -> EmptyProjectListDialog(dismissWithAnimation)
                // Discard calls validate(true) and lets the next published status decide what
                // happens. Continue editing calls resetStatus, which takes the screen out of this
                // branch and removes the dialog.
                TaskCreateState.TaskCreateStatus.NameError -> DiscardChangesDialog({ viewModel.validate(true) }, viewModel::resetStatus)
                // Validated closes the sheet without calling onTaskCreated.
                TaskCreateState.TaskCreateStatus.Validated -> LaunchedEffect(Unit) { dismissWithAnimation() }
            }
        }

        val titleRowText = stringResource(id = HomeStrings.NEW_TASK)
        Column {
            // Every field uses the sum of the regular and small spacing for its horizontal inset,
            // so they line up with each other.
            val horizontalPadding = AppTheme.spacing.regular + AppTheme.spacing.small
            BottomSheetTitleRowWithCloseButton(title = titleRowText, onCloseButtonClick = { viewModel.validate(false) })

            // ImeAction.Next makes the keyboard action move focus on to the description field.
            OutlinedTextField(s.name, viewModel::setName, Modifier.fillMaxWidth().padding(horizontal = horizontalPadding), label = { Text("Title") }, keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next))
            OutlinedTextField(s.description, viewModel::setDescription, Modifier.fillMaxWidth().padding(start = horizontalPadding, end = horizontalPadding).height(120.dp), label = { Text("Description") })

            // Read-only picker fields: releasing a press opens the matching selection screen
            val (prName, prIcon) = s.project.let { it?.name.orEmpty() to it?.image }
            // remember keeps one interaction source across recompositions, so the LaunchedEffect
            // keyed on it starts its collector only once.
            val prInteraction = remember { MutableInteractionSource() }
            // The collector reacts only to Release, so a press that is cancelled by dragging away
            // does not navigate.
            LaunchedEffect(prInteraction) { prInteraction.interactions.collect {
                if (it is PressInteraction.Release) onProjectSelect()
            } }
            // onValueChange is a no-op because the text comes only from s.project. The leading
            // icon slot is null when the project has no image.
            OutlinedTextField(prName, {}, Modifier.fillMaxWidth().padding(start = horizontalPadding, top = AppTheme.spacing.regular, end = horizontalPadding), readOnly = true, interactionSource = prInteraction, placeholder = { Text("Project") }, leadingIcon = prIcon?.let {
                {
                    Icon(it, Modifier.size(24.dp).clip(CircleShape), iconPadding = AppTheme.spacing.small)
                }
            }, trailingIcon = {
                Icon(Icons.AutoMirrored.TwoTone.KeyboardArrowRight, contentDescription = null)
            })

            // Empty text with no icon when no section is set yet.
            val (scName, scIcon) = s.section.let { it?.name.orEmpty() to it?.image }
            val scInteraction = remember { MutableInteractionSource() }
            // Same release-only collector as the project field, but it opens section selection.
            LaunchedEffect(scInteraction) { scInteraction.interactions.collect { if (it is PressInteraction.Release) onSectionSelect() } }

            // The field is disabled while s.project is null, so a section can only be picked after
            // a project.
            OutlinedTextField(scName, {}, Modifier.fillMaxWidth().padding(start = horizontalPadding, top = AppTheme.spacing.regular, end = horizontalPadding), enabled = s.project != null, readOnly = true, interactionSource = scInteraction, placeholder = { Text("Section") }, leadingIcon = scIcon?.let {
                {
                    Icon(it, Modifier.size(24.dp).clip(CircleShape), iconPadding = 4.dp)
                }
            }, trailingIcon = {
                Icon(Icons.AutoMirrored.TwoTone.KeyboardArrowRight, contentDescription = null)
            })

            // Create stays disabled until a section is chosen.
            Button(onClick = viewModel::createTask, Modifier.padding(AppTheme.spacing.regular).align(Alignment.End), enabled = s.section != null) {
                Text("Create")
            }
        }
    }
}
