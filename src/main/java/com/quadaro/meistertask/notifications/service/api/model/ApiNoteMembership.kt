/*
 * Holds a decoded JSON notification that a membership was created on a note target, with member
 * id, role and kind; it implements ApiNotifier via type and has no defaults, so every key must be
 * present.
 */
package com.quadaro.meistertask.notifications.service.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiNoteMembership(
    @SerialName("event") val event: Event,
    @SerialName("member_id") val memberId: Long,
    @SerialName("member_role") val memberRole: MemberRole,
    @SerialName("member_type") val memberType: MemberType,
    @SerialName("target") val target: NoteTarget,
    @SerialName("type") override val type: ApiNotifierEnum,
): ApiNotifier {

    /**
     * CREATE is the only accepted event; any other string fails decoding.
     */
    @Suppress("unused")
    @Serializable
    enum class Event(val value: String) {
        @SerialName("CREATE")
        CREATE("CREATE")
    }

    @Suppress("unused")
    @Serializable
    enum class MemberRole(val value: String) {
        @SerialName("ADMIN")
        ADMIN("ADMIN"),

        @SerialName("MEMBER")
        MEMBER("MEMBER"),

        @SerialName("COMMENTER")
        COMMENTER("COMMENTER"),

        @SerialName("VIEWER")
        VIEWER("VIEWER")
    }

    /**
     * memberId is decoded the same way whichever of these three kinds is given.
     */
    @Suppress("unused")
    @Serializable
    enum class MemberType(val value: String) {
        @SerialName("PERSON")
        PERSON("PERSON"),

        @SerialName("TEAM")
        TEAM("TEAM"),

        @SerialName("GROUP")
        GROUP("GROUP")
    }
}
