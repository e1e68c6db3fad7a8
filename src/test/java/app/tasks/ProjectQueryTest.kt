/*
 * Tests the generated task query in both directions. One test writes the variables of a follow-up
 * page. The other reads a nested task response into data, then maps the task to its item fragment,
 * the task model and the project details.
 */
package app.tasks

import app.remote.mapper.toTask
import app.tasks.ProjectQuery.Data.FindTask.Companion.toTaskItemView
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.buildJsonString
import com.apollographql.apollo.api.json.jsonReader
import fragment.TaskItemView.Project.Companion.projectDetails
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ProjectQueryTest {
    @Test
    fun followUpPageSendsOnlyItsFlagsAndCursors() {
        val query = ProjectQuery(
            taskId = 7,
            token = "",
            loadWithId = Optional.Present(true),
            withTaskAttrs = Optional.Present(false),
            withAttachments = Optional.Present(true),
            attachmentCursor = Optional.Present("a2"),
        )
        val json = buildJsonString {
            beginObject()
            // With false, only the variables that were given are written, so the output holds
            // exactly the six values passed above.
            query.serializeVariables(this, CustomScalarAdapters.Empty, false)
            endObject()
        }
        assertEquals(
            """{"taskId":7,"token":"","loadWithId":true,"withTaskAttrs":false,"withAttachments":true,"attachmentCursor":"a2"}""",
            json
        )
    }

    @Test
    fun taskIsReadWithItsSectionProjectAndPages() {
        val project = """{"__typename":"Project","id":5,"status":1,"notes":null,"name":"Board","token":"p5",""" +
            """"created_at":null,"updated_at":1000,"last_change_id":"9007199254740993",""" +
            """"active_sections_paginated":{"nodes":[{"__typename":"Section","id":9,"project_id":5,"status":1,""" +
            """"color":null,"indicator":0,"name":"Open","sequence":1.0,"updated_at":null,"created_at":null}],""" +
            """"pageInfo":{"__typename":"PageInfo","hasNextPage":false,"endCursor":null}}}"""
        val response = """{"find_task":{"__typename":"Task","id":7,"status":1,"name":"Write","section_id":9,""" +
            """"due":"2024-01-02T03:04:05Z","target_relationships_count":0,"project":$project,""" +
            """"attachments_paginated":{"nodes":[],"pageInfo":{"__typename":"PageInfo","hasNextPage":true,"endCursor":"a2"}}}}"""

        // The adapter reads whatever the JSON holds; fields missing from it, such as
        // findTaskByToken and checklists_paginated, read as null.
        val data = ProjectQuery(7, "").adapter()
            .fromJson(Buffer().writeUtf8(response).jsonReader(), CustomScalarAdapters.Empty)

        assertNull(data.findTaskByToken)
        val task = data.findTask!!.toTaskItemView()!!
        assertEquals(9, task.section_id)
        // The ISO due string is read as epoch milliseconds in a Double.
        assertEquals(1704164645000.0, task.due!!, 0.0)
        assertEquals("a2", task.attachments_paginated!!.pageInfo.endCursor)
        assertNull(task.checklists_paginated)
        // toTask maps the item fragment into the task model, with section_id becoming sectionID.
        val model = task.toTask()
        assertEquals(9L, model.sectionID)
        assertEquals(0, model.commentCount)
        val details = task.project!!.projectDetails()!!
        assertEquals("Board", details.name)
        // last_change_id arrives as a string above 2^53 and is read as an exact Long; a Double
        // would lose the last digit.
        assertEquals(9007199254740993L, details.last_change_id)
        val section = task.project!!.active_sections_paginated!!.nodes!!.single()!!
        // The section's project_id is read into projectId.
        assertEquals(5, section.projectId)
        assertEquals("Open", section.name)
    }
}
