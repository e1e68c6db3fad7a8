package checklist

import app.tasks.fragment.Badge
import com.quadaro.shared.model.PersonalChecklistItem

fun Badge.toPersonalChecklistItem(): PersonalChecklistItem {
    return PersonalChecklistItem().apply {
        remoteId = this@toPersonalChecklistItem.id.toLong()
        name = this@toPersonalChecklistItem.text
        // Null sequence and status update time become 0.0, and a null status becomes 1.
        sequence = this@toPersonalChecklistItem.sequence ?: 0.0
        statusUpdatedAt = this@toPersonalChecklistItem.status_updated_at ?: 0.0
        status = this@toPersonalChecklistItem.status ?: 1
    }
}
