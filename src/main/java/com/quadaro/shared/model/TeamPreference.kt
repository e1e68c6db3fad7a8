/*
 * Models one named team setting with a string value and the id of its team, exchanged with the API
 * through Gson, with remoteId mapped onto id. Type pairs a preference name with a rule that turns
 * a possibly missing TeamPreference into a typed value, and the companion holds further preference
 * name strings.
 */
package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter

class TeamPreference : BaseMeisterModel() {
    @Expose
    var name: String? = null

    @Expose
    var value: String? = null

    /**
     * Unlike id, this is parsed without BigIntTypeAdapter and defaults to 0, not -1.
     */
    @Expose
    @SerializedName("team_id")
    var teamId: Long = 0

    @Expose
    @SerializedName("id")
    @JsonAdapter(BigIntTypeAdapter::class)
    var id = -1L

    override var remoteId: Long
        get() = id
        set(value) {
            id = value
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other?.javaClass != javaClass) {
            return false
        }

        other as TeamPreference

        if (id != other.id) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (value != other.value) {
            return false
        }
        if (teamId != other.teamId) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + teamId.hashCode()
        return result
    }

    override fun toString(): String =
        StringBuilder(super.toString())
            .apply {
                append(", name=$name")
                append(", value=$value")
                append(", team_id=$teamId}")
            }
            .toString()

    override val itemType: String get() = "TeamPreference"

    /**
     * Sealed, so each Type is declared in this file and a when over it can be exhaustive; T is
     * what getValue turns the raw string into.
     */
    sealed interface Type<T> {
        val name: String

        fun getValue(teamPreference: TeamPreference?): T

        data object PrivateProjectAsDefault : Type<Boolean> {
            override val name: String = "private_project_default"

            /**
             * Only the exact text "1" counts as true; a null preference, a null value, "0" or
             * "true" all give false.
             */
            override fun getValue(teamPreference: TeamPreference?): Boolean = teamPreference?.value == "1"
        }
    }
    companion object {
        const val USE_FULL_NAMES = "use_full_names"

        const val ALLOW_INVITATION_SUGGESTIONS = "allow_invitation_suggestions"

        const val ALLOW_EXTERNAL_ATTACHMENTS = "allow_external_attachments"

        const val ALLOW_INTEGRATIONS = "allow_integrations"
    }
}
