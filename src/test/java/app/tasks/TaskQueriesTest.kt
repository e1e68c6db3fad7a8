/*
 * Exercises several generated queries. It writes their variables with and without document
 * defaults, and reads canned JSON responses into data, some of it viewed through fragment
 * interfaces. Each read parses an in-memory buffer with empty custom scalar adapters, and fields
 * absent from the JSON come back null. The last test turns a search filter into the task search
 * input and checks its JSON.
 */
package app.tasks

import app.graphql.schema.TaskOrder
import app.search.SearchFilter
import app.tasks.fragment.Catalog
import app.tasks.query.toTaskQuery
import com.quadaro.shared.model.Task
import app.tasks.fragment.Chapter
import app.tasks.fragment.Matrix
import app.tasks.fragment.Profile
import app.tasks.fragment.Project2
import app.tasks.fragment.Schema
import com.quadaro.meistertask.sync.network.model.type.ReportTableColumns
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
        // loadWithId is given and loadWithToken is left absent, which decides what each
        // serialization below writes.
        val query = ProjectFromTaskQuery(12, "tok", Optional.Present(true), Optional.Absent)

        val json = buildJsonString {
            beginObject()
            query.serializeVariables(this, CustomScalarAdapters.Empty, false)
            endObject()
        }
        // Without defaults, the absent loadWithToken is left out entirely.
        assertEquals("""{"taskId":12,"token":"tok","loadWithId":true}""", json)

        val withDefaults = buildJsonString {
            beginObject()
            query.serializeVariables(this, CustomScalarAdapters.Empty, true)
            endObject()
        }
        // With defaults, it appears with the document's value false after the given variables.
        assertEquals("""{"taskId":12,"token":"tok","loadWithId":true,"loadWithToken":false}""", withDefaults)
    }

    @Test
    fun responseIsReadIntoData() {
        // No __typename is needed here; last_change_id is a string above 2^53 and is read as an
        // exact Long.
        val response = """{"find_task":{"id":5,"project":{"id":7,"last_change_id":"9007199254740993"}}}"""

        val data = GuestTaskLastChangeIdQuery(5).adapter()
            .fromJson(Buffer().writeUtf8(response).jsonReader(), CustomScalarAdapters.Empty)

        val task = data.find_task!!
        assertEquals(5, task.id)
        assertEquals(7, task.project!!.id)
        assertEquals(9007199254740993L, task.project!!.last_change_id)
    }

    @Test
    fun sectionTasksAreReadIntoData() {
        val task = """{"__typename":"Task","id":3,"assigned_to_id":null,"attachments_count":0,""" +
            """"closed_cl_items_count":1,"total_cl_items_count":2,"comments_count":null,"due":null,""" +
            """"token":"t3","name":"Write","section_id":9,"sequence":1.5,"status":1,"notes":null,""" +
            """"created_at":null,"updated_at":null,"status_changed_by_id":null,"status_updated_at":null,""" +
            """"task_labels_paginated":null,"attachments_paginated":{"nodes":[]},"custom_fields_paginated":null,""" +
            """"checklists_paginated":null,"task_pin":null,"timeline_item":null,"task_subscriptions_paginated":null,""" +
            """"owner_relationships_paginated":null,"work_intervals_paginated":null}"""
        val response = """{"find_section":{"tasks_paginated":{"nodes":[$task],""" +
            """"pageInfo":{"__typename":"PageInfo","hasNextPage":true,"endCursor":"c2"}}}}"""

        // The page info carries the cursor c2 for the next page; the node fields that are not
        // asserted are given as null or empty.
        val page = SectionTasksQuery(9, Optional.Absent, 50).adapter()
            .fromJson(Buffer().writeUtf8(response).jsonReader(), CustomScalarAdapters.Empty)
            .find_section!!.tasks_paginated!!

        // The single node is nullable, hence the second !!.
        val read = page.nodes!!.single()!!
        assertEquals(9, read.section_id)
        assertEquals("t3", read.token)
        // Only the total checklist count is checked: 2, against a closed count of 1.
        assertEquals(2, read.total_cl_items_count)
        assertEquals("c2", page.pageInfo.endCursor)
    }

    @Test
    fun myTasksAreReadThroughTheTaskFragment() {
        val task = """{"__typename":"Task","id":4,"token":"t4","status":1,"section_id":8,""" +
            """"section":{"sequence":2.0},"task_labels":[{"label":{"id":6,"project_id":7,"color":"red"}}],""" +
            """"owner_relationships_paginated":{"nodes":[{"is_primary":true}]}}"""
        val response = """{"assignedTasksPaginated":{"nodes":[$task],""" +
            """"pageInfo":{"__typename":"PageInfo","hasNextPage":false,"endCursor":"c4"}}}"""

        // Only the order and the three trailing flags are given; the optional arguments stay
        // absent.
        val data = MyTasksQuery(Optional.Absent, TaskOrder(ReportTableColumns.name_, Optional.Absent), Optional.Absent,
            Optional.Absent, Optional.Absent, true, false, false).adapter()
            .fromJson(Buffer().writeUtf8(response).jsonReader(), CustomScalarAdapters.Empty)

        // The node is typed as the Profile fragment, so the test reads it through that interface.
        val read: Profile = data.assignedTasksPaginated!!.nodes!!.single()!!
        assertEquals(8, read.section_id)
        assertEquals(2.0, read.section!!.sequence!!, 0.0)
        assertEquals("red", read.task_labels!!.single().label.color)
        assertEquals(true, read.owner_relationships_paginated!!.nodes!!.single()!!.is_primary)
        assertEquals("c4", data.assignedTasksPaginated!!.pageInfo.endCursor)
        // The pinned page is not in the response and reads as null.
        assertEquals(null, data.pinnedTasksPaginated)
    }

    @Test
    fun dashboardItemsAreReadThroughTheirFragments() {
        val teams = """{"nodes":[{"__typename":"Team","id":2,"name":"Ops","active_person_ids":[5]}],""" +
            """"pageInfo":{"__typename":"PageInfo","hasNextPage":true,"endCursor":"t1"}}"""
        val pins = """{"nodes":[{"__typename":"Pin","id":8,"name":"Today","is_focus_pin":true,"person_id":5}],""" +
            """"pageInfo":{"__typename":"PageInfo","hasNextPage":false,"endCursor":null}}"""
        // recentTaskIds sits beside the teams page under the same session_owner object.
        val response = """{"__typename":"Query","session_owner":{"sharedTeamsPaginated":$teams,""" +
            """"recentTaskIds":[3,4]},"pinsPaginated":$pins}"""

        val data = GetDashboardItemsQuery().adapter()
            .fromJson(Buffer().writeUtf8(response).jsonReader(), CustomScalarAdapters.Empty)

        // The one data object is cast to Catalog, Matrix, Schema and Chapter in turn; each
        // fragment type exposes the part of the response it selects.
        val teamsPage = (data as Catalog).session_owner.sharedTeamsPaginated!!
        assertEquals(listOf(5), teamsPage.nodes!!.single()!!.active_person_ids)
        assertEquals("t1", teamsPage.pageInfo.endCursor)
        // Matrix names the owner sessionOwner where the others use session_owner; both read the
        // same session_owner JSON object.
        assertEquals(listOf(3, 4), (data as Matrix).sessionOwner.recentTaskIds)
        val pin = (data as Schema).pinsPaginated!!.nodes!!.single()!!
        assertEquals(true, pin.is_focus_pin)
        assertEquals(5, pin.person_id)
        // sharedGroupsPaginated is not in the JSON and reads as null.
        assertEquals(null, (data as Chapter).session_owner.sharedGroupsPaginated)
    }

    @Test
    fun projectStep1IsReadThroughTheProjectFragment() {
        val project = """{"__typename":"Project","id":7,"name":"Site","status":1,"share_mode":2,""" +
            """"last_change_id":"9007199254740993","isRestricted":false,""" +
            """"current_person_project_right":{"__typename":"ProjectRight","id":1,"person_id":5,"project_id":7,"role_id":3},""" +
            """"initial_project_settings":[{"__typename":"ProjectSetting","id":2,"project_id":7,"name":"view","value":null}]}"""
        val response = """{"projectsForIds":{"nodes":[$project],""" +
            """"pageInfo":{"__typename":"PageInfo","hasNextPage":false,"endCursor":null}}}"""

        // nodes is read without !! here, unlike in the other queries, while each node is still
        // nullable.
        val read: Project2 = ProjectStep1Query(listOf(7)).adapter()
            .fromJson(Buffer().writeUtf8(response).jsonReader(), CustomScalarAdapters.Empty)
            .projectsForIds!!.nodes.single()!!

        assertEquals(7, read.id)
        assertEquals(9007199254740993L, read.last_change_id)
        assertEquals(3, read.current_person_project_right!!.role_id)
        assertEquals("view", read.initial_project_settings.single()!!.name)
        // ordered_active_sections_paginated is missing from the response and reads as null.
        assertEquals(null, read.ordered_active_sections_paginated)
    }

    @Test
    fun searchFilterIsWrittenAsTheTaskSearchInput() {
        // page, projects, text and statuses come from the filter; per_page 50 is added by
        // toTaskQuery.
        val filter = SearchFilter(page = 2, projectIds = listOf(3L), text = "plan",
            projectStatuses = listOf(Task.TaskStatus.Archived, Task.TaskStatus.Actionable)).toTaskQuery()

        val json = buildJsonString {
            beginObject()
            SearchTasksQuery(filter).serializeVariables(this, CustomScalarAdapters.Empty, false)
            endObject()
        }
        // Statuses are written as numbers in the filter's order, Archived first and then
        // Actionable; other unset fields are left out.
        assertEquals("""{"filter":{"page":2,"per_page":50,"projects":[3],"status":[18,1],"text":"plan"}}""", json)
    }
}
