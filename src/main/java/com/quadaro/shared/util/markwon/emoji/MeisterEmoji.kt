/*
 * Loads a JSON table that maps shortcodes to emoji from a raw resource, and answers lookups in
 * both directions. init has to finish before any lookup. Until the map is filled, every lookup
 * reports an error and returns null.
 */
package com.quadaro.shared.util.markwon.emoji

import android.content.res.Resources
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.shared.ResourceIdsD
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MeisterEmoji {

    private var emojiMap: Map<String, EmojiMapping> = mapOf()

    private fun shortcodeFor(emoji: String): String? {
        if (!ensureInitialized()) return null
        // The reverse lookup decodes each entry in turn and wraps the first matching key as
        // ":key:".
        return emojiMap.entries.find { it.value.toEmoji() == emoji }?.key?.let { ":$it:" }
    }

    fun unicodeFor(aliasKey: String): String? {
        if (!ensureInitialized()) return null
        return emojiMap[aliasKey]?.toEmoji()
    }

    suspend fun init(resources: Resources) {
        withContext(Dispatchers.IO) {
            resources.openRawResource(ResourceIdsD.resourceIdLowerA)
                .use { inputStream ->
                    val type = object : TypeToken<Map<String, EmojiMapping>>() {}.type
                    // The whole map is replaced at once, and lookups read it without any locking.
                    emojiMap = Gson().fromJson(inputStream.reader(Charsets.UTF_8), type)
                }
            emojiMap
        }
    }

    // Swaps every space-separated emoji for its ":shortcode:" where one is known.
    fun replaceEmojis(emoji: String) = emoji.split(" ").map { shortcodeFor(it) ?: it }.joinToString(" ")

    /**
     * An empty map stands for "not initialized", so every lookup made before init reports again,
     * not only the first.
     */
    private fun ensureInitialized(): Boolean = if (emojiMap.isEmpty()) {
        val message = IllegalStateException("MeisterEmoji needs to be initialized first!")
        ErrorReporter.report(message)
        false
    } else {
        true
    }
}
