/*
 * Back-press action that navigates up through the activity's nav controller, if present, then
 * clears sharingActive.
 */
package com.quadaro.meistertask.features.project.overview.ui

internal class HandleOnBackPressedAction(private val activity: ProjectDetailActivity) : Function0<Unit> {
    override fun invoke() {
        activity.navController?.navigateUp()
        activity.sharingActive = false
    }
}
