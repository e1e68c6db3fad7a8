/*
 * Renders the Notes tab of the home area by wrapping the shared note list in the notes theme and
 * the home scaffold, with the Notes page selected. Unread count, current user, page selection and
 * task creation pass straight through to the scaffold. Both tapping a note and creating one open
 * it via the app navigator with the current context. The upgrade callback shows the paywall from a
 * coroutine.
 */
package com.quadaro.meistertask.home.notes

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.quadaro.meistertask.home.components.HomeScaffold
import com.quadaro.meistertask.home.navigation.HomePage
import com.quadaro.meistertask.home.root.LocalAppNavigator
import com.quadaro.notes.features.note.list.NoteListScreen
import com.quadaro.notes.features.note.list.viewmodel.NoteListViewModel
import com.quadaro.notes.features.note.list.viewmodel.noteListViewModel
import com.quadaro.notes.ui.theme.NoteTheme
import com.quadaro.shared.subscription.ConversionPoint
import com.quadaro.shared.subscription.MeisterTaskFeature
import com.quadaro.shared.viewmodel.viewModelProviders
import kotlinx.coroutines.launch
import com.quadaro.shared.model.ui.avatar.AvatarViewEntity

/**
 * Because viewModel has a default but comes first, a caller that omits it must pass the remaining
 * arguments by name.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeNotesScreen(
    viewModel: NoteListViewModel = noteListViewModel(viewModelProviders),
    currentUser: AvatarViewEntity?,
    unreadCount: Long,
    onCreateTask: () -> Unit,
    onSelected: (HomePage) -> Unit,
) {
    // This scope is tied to this composition, so a paywall launch still running is cancelled once
    // the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val navigator = LocalAppNavigator.current
    val context = LocalContext.current

    NoteTheme {
        HomeScaffold(
            page = HomePage.Notes,
            unreadCount = unreadCount,
            onSelected = onSelected,
            onCreateTask = onCreateTask,
            currentUser = currentUser,
        ) {
            // The scaffold's inner padding is applied around the list so it lays out within the
            // space the scaffold gives its content.
            Box(modifier = Modifier.padding(it)) { NoteListScreen(
                viewModel = viewModel,
                onNoteClick = { token -> navigator.trackAndOpenNote(context, token) },
                onCreateNote = { newNoteToken ->
                    navigator.trackAndOpenNote(context, newNoteToken)
                },
                // Creating beyond the free limit leads to the upgrade screen
                onUpgradeClicked = {
                    coroutineScope.launch {
                        navigator.showPaywall(
                            context,
                            MeisterTaskFeature.UNLIMITED_PROJECTS,
                            ConversionPoint.UNLIMITED_NOTES,
                        )
                    }
                },
            ) }
        }
    }
}
