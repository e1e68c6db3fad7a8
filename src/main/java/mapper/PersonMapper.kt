package mapper

import app.tasks.fragment.Link
import com.quadaro.shared.model.Person

/** A person of the persons query as the Person model (display names are set once it is imported). */
fun Link.toPerson(): Person = Person(lastname, firstname, avatar_thumb, email).also {
    it.remoteId = id.toLong()
    it.teamId = team_id?.toLong() ?: 0
    it.createdAt = created_at ?: 0.0
    it.userId = userId?.toLong() ?: -1
}
