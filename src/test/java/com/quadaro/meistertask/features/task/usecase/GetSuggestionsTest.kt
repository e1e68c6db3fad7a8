package com.quadaro.meistertask.features.task.usecase

import com.linkedin.android.spyglass.tokenization.QueryToken
import com.quadaro.meistertask.startMeistertask
import comment.suggestion.GlobalSuggestion
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Mentions in comments: the list offers the allowed mentions whose names hold the typed text. */
@RunWith(RobolectricTestRunner::class)
class GetSuggestionsTest {

    @Test
    fun onlyAllowedMentionsWhoseNameHoldsTheTypedTextAreOffered() = runBlocking {
        startMeistertask()
        val suggestions = GetSuggestions(this, 40L)
        suggestions.loadSuggestions()

        val typedHe = suggestions.filterSuggestions(QueryToken("@he", '@'), true, true, true, true)
        assertEquals(listOf("here"), typedHe.map { (it as GlobalSuggestion).suggestionName })

        val typedNothing = suggestions.filterSuggestions(QueryToken("@", '@'), true, false, true, true)
        assertEquals(listOf("all"), typedNothing.map { (it as GlobalSuggestion).suggestionName })

        assertTrue(suggestions.filterSuggestions(QueryToken("@a", '@'), false, false, false, false).isEmpty())
    }
}
