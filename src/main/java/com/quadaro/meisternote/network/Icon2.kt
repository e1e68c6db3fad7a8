/*
 * Icon JsonObject that JsonObjectAdapter builds from maps typed mn_primary_icon or
 * mn_secondary_icon.
 */
package com.quadaro.meisternote.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quadaro.meisternote.network.JsonObject.NoteSettings.Icon")
data class Icon2(
  val id: Int,
  val selectedColor: Int,
  val type: String,
) : JsonObject
