package app.discussion

import com.quadaro.meisternote.network.JsonObject
import q1.N_2

/**
 * Same shape as NoteSetting; only value may be null.
 */
data class PreferenceResponse(
    val id: Long,
    val name: String,
    val value: JsonObject?,
    val __typename: String
) : N_2.a_2 {
    override fun toString(): String {
        return "PreferenceResponse(id=$id, name=$name, value=$value, __typename=$__typename)"
    }
}
