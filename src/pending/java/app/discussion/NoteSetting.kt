package app.discussion

import com.quadaro.meisternote.network.JsonObject
import q1.N_2

/**
 * value is the only optional field; id, name and __typename are required when read.
 */
data class NoteSetting(
    val id: Long,
    val name: String,
    val value: JsonObject?,
    val __typename: String
) : N_2.a_2 {
    override fun toString(): String {
        return "NoteSetting(id=$id, name=$name, value=$value, __typename=$__typename)"
    }
}
