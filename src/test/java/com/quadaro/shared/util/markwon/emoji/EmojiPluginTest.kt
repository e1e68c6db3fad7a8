/*
 * Checks that EmojiPlugin, once MeisterEmoji has loaded from the app resources, turns known
 * shortcodes into emoji in Markwon's output and leaves unknown ones unchanged.
 */
package com.quadaro.shared.util.markwon.emoji

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import io.noties.markwon.Markwon
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmojiPluginTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun knownShortcodesBecomeEmojiAndUnknownOnesKeepTheirColons() {
        // init is a suspend call and must finish before rendering, so it runs blocking.
        runBlocking { MeisterEmoji.init(context.resources) }
        val markwon = Markwon.builder(context).usePlugin(EmojiPlugin()).build()

        assertEquals("done \uD83D\uDC4D, :nope:", markwon.toMarkdown("done :+1:, :nope:").toString())
    }
}
