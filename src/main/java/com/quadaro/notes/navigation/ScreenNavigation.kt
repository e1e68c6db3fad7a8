/*
 * Registers Screen destinations in a navigation graph under their route schemas, and navigates to
 * them with routes built by each Screen's buildRoute.
 */
package com.quadaro.notes.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable as navComposable
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModel

/**
 * Registers a bottom sheet destination; content runs in a ColumnScope.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.bottomSheet(
    screen: Screen,
    content: @Composable ColumnScope.(NavBackStackEntry) -> Unit
) {
    // Resolves to the accompanist bottomSheet that takes a route string, not to this function.
    bottomSheet(screen.routeSchema, screen.arguments.toList(), content = content)
}

fun NavGraphBuilder.composableAnimated(
    screen: Screen,
    content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit
) {
    // Uses the aliased Compose composable and registers the same schema and argument list.
    navComposable(screen.routeSchema, screen.arguments.toList(), content = content)
}

fun NavController.navigateToPageList(noteToken: String) =
    navigate(Screen.PageList.buildRoute(noteToken))

/**
 * No blockId is passed, so the query part is removed and the route is just editor/ followed by the
 * token.
 */
fun NavController.navigateToEditor(noteToken: String) =
    navigate(Screen.Editor.buildRoute(noteToken))

/**
 * The note token lands in the path and the Base64-wrapped params in the query.
 */
fun NavController.navigateToDiscussions(params: DiscussionsViewModel.Params) =
    navigate(Screen.Editor.Discussions.buildRoute(params))
