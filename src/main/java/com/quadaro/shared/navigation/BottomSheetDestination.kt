package com.quadaro.shared.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet

/**
 * A bottom sheet destination under the destination's route, taking its arguments.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.bottomSheetDestination(
    destination: NavigationDestination,
    content: @Composable ColumnScope.(NavBackStackEntry) -> Unit,
) = bottomSheet(route = destination.route, arguments = destination.arguments, content = content)
