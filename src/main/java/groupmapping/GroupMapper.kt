package groupmapping

import app.tasks.fragment.Group2
import com.quadaro.shared.model.Group

/** A group of the groups query as the Group model. */
object GroupMapper {
    fun map(group: Group2): Group = Group().also {
        it.remoteId = group.id.toLong()
        it.name = group.name
        it.teamId = group.team_id.toLong()
        it.activePersons = group.active_person_ids.orEmpty().map { id -> id.toLong() }.toLongArray()
    }
}
