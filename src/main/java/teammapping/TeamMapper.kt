package teammapping

import app.tasks.fragment.Scores
import com.quadaro.shared.model.Team

/** A team of the teams query as the Team model. */
fun Scores.toTeam(): Team = Team().also { team ->
    team.remoteId = id.toLong()
    team.name = name
    team.activePersons = active_person_ids.orEmpty().map { it.toLong() }.toLongArray()
}
