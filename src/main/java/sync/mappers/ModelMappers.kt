/*
 * Converts three fetched fragment types into shared model objects. Each function builds an empty
 * model, copies fields inside apply, turns the id into a Long and stores 0.0 for a missing
 * createdAt or updatedAt. The functions share no state and can be called in any order.
 */
package sync.mappers

import com.quadaro.shared.model.DashboardBackground
import com.quadaro.shared.model.Preference
import com.quadaro.shared.model.TeamPreference
import app.tasks.fragment.Rating
import app.tasks.fragment.Record
import app.tasks.fragment.Tile

fun Record.toDashboardBackground(): DashboardBackground {
    val dashboardBackground = DashboardBackground()
    dashboardBackground.apply {
        remoteId = this@toDashboardBackground.id.toLong()
        urlString = mobileUrl
        thumbnailURLString = thumbnailUrl
        // The labelled receiver is needed because inside apply an unqualified createdAt would
        // resolve to the new model's own field, not the source's.
        createdAt = this@toDashboardBackground.createdAt ?: 0.0
        updatedAt = this@toDashboardBackground.updatedAt ?: 0.0
    }
    return dashboardBackground
}

fun Tile.toPreference(): Preference {
    val preference = Preference()
    preference.apply {
        remoteId = this@toPreference.id.toLong()
        name = this@toPreference.name
        value = this@toPreference.value
        // A missing person id is stored as -1.
        personId = this@toPreference.personId?.toLong() ?: -1
        createdAt = this@toPreference.createdAt ?: 0.0
        updatedAt = this@toPreference.updatedAt ?: 0.0
    }
    return preference
}

fun Rating.toTeamPreference(): TeamPreference {
    val teamPreference = TeamPreference()
    teamPreference.apply {
        remoteId = this@toTeamPreference.id.toLong()
        name = this@toTeamPreference.name
        value = this@toTeamPreference.value
        // A missing team id likewise becomes -1.
        teamId = this@toTeamPreference.teamId?.toLong() ?: -1
        createdAt = this@toTeamPreference.createdAt ?: 0.0
        updatedAt = this@toTeamPreference.updatedAt ?: 0.0
    }

    return teamPreference
}
