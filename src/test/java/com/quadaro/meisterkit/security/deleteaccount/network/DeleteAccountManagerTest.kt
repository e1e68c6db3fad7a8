/*
 * Drives DeleteAccountManager against a local MockWebServer through a real Retrofit service with
 * the Gson converter, and checks SurveyUIState's submission rule separately. The first test
 * depends on order: the survey fetch takes the first queued response and the delete call takes the
 * second. takeRequest returns the two requests in that same order.
 */
package com.quadaro.meisterkit.security.deleteaccount.network

import com.quadaro.meisterkit.security.deleteaccount.network.models.SurveyItem
import com.quadaro.meisterkit.security.deleteaccount.survey.SurveyUIState
import deleteaccount.DeleteAccountService
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The delete-account survey: read in the user's language, answered fully, sent with the request. */
class DeleteAccountManagerTest {
    /**
     * The server starts while the field is built, so its URL is ready as the Retrofit base URL in
     * the next field. JUnit builds a fresh instance for each test, so each test gets its own
     * server.
     */
    private val server = MockWebServer().apply { start() }
    /**
     * The second argument is the locale the manager sends with the survey request, asserted below
     * as the locale query parameter.
     */
    private val manager = DeleteAccountManager(
        Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create()).build()
            .create(DeleteAccountService::class.java),
        "de",
    )

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun surveyIsReadAndTheAnswerSentWithTheRequest() = runBlocking {
        server.enqueue(MockResponse().setBody("""[{"id":"price","answer":"Too expensive","details":[{"id":"team","answer":"For my team"}]},{"id":"other","answer":"Other"}]"""))
        val items = manager.getSurveyOptions().getOrThrow()
        assertEquals("de", server.takeRequest().requestUrl!!.queryParameter("locale"))
        // The item that carries a details list reports hasSubItems, and the one without details
        // does not.
        assertEquals(listOf(true, false), items.map { it.hasSubItems })

        server.enqueue(MockResponse().setBody("{}"))
        assertTrue(manager.deleteAccount("price", "team", null).isSuccess)
        // The JSON body holds the acceptance flag and both chosen ids. Gson leaves out null
        // fields, so the null third argument adds no field.
        assertEquals("""{"accepted_delete_data_and_entitlements":true,"option_id":"price","sub_option_id":"team"}""", server.takeRequest().body.readUtf8())
    }

    @Test
    fun aSubmissionNeedsAnyAskedDetailAndAMessageForOther() {
        val items = listOf(
            SurveyItem("price", "Too expensive", listOf(SurveyItem("team", "For my team"))),
            SurveyItem("other", "Other"),
        )
        val state = SurveyUIState(productName = "Tasks", items = items)
        // An option with sub-items is not a complete answer until one of its sub-items is chosen.
        assertFalse(state.copy(selectedOptionId = "price").isValidSubmission)
        assertTrue(state.copy(selectedOptionId = "price", selectedSubOptionId = "team").isValidSubmission)
        // For the other option, a message made only of blanks is rejected the same way as an empty
        // one.
        assertFalse(state.copy(selectedOptionId = "other", message = "  ").isValidSubmission)
        assertTrue(state.copy(selectedOptionId = "other", message = "moving").isValidSubmission)
        // An id that is not among the items is not a valid submission.
        assertFalse(state.copy(selectedOptionId = "gone").isValidSubmission)
    }
}
