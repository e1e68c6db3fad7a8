package app.tasks

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.buildJsonString
import com.apollographql.apollo.api.json.jsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ProjectFromTaskQueryTest {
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
        val response = """{"find_task":{"__typename":"Task","project_id":7},"find_task_by_token":null}"""

        val data = ProjectFromTaskQuery(12, "tok", Optional.Present(true), Optional.Absent).adapter()
            .fromJson(Buffer().writeUtf8(response).jsonReader(), CustomScalarAdapters.Empty)

        assertEquals(7, data.findTask!!.projectId)
        assertEquals("Task", data.findTask!!.typename)
        assertNull(data.findTaskByToken)
    }
}
