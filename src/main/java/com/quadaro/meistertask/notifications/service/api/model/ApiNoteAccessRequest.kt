/*
 * Holds a note-access notification payload for kotlinx.serialization, with the event, the note
 * target, the notifier type and an optional member.
 */
package com.quadaro.meistertask.notifications.service.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable


@Serializable
data class ApiNoteAccessRequest(
    val event: Event,
    val target: NoteTarget,
    override val type: ApiNotifierEnum,
    @SerialName("member_id")
    val memberId: Long? = null,
    @SerialName("member_type")
    val memberType: MemberType? = null,
) : ApiNotifier {
    @Serializable
    enum class Event(val value: String) {
        CREATE("CREATE");
    }

    @Serializable
    enum class MemberType(val value: String) {
        PERSON("PERSON");
    }
}
