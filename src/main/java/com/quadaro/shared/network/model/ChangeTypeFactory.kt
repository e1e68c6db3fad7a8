/*
 * Maps a server event name to a Change.Type; null or any unrecognized string yields UNKNOWN
 * instead of failing.
 */
package com.quadaro.shared.network.model

object ChangeTypeFactory {
    @JvmStatic
    fun from(event: String?): Change.Type {
        return when (event) {
            "create" -> Change.Type.INSERT
            "update" -> Change.Type.UPDATE
            "destroy" -> Change.Type.DESTROY
            else -> Change.Type.UNKNOWN
        }
    }
}
