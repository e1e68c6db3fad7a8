package app.tasks

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.buildJsonString
import com.apollographql.apollo.api.json.jsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

class TaskQueriesTest {
    @Test
    fun variablesAreWrittenAsJson() {
        val query = ProjectFromTaskQuery(12, "tok", Optional.Present(true), Optional.Absent)

        val json = buildJsonString {
            beginObject()
            query.serializeVariables(this, CustomScalarAdapters.Empty, false)
            endObject()
        }
        assertEquals("""{"taskId":12,"token":"tok","loadWithId":true}""", json)

        val withDefaults = buildJsonString {
            beginObject()
            query.serializeVariables(this, CustomScalarAdapters.Empty, true)
            endObject()
        }
        assertEquals("""{"taskId":12,"token":"tok","loadWithId":true,"loadWithToken":false}""", withDefaults)
    }

    @Test
    fun responseIsReadIntoData() {
        val response = """{"find_task":{"id":5,"project":{"id":7,"last_change_id":"9007199254740993"}}}"""

        val data = GuestTaskLastChangeIdQuery(5).adapter()
            .fromJson(Buffer().writeUtf8(response).jsonReader(), CustomScalarAdapters.Empty)

        val task = data.find_task!!
        assertEquals(5, task.id)
        assertEquals(7, task.project!!.id)
        assertEquals(9007199254740993L, task.project!!.last_change_id)
    }
}
