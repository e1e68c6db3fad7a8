package com.quadaro.meistertask.sync.engine

import app.tasks.RecentProjectsQuery
import com.apollographql.apollo.ApolloClient
import com.quadaro.meistertask.sync.engine.SyncErrorMapper.SyncError
import com.quadaro.meistertask.sync.util.extensions.executeOperation
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A sync operation's GraphQL call that the server answers with an HTTP error is rethrown by
 * executeOperation, and the engine's error mapping decides from its status what happens next
 * (fail, refresh the session, retry).
 */
class SyncErrorMapperTest {
    private val server = MockWebServer().apply { start() }
    private val apollo = ApolloClient.Builder().serverUrl(server.url("/api/mobile/graphql").toString()).build()

    @After
    fun tearDown() {
        apollo.close()
        server.shutdown()
    }

    private fun errorFor(status: Int): SyncError = runBlocking {
        server.enqueue(MockResponse().setResponseCode(status).setBody("{}"))
        val thrown = runCatching { apollo.query(RecentProjectsQuery()).executeOperation() }.exceptionOrNull()
        SyncErrorMapper().toSyncError(thrown as Exception)
    }

    @Test
    fun httpStatusOfAFailedOperationChoosesTheSyncError() {
        assertEquals(SyncError.UnauthorizedError, errorFor(401))
        assertEquals(SyncError.ForbiddenError, errorFor(403))
        assertEquals(SyncError.TooManyRequestsError, errorFor(429))
        assertEquals(SyncError.BadGatewayError, errorFor(502))
        assertTrue(errorFor(500) is SyncError.UnknownSyncError)
    }
}
