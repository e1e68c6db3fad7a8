package mapper

import app.tasks.fragment.Option
import com.quadaro.shared.model.Pin

/** A pin of the pins query as the Pin model; the focus pin is the one the person cannot change. */
fun toPin(pin: Option): Pin = Pin().also {
    it.remoteId = pin.id.toLong()
    it.name = pin.name
    it.color = pin.color.orEmpty()
    it.personId = pin.person_id?.toLong()
    it.isImmutable = pin.is_focus_pin == true
    it.createdAt = pin.created_at ?: 0.0
    it.updatedAt = pin.updated_at ?: 0.0
}
