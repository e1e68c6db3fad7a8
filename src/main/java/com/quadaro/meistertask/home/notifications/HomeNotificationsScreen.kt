/*
 * Shows the notifications list inside the home scaffold, together with a filter bottom sheet, a
 * request for notification permission and navigation for tapped notifications. The view model's
 * uiState and unreadCount flows drive the filter button, the sheet's toggle and the scaffold's
 * unread count. When the permission result comes back, it either reloads notifications or raises a
 * rationale dialog that can send the user to app settings. The sheet is opened and closed by
 * coroutines launched in the composition's scope.
 */
package com.quadaro.meistertask.home.notifications

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quadaro.meistertask.home.components.HomeFilterButton
import com.quadaro.meistertask.home.components.HomeScaffold
import com.quadaro.meistertask.home.navigation.HomePage
import com.quadaro.meistertask.home.navigation.NotificationNavigator
import com.quadaro.meistertask.home.root.LocalAppNavigator
import com.quadaro.notifications.components.NotificationPermissionRationaleDialog
import com.quadaro.notifications.screen.NotificationFilterBottomSheet
import com.quadaro.notifications.screen.NotificationsScreen
import com.quadaro.notifications.viewmodel.NotificationsViewModel
import com.quadaro.notifications.viewmodel.notificationsViewModel
import com.quadaro.shared.viewmodel.viewModelProviders
import kotlinx.coroutines.launch
import com.quadaro.shared.model.ui.avatar.AvatarViewEntity

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeNotificationsScreen(viewModel: NotificationsViewModel = notificationsViewModel(viewModelProviders), currentUser: AvatarViewEntity?, onCreateTask: () -> Unit, onSelected: (HomePage) -> Unit) {
    val context = LocalContext.current
    val navigator = LocalAppNavigator.current
    // This flag is held with remember, so it survives recomposition but not a configuration
    // change. It is cleared either by dismissing the dialog or by choosing to open settings.
    var showPermissionRationaleDialog by remember { mutableStateOf(false) }
    val onRationaleDialogDismiss = { showPermissionRationaleDialog = false }

    // No key is passed to remember, so one NotificationNavigator is kept for the whole
    // composition. It is not rebuilt if LocalAppNavigator later provides a different navigator.
    val notificationNavigator = remember { NotificationNavigator(navigator) }

    val uiState by viewModel.uiState().collectAsStateWithLifecycle()
    val unreadCount by viewModel.unreadCount.collectAsStateWithLifecycle()
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()

    // If the permission is granted, the list is reloaded. If it is denied, the rationale dialog is
    // shown instead of asking again.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { isGranted ->
            if (isGranted) {
                viewModel.loadNotifications()
            } else {
                showPermissionRationaleDialog = true
            }
        },
    )

    if (showPermissionRationaleDialog) {
        NotificationPermissionRationaleDialog(
            onDismiss = onRationaleDialogDismiss,
            onOpenSettings = {
                showPermissionRationaleDialog = false
                navigator.openAppSettings(context)
            },
        )
    }

    HomeScaffold(
        page = HomePage.Notifications,
        unreadCount = unreadCount,
        onSelected = onSelected,
        onCreateTask = onCreateTask,
        currentUser = currentUser,
        actions = { HomeFilterButton(uiState.showOnlyUnread, onClick = { scope.launch { sheetState.show() } }) }
    ) {
        // The sheet is composed only while sheetState reports it visible. Its onDismiss hides it
        // through the same scope used by the filter button to show it.
        if (sheetState.isVisible) {
            NotificationFilterBottomSheet(
                showOnlyUnread = uiState.showOnlyUnread,
                onShowOnlyUnreadChange = viewModel::setShowOnlyUnreadNotifications,
                onDismiss = { scope.launch { sheetState.hide() } },
                sheetState = sheetState
            )
        }
        NotificationsScreen(
            viewModel = viewModel,
            onEnableNotifications = {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            },
            onClick = { notification -> scope.launch { notificationNavigator.open(context, notification) } },
            {},
            { _, _, _ -> },
            true,
            modifier = Modifier.padding(it),
        )
    }
}
