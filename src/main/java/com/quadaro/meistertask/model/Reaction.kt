package com.quadaro.meistertask.model

import androidx.annotation.DrawableRes
import com.quadaro.meistertask.DrawableResources
import java.io.Serializable
import kotlin.text.removePrefix

sealed class Reaction(val key: String, @DrawableRes val drawableRes: Int): Serializable {
    object LIKE : Reaction("thumbsup", DrawableResources.ic_reaction_like)
    object HEART : Reaction("heart", DrawableResources.ic_reaction_heart)
    object JOY : Reaction("joy", DrawableResources.ic_reaction_joy)
    object SAD : Reaction("disappointed", DrawableResources.ic_reaction_sad)
    object ROCKET : Reaction("rocket", DrawableResources.ic_reaction_rocket)

    companion object {
        /**
         * These repeat the keys given to each object. A new reaction needs a constant, an object,
         * an allReactions entry and a branch in both lookups.
         */
        private const val KEY_LIKE = "thumbsup"
        private const val KEY_HEART = "heart"
        private const val KEY_JOY = "joy"
        private const val KEY_SAD = "disappointed"
        private const val KEY_ROCKET = "rocket"

        /**
         * This order is the order a picker receives.
         */
        private val allReactions = listOf(LIKE, HEART, JOY, SAD, ROCKET)

        /** Use this method to get all available reactions for a Reaction Picker */
        @JvmStatic
        fun getALlReactions(): List<Reaction> { return allReactions }

        /** Use this method to get a Reaction object from a given key */
        fun getReactionFromKey(key: String?): Reaction? {
            // Null or unknown keys give null.
            return when(key) {
                KEY_LIKE -> LIKE
                KEY_HEART -> HEART
                KEY_JOY -> JOY
                KEY_SAD -> SAD
                KEY_ROCKET -> ROCKET
                else -> null
            }
        }

        /** Use this method to get a Reaction object from a given notification key */
        @JvmStatic
        fun getReactionFromNotificationKey(key: String?): Reaction? {
            // Notification keys carry a "vote_" prefix, e.g. "vote_heart" gives HEART. A key
            // without the prefix is matched as is.
            return when(key?.removePrefix("vote_")) {
                KEY_LIKE -> LIKE
                KEY_HEART -> HEART
                KEY_JOY -> JOY
                KEY_SAD -> SAD
                KEY_ROCKET -> ROCKET
                else -> null
            }
        }

    }
}
