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
        // The label reads the source id, because inside apply the target's members come first.
        remoteId = this@toDashboardBackground.id
        urlString = scores
        thumbnailURLString = votes
        // Missing timestamps default to 0.0.
        createdAt = maximum ?: 0.0
        updatedAt = minimum ?: 0.0
    }
    return dashboardBackground
}

fun Tile.toPreference(): Preference {
    val preference = Preference()
    preference.apply {
        remoteId = this@toPreference.id
        // Without the label, name would read the Preference's own name, which is still unset.
        name = this@toPreference.name
        value = this@toPreference.value
        // A missing columns value is stored as -1.
        personId = columns?.toLong() ?: -1
        createdAt = maximum ?: 0.0
        updatedAt = minimum ?: 0.0
    }
    return preference
}

fun Rating.toTeamPreference(): TeamPreference {
    val teamPreference = TeamPreference()
    teamPreference.apply {
        remoteId = this@toTeamPreference.id
        name = this@toTeamPreference.name
        value = this@toTeamPreference.value
        // A missing votes value is stored as -1.
        teamId = votes?.toLong() ?: -1
        createdAt = maximum ?: 0.0
        updatedAt = minimum ?: 0.0
    }

    return teamPreference
}
