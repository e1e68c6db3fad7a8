/*
 * Checks the second project query in two ways. First, its variables are written with the
 * document's defaults filled in. Second, a project response with a label, a membership and one
 * section holding a task page is read into data. Fields left out of the JSON, such as the project
 * token, read as null.
 */
package app.tasks

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.buildJsonString
import com.apollographql.apollo.api.json.jsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ProjectStep2QueryTest {
    @Test
    fun variablesAreWrittenWithTheDocumentDefaults() {
        val query = ProjectStep2Query(listOf(5), withSections = Optional.Present(false), sectionsCursor = Optional.Present("s1"))
        val json = buildJsonString {
            beginObject()
            // With true, every variable not given takes its document default, so the flags come
            // out true and the counts 5, 5 and 50; the given withSections and sectionsCursor
            // replace their defaults.
            query.serializeVariables(this, CustomScalarAdapters.Empty, true)
            endObject()
        }
        assertEquals(
            """{"ids":[5],"withProjectAttrs":true,"withProjectRights":true,"withCustomFields":true,""" +
                """"withChecklists":true,"withSections":false,"sectionsCount":5,"sectionsCursor":"s1",""" +
                """"tasksCount":5,"projectRightsCount":50}""",
            json
        )
    }

    @Test
    fun projectWithSectionsLabelsAndMembersIsRead() {
        val section = """{"__typename":"Section","id":9,"project_id":5,"status":1,"limit":null,""" +
            """"description":null,"color":"ff0000","indicator":2,"name":"Doing","sequence":1.5,""" +
            """"automationsCount":0,"updated_at":"2024-01-02T03:04:05Z","created_at":null,"object_actions":[],""" +
            """"tasks_paginated":{"nodes":[],"pageInfo":{"__typename":"PageInfo","hasNextPage":true,"endCursor":"t2"}}}"""
        // The outer page infos carry no __typename, unlike the section's task page, and are still
        // read.
        val response = """{"projectsForIds":{"nodes":[{"__typename":"Project","id":5,"name":"Board",""" +
            """"labels_paginated":{"nodes":[{"__typename":"Label","id":3,"project_id":5,"name":"Bug","color":null}]},""" +
            """"project_memberships_paginated":{"nodes":[{"__typename":"ProjectMembership","id":4,"role_id":2,""" +
            """"member_id":8,"project_id":5,"member_type":"Group","updated_at":null,"created_at":null}]},""" +
            """"active_sections_paginated":{"nodes":[$section],"pageInfo":{"endCursor":null,"hasNextPage":false}}}],""" +
            """"pageInfo":{"endCursor":null,"hasNextPage":false}}}"""

        val project = ProjectStep2Query(listOf(5)).adapter()
            .fromJson(Buffer().writeUtf8(response).jsonReader(), CustomScalarAdapters.Empty)
            .projectsForIds!!.nodes!!.single()

        assertEquals("Board", project.name)
        assertNull(project.token)
        assertEquals("Bug", project.labels_paginated!!.nodes!!.single().name)
        // member_type is a generated enum; rawValue gives back the string from the JSON.
        assertEquals("Group", project.project_memberships_paginated!!.nodes!!.single().member_type.rawValue)
        val read = project.active_sections_paginated!!.nodes!!.single()!!
        assertEquals(2, read.indicator)
        // The ISO updated_at string is read as epoch milliseconds in a Double.
        assertEquals(1704164645000.0, read.updated_at!!, 0.0)
        // The section's own task page keeps its cursor, apart from the outer pages, whose cursors
        // are null.
        assertEquals("t2", read.tasks_paginated!!.pageInfo.endCursor)
    }
}
