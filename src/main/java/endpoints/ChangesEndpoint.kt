package endpoints

import graphql.ChangesPage
import graphql.MutationResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The sync engine's change requests: GraphQL documents posted as JSON to the app server's mobile
 * GraphQL path and read through the Moshi adapters of SyncModule.
 */
interface ChangesEndpoint {
    @POST("api/mobile/graphql")
    suspend fun fetchChanges(@Body body: RequestBody): Response<ChangesPage>

    @POST("api/mobile/graphql")
    suspend fun pushChanges(@Body body: RequestBody): Response<MutationResponse>
}
