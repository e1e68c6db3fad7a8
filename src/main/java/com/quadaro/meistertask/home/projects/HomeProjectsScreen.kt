/*
 * Renders the projects page of the home screen by placing the fragment-based project list inside
 * the shared home scaffold. The scaffold gets the page identity, unread count, current user and
 * the create-task and page-selection callbacks, while the fragment fills the content area.
 */
package com.quadaro.meistertask.home.projects

import com.quadaro.shared.model.ui.avatar.AvatarViewEntity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.compose.AndroidFragment
import com.quadaro.meistertask.home.components.HomeScaffold
import com.quadaro.meistertask.home.navigation.HomePage
import com.quadaro.meistertask.features.projectlist.v2.NewProjectListFragment

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun HomeProjectsScreen(
    unreadCount: Long,
    currentUser: AvatarViewEntity?,
    onCreateTask: () -> Unit,
    onSelected: (HomePage) -> Unit,
) {
    // The enter-always behaviour hides the top bar as the list scrolls up and brings it back on
    // any downward scroll. Applying the scaffold's inner padding keeps the fragment from being
    // drawn under the bars.
    HomeScaffold(
        page = HomePage.Projects,
        unreadCount = unreadCount,
        onSelected = onSelected,
        onCreateTask = onCreateTask,
        currentUser = currentUser,
        topAppBarScrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(),
        content = {
            AndroidFragment<NewProjectListFragment>(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it),
            )
        },
    )
}
