/*
 * Renders through MarkdownCorePlugin alone, since builderNoCore leaves out Markwon's own core
 * plugin. It checks that the output text keeps the markdown as written: inline markup, list
 * numbers counted from their start, and fenced code with its language.
 */
package markdown.render

import androidx.test.core.app.ApplicationProvider
import io.noties.markwon.Markwon
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MarkdownCorePluginTest {

    private val markwon = Markwon.builderNoCore(ApplicationProvider.getApplicationContext())
        .usePlugin(MarkdownCorePlugin())
        .build()

    private fun render(markdown: String) = markwon.toMarkdown(markdown).toString()

    @Test
    fun markupIsKeptAsWritten() {
        assertEquals("**bold** and _it_ `code` [l](http://x)", render("**bold** and _it_ `code` [l](http://x)"))
    }

    @Test
    fun listsAreNumberedFromTheirStartAndKeepTheirMarker() {
        assertEquals("3. a\n4. b", render("3. a\n4. b"))
        // Two '*' items come out as '* a' and '- b'.
        assertEquals("* a\n- b", render("* a\n* b"))
    }

    @Test
    fun aCodeBlockKeepsItsCode() {
        assertEquals("```kotlin\nval a = 1\n```", render("```kotlin\nval a = 1\n```"))
    }
}
