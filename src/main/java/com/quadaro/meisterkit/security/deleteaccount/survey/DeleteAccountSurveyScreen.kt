/*
 * Shows the account-deletion survey and turns the view model's UI state into one of three
 * outcomes: an error dialog, a navigation callback, or the survey list. User actions in the list
 * and top bar call view-model methods, and the state they produce drives the next recomposition.
 * An error message takes precedence over a deleted account, which takes precedence over an exit
 * request.
 */
package com.quadaro.meisterkit.security.deleteaccount.survey

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quadaro.meisterkit.AppTheme
import com.quadaro.meisterkit.ColorResources
import com.quadaro.meisterkit.StringResources
import com.quadaro.meisterkit.ui.components.SmallTopBarWithBackButton
import com.quadaro.meisterkit.utils.ErrorAlertDialog
import com.quadaro.meisterkit.viewModel.viewModelsFactory

/**
 * Any DeleteAccountViewModel can be passed in place of the default, which is built with
 * viewModelsFactory.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeleteAccountSurveyScreen(
    viewModel: DeleteAccountViewModel = viewModel<DeleteAccountViewModelImpl>(factory = viewModelsFactory),
    onAccountDeleted: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // updates pause while the screen is in the background.
    val uiState = viewModel.getUiState().collectAsStateWithLifecycle()

    // Show error alert if there's an error message
    if (!uiState.value.errorMessage.isNullOrEmpty()) {
        // The !! cannot fail here because the branch is entered only when the message is non-null
        // and non-empty; dismissing calls confirmExit rather than clearing the message locally.
        ErrorAlertDialog(
            errorMessage = uiState.value.errorMessage!!,
            onDismissed = viewModel::confirmExit,
        )
    } else if (uiState.value.isAccountDeleted) {
        // Call success callback when account is deleted
        LaunchedEffect(Unit) {
            // With a Unit key the effect runs once while this branch stays composed, so
            // recompositions with the same state do not repeat the callback.
            onAccountDeleted()
        }
    } else if (uiState.value.shouldExitScreen) {
        // Call back pressed callback when screen should exit
        LaunchedEffect(Unit) {
            // This is reached only when there is no error and the account is not deleted.
            onBackPressed()
        }
    }

    AppTheme {
        // Back actions from the top bar and the list go through requestExit, and onBackPressed
        // runs only after the state reports shouldExitScreen.
        Scaffold(
            topBar = {
                SmallTopBarWithBackButton(
                    title = stringResource(StringResources.deleteAccountTitle),
                    colors =
                        TopAppBarDefaults.topAppBarColors(
                            containerColor = colorResource(ColorResources.background),
                        ),
                    onBackClick = viewModel::requestExit,
                )
            },
            containerColor = colorResource(ColorResources.background),
        ) { innerPadding ->
            SurveyList(
                state = uiState.value,
                onItemSelected = viewModel::selectOption,
                onSubItemSelected = viewModel::selectSubOption,
                onMessageUpdate = viewModel::showMessage,
                onDeleteAccount = viewModel::deleteAccount,
                onBackPressed = viewModel::requestExit,
                modifier = Modifier.padding(innerPadding),
            )
        }
    }
}
