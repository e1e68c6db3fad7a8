/*
 * Defines the home screen's pages as a sealed, serializable hierarchy in which each page carries a
 * title string resource and an icon drawable resource. Home also nests its bottom-sheet
 * destinations, each with a NavController extension that opens it. The checklist sheet receives
 * its Intent through the opener's saved state under the "intent" key. The other sheets implement
 * NavigationDestination and pair each declared argument with a value for buildRoute.
 */
package com.quadaro.meistertask.home.navigation

import android.os.Parcelable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.quadaro.meistertask.home.DrawableIds
import com.quadaro.meistertask.home.HomeStrings
import com.quadaro.shared.navigation.NavigationDestination
import com.quadaro.shared.navigation.buildRoute
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both Int values are resource ids read from HomeStrings and DrawableIds, so every page keeps a
 * fixed title and icon.
 */
@Serializable
sealed class HomePage(val titleRes: Int, val iconRes: Int) {

    @Serializable
    data object Home : HomePage(HomeStrings.titleHome, DrawableIds.iconHome) {
        @Serializable
        data object MyChecklistBottomSheet {
            /**
             * Tells the checklist sheet whether to open, add, or edit a given item; it is
             * Parcelable so it can be stored in a SavedStateHandle.
             */
            sealed interface Intent : Parcelable {
                @Parcelize
                data object Open : Intent

                @Parcelize
                data object Add : Intent

                @Parcelize
                data class Edit(val itemId: Long) : Intent
            }

            // Hands the intent to the sheet through the back stack entry's saved state.
            fun NavController.navigate(intent: Intent) {
                // Written before navigate(): afterwards currentBackStackEntry points to the
                // sheet instead of the opener. With no current entry the intent is silently
                // dropped, but navigation still happens.
                currentBackStackEntry?.savedStateHandle?.set("intent", intent)
                navigate("sheet/checklist")
            }
        }

        data object SelectableProjectListBottomSheet : NavigationDestination {
            override val parent: NavigationDestination? = null

            override val name: String = "sheet/projects"

            /**
             * If the route leaves projectId out, Navigation supplies -1L as the value.
             */
            override val arguments: List<NamedNavArgument> = listOf(
                navArgument("projectId") {
                    type = NavType.LongType
                    defaultValue = -1L
                },
            )

            /**
             * arguments[0] is the only declared argument, so the value always fills projectId;
             * reordering the list would change that.
             */
            fun NavController.navigate(selectedProjectId: Long?) {
                val route = buildRoute(this@SelectableProjectListBottomSheet, arguments[0] to selectedProjectId)
                // Both nulls mean no NavOptions and no navigator extras, so default navigation
                // behaviour applies.
                navigate(route, null, null)
            }
        }

        data object SectionListBottomSheet : NavigationDestination {
            override val parent: NavigationDestination? = null

            override val name: String = "sheet/sections"

            /**
             * projectId is non-nullable and has no default, so every route to this sheet needs it;
             * selectedSectionId falls back to -1L when absent.
             */
            override val arguments: List<NamedNavArgument> = listOf(
                navArgument("projectId") { type = NavType.LongType; nullable = false },
                navArgument("selectedSectionId") {
                    type = NavType.LongType
                    defaultValue = -1L
                },
            )

            /**
             * The pairs follow the order of the arguments list: index 0 is projectId and index 1
             * is selectedSectionId.
             */
            fun NavController.navigate(projectId: Long, selectedSectionId: Long?) {
                navigate(
                    buildRoute(
                        this@SectionListBottomSheet,
                        *listOf(arguments[0] to projectId, arguments[1] to selectedSectionId).toTypedArray(),
                    ),
                    null,
                    null,
                )
            }
        }

        data object CreateTaskBottomSheet : NavigationDestination {
            override val parent: NavigationDestination? = null

            override val name: String = "sheet/create-task"

            override val arguments: List<NamedNavArgument> = listOf(
                navArgument("checklistId") {
                    type = NavType.LongType
                    defaultValue = -1L
                },
            )

            /**
             * The Kotlin default is null, while the declared navigation default is -1L, so a call
             * with no argument still opens the sheet.
             */
            fun NavController.navigate(checklistId: Long? = null) {
                val route = buildRoute(this@CreateTaskBottomSheet, arguments[0] to checklistId)
                navigate(route, null, null)
            }
        }
    }

    @Serializable
    data object Projects : HomePage(HomeStrings.titleProjects, DrawableIds.iconProjects)

    @Serializable
    data object MyChecklist : HomePage(HomeStrings.titleMyChecklist, DrawableIds.iconMyChecklist)

    @Serializable
    data class MyTasks(val shouldFilterByDueDate: Boolean = false) : HomePage(HomeStrings.titleMyTasks, DrawableIds.iconMyTasks) {
        /**
         * Default equals MyTasks() because both leave shouldFilterByDueDate false, so it is the
         * unfiltered tasks page.
         */
        companion object {
            val Default = MyTasks(false)
        }
    }

    @Serializable
    data object Notifications : HomePage(HomeStrings.titleNotifications, DrawableIds.iconNotifications)

    @Serializable
    data object Notes : HomePage(HomeStrings.titleNotes, DrawableIds.iconNotes)
}
