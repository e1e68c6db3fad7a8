/*
 * Checks the generated SetRecentProjectsMutation in both directions. Its variables serialize as an
 * ids array in the given order. Its response adapter reads the server's projectIds list, or null
 * when recentProjects is null.
 */
package graphql

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.buildJsonString
import com.apollographql.apollo.api.json.jsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SetRecentProjectsMutationTest {
    @Test
    fun idsAreSentAndTheServersListIsRead() {
        val mutation = SetRecentProjectsMutation(listOf(3, 1))
        val json = buildJsonString {
            beginObject()
            // serializeVariables writes only the fields, so the test opens and closes the
            // enclosing object itself.
            mutation.serializeVariables(this, CustomScalarAdapters.Empty, false)
            endObject()
        }
        assertEquals("""{"ids":[3,1]}""", json)

        val data = mutation.adapter().fromJson(
            Buffer().writeUtf8("""{"recentProjects":{"projectIds":[1,3,8]}}""").jsonReader(),
            CustomScalarAdapters.Empty
        )
        // The list read back is the server's, which can differ from the ids that were sent.
        assertEquals(listOf(1, 3, 8), data.recentProjects!!.projectIds)

        val empty = mutation.adapter().fromJson(
            Buffer().writeUtf8("""{"recentProjects":null}""").jsonReader(), CustomScalarAdapters.Empty
        )
        assertNull(empty.recentProjects)
    }
}
