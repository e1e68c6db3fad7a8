/*
 * Builds the root home screen, which stacks an optional background image and dimming overlay under
 * a navigation host that can also show destinations as modal bottom sheets. RootHomeScreen gets
 * its view model and collects its UI state to pick the background. It also drains the view model's
 * one-off event channel and passes the Iterable message event to the caller's callback. Each page
 * selection from homeContent is first logged by onHomePage and then navigated to with back-stack
 * popping, single-top and state save and restore.
 */
package com.quadaro.meistertask.home.root

import tracking.EventTracker
import android.graphics.drawable.Drawable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.bumptech.glide.integration.compose.CrossFade
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.quadaro.meistertask.home.navigation.HomePage
import com.quadaro.meistertask.home.navigation.homeContent
import com.quadaro.notifications.tracking.NotificationEvent
import com.quadaro.meistertask.model.background.Background
import com.quadaro.shared.model.extensions.drawable
import com.quadaro.shared.navigation.Navigator
import com.quadaro.shared.tracking.EventWithSchemaAgendaView
import com.quadaro.shared.viewmodel.viewModelProviders
import theme.MeisterTheme
import hometracking.HomeTabSelectEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import tabtracking.NotesTabSelectEvent
import tracking.TrackingEvents

/**
 * Static local: reads aren't tracked, so providing a new navigator recomposes the whole subtree
 * below it. HomeActivity provides the app's navigator.
 */
val LocalAppNavigator = staticCompositionLocalOf<Navigator> { error("No Navigator provided") }

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun Background(background: Background) {
    // Not keyed, so after the background changes the previous drawable stays shown until the new
    // one finishes loading.
    var drawable: Drawable? by remember { mutableStateOf<Drawable?>(null) }

    val context = LocalContext.current

    // Keyed on background, so a new value cancels any load still running and starts a full-size
    // load for the new one.
    LaunchedEffect(background) {
        drawable = background.drawable(context, Background.DrawableSize.full)
    }

    // Until the first load completes, neither the image nor the overlay is drawn.
    if (drawable == null) return

    GlideImage(
        model = drawable,
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
        transition = CrossFade,
    )

    // Dimming overlay on top of the background image
    Box(
        Modifier
            .fillMaxSize()
            .background(MeisterTheme.colors.background.primary.default.copy(alpha = 0.4f))
    )
}

@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
fun RootHomeScreen(
    showIterableMessage: () -> Unit
) {
    val bottomSheetNavigator = rememberBottomSheetNavigator()
    // The controller must be built with the same navigator passed to ModalBottomSheetLayout, or
    // bottom-sheet destinations would have no layout to render in.
    val navController = rememberNavController(bottomSheetNavigator)
    val homeViewModel = rootHomeViewModel(viewModelProviders)

    val uiState = homeViewModel.getUiState().collectAsStateWithLifecycle()
    // The Unit key starts collection once for the life of this composition. receiveAsFlow consumes
    // each channel element once, so each event reaches only one collector.
    LaunchedEffect(Unit) {
        homeViewModel.getUiEvents()
            .receiveAsFlow()
            .onEach { event ->
                when (event) {
                    is RootHomeViewModel.UiEvent.ShowIterableMessage -> showIterableMessage()
                    else -> Unit // Not applicable
                }
            }
            .launchIn(this)
    }

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Drawn before the navigation layout, so it sits underneath every page.
        uiState.value.background?.let { Background(it) }
        ModalBottomSheetLayout(bottomSheetNavigator) {
            NavHost(navController = navController, startDestination = HomePage.Home) {
                homeContent(navController, homeViewModel) { page ->
                    onHomePage(page)
                    // Tracking runs before navigation, so re-selecting the current page still logs
                    // an event.
                    navController.navigate(page) {
                        // Clear the back stack up to and including the start destination
                        popUpTo(navController.graph.findStartDestination().id) {
                            // Inclusive also pops the start destination, so the selected page
                            // becomes the only entry on the back stack.
                            inclusive = true
                            // Saving the popped entries lets restoreState bring them back. For
                            // example, going from Home to Notes and back to Home restores Home's
                            // saved state, but MyTasks always opens fresh.
                            saveState = true
                        }

                        // Avoid multiple copies of the same destination when re-selecting the same item
                        launchSingleTop = true

                        // Restore state when re-selecting a previously selected item (except for MyTasks)
                        restoreState = page !is HomePage.MyTasks
                    }
                }
            }
        }
    }
}

/**
 * A subject-less when lets MyTasks be matched by type, since it carries shouldFilterByDueDate,
 * while the other pages are compared by equality. A page matching no branch logs nothing. For
 * MyTasks, the event's source is TaskOverviewWidget only when filtering by due date, and null
 * otherwise.
 */
private fun onHomePage(page: HomePage) {
    when {
        page is HomePage.MyTasks -> {
            EventTracker.track(
                EventWithSchemaAgendaView(source = if (page.shouldFilterByDueDate) EventWithSchemaAgendaView.Source.TaskOverviewWidget else null)
            )
        }
        page == HomePage.Home -> {
            EventTracker.track(HomeTabSelectEvent())
        }
        page == HomePage.Notifications -> {
            EventTracker.track(NotificationEvent.TabSelectEvent)
        }
        page == HomePage.Projects -> {
            EventTracker.track(TrackingEvents.ProjectTabSelectEvent())
        }
        page == HomePage.Notes -> {
            EventTracker.track(NotesTabSelectEvent())
        }
        page == HomePage.MyChecklist -> {
            // No event to track
        }

    }
}
