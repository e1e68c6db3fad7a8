/*
 * Holds the composable lambdas that fill the slots of the task creation sheet and its confirmation
 * dialog. Each is an object property, so it is built once and every use shares the same instance.
 * Most show a single Text taken from a HomeStrings resource. The icon slots pair an icon with a
 * description string. previewContent builds the sheet around a remembered preview view model, and
 * its project click writes a fixed name into that model's state so the project field shows a
 * value.
 */
package com.quadaro.meistertask.home.task.create

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.quadaro.meistertask.home.HomeStrings

// Composable lambdas shared by the task create bottom sheet, its dialog and their previews.
object `ComposableSingletons$TaskCreateBottomSheetKt` {
    val nameLabel: @Composable () -> Unit = {
        Text(stringResource(HomeStrings.nameLabel))
    }

    val descriptionLabel: @Composable () -> Unit = {
        Text(stringResource(HomeStrings.descriptionLabel))
    }

    val projectLabel: @Composable () -> Unit = {
        Text(stringResource(HomeStrings.projectLabel))
    }

    val projectIcon: @Composable () -> Unit = {
        Icon(z.d.a(Icons.AutoMirrored.Default), stringResource(HomeStrings.projectIconDescription))
    }

    val dueDateLabel: @Composable () -> Unit = {
        Text(stringResource(HomeStrings.dueDateLabel))
    }

    val dueDateIcon: @Composable () -> Unit = {
        Icon(z.d.a(Icons.AutoMirrored.Default), stringResource(HomeStrings.dueDateIconDescription))
    }

    /**
     * The RowScope receiver matches the content slot of Material3 buttons, so the label is laid
     * out inside the button's row.
     */
    val createButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(HomeStrings.createButtonLabel))
    }

    val previewContent: @Composable () -> Unit = {
        val viewModel = remember { PreviewTaskCreateViewModel() }
        TaskCreateBottomSheet(
            viewModel = viewModel,
            onDismiss = {},
            onProjectClick = { viewModel.selectProject("Project selected!") },
            onCreated = {},
            onDueDateSelected = {},
        )
    }

    private val previewSurface: @Composable () -> Unit = {
        Surface(content = previewContent)
    }

    val confirmButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(HomeStrings.dialogConfirmLabel))
    }

    val dismissButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(HomeStrings.dialogDismissLabel))
    }

    val dialogTitle: @Composable () -> Unit = {
        Text(stringResource(HomeStrings.dialogTitle))
    }

    val dialogText: @Composable () -> Unit = {
        Text(stringResource(HomeStrings.dialogText))
    }

    private val dialogPreview: @Composable () -> Unit = {
        ConfirmationDialog(onConfirm = {}, onDismiss = {})
    }
}
