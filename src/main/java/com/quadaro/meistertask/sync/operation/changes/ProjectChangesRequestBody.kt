/*
 * Produces the JSON text of one GraphQL request for a single page of project changes. queryText
 * holds the query document, and getName wraps it together with operationName and the four
 * variables. The operationName value names the one operation declared in queryText. Each returned
 * node carries item_type, id, created_at and event, plus an item resolved through one of the
 * fragment spreads. pageInfo reports hasNextPage and endCursor for that page. The class keeps only
 * its four constructor values, so a given instance always yields the same text.
 */
package com.quadaro.meistertask.sync.operation.changes

import com.quadaro.meistertask.sync.operation.Named2
import org.json.JSONObject

/**
 * Builds the body of the paginated ProjectChangesQuery request. The body is exposed through
 * Named2.getName(), which holds the complete JSON text rather than a short label. Both queryText and
 * name are getters, so every access rebuilds the strings. queryText is JSON-quoted and escaped by
 * JSONObject.quote before it is placed as the query value. projectId is written as a bare JSON number,
 * while lastChangeId is written as a quoted string, even though the query declares both as
 * BigInt!. For example, projectId 12, lastChangeId 340, count 50 and a null cursor give the
 * variables {"projectId": 12, "lastChangeId": "340", "count": 50, "cursor": null}. With cursor
 * abc, the last entry becomes "cursor": "abc".
 */
class ProjectChangesRequestBody(
    private val projectId: Long,
    private val lastChangeId: Long,
    private val count: Int,
    private val cursor: String?
): Named2 {
    /**
     * Inside this raw string, ${'$'} emits a literal dollar sign. Raw strings have no escapes, so
     * a bare $projectId would interpolate the Kotlin property instead of naming the GraphQL
     * variable. Each of the 28 spreads on item has a matching fragment definition below. GraphQL
     * rejects a document with an undefined spread or an unused fragment, so a new change type
     * needs both. Commas are insignificant in GraphQL, so the trailing ones after the last
     * variable and the last argument are accepted. getName always sends count and cursor, so the
     * defaults 50 and null are not relied on here.
     */
    private val queryText: String get() = """
        query ProjectChangesQuery(
            ${'$'}projectId: BigInt!,
            ${'$'}lastChangeId: BigInt!,
            ${'$'}count: Int = 50,
            ${'$'}cursor: String = null,
        ) {
            projectChangesPaginated(
                id: ${'$'}projectId,
                lastChangeId: ${'$'}lastChangeId,
                first: ${'$'}count,
                after: ${'$'}cursor,
            ) {
                nodes {
                    item_type
                    id
                    created_at
                    event
                    item {
                        ...AttachmentChange
                        ...ChecklistItemChange
                        ...ChecklistChange
                        ...CommentChange
                        ...CustomFieldItemChange
                        ...CustomFieldValueChange
                        ...DropdownItemChange
                        ...LabelChange
                        ...ObjectActionChange
                        ...PinChange
                        ...ProjectChange
                        ...ProjectMembershipChange
                        ...ProjectRightChange
                        ...ProjectSettingChange
                        ...ProjectImageChange
                        ...ProjectBackgroundChange
                        ...RecurringEventChange
                        ...SectionChange
                        ...TaskChange
                        ...TaskLabelChange
                        ...TaskPinChange
                        ...TaskRelationshipChange
                        ...TaskSubscriptionChange
                        ...TimelineItemChange
                        ...VoteChange
                        ...WorkIntervalChange
                        ...TaskProjectMovementChange
                        ...ProjectInviteChange
                    }
                }

                pageInfo {
                    hasNextPage
                    endCursor
                }
            }
        }

        fragment ProjectBackgroundChange on ProjectBackground {
            id
            project_id
            mobile_url
            thumbnail_url
            created_at
            updated_at
        }

        fragment CommentChange on Comment {
            id
            task_id
            person_id
            text
            created_at
            updated_at
        }

        fragment ProjectChange on Project {
            id
            status
            share_mode
            team_id
            name
            color
            notes
            token
            creator_id
            creator_name
            mail_token
            created_at
            updated_at
            isRestricted
        }

        fragment ProjectImageChange on ProjectImage {
            id
            project_id
            url
            color
            icon
            created_at
            updated_at
        }

        fragment ProjectMembershipChange on ProjectMembership {
            id
            role_id
            member_id
            project_id
            member_type
            updated_at
            created_at
        }

        fragment SectionChange on Section {
            id
            project_id
            status
            limit
            description
            color
            indicator
            name
            sequence
            automationsCount
            updated_at
            created_at
        }

        fragment TaskChange on Task {
            id
            assigned_to_id
            attachments_count
            closed_cl_items_count
            total_cl_items_count
            comments_count
            due
            token
            name
            section_id
            sequence
            status
            status_changed_by_id
            status_updated_at
            notes
            created_at
            updated_at
        }

        fragment DropdownItemChange on DropdownItem {
            id
            custom_field_type_id
            name
            sequence
            created_at
            updated_at
        }

        fragment CustomFieldItemChange on CustomFieldDefinition {
            id
            project_id
            name
            description
            field_type
            unit
            sequence
            created_at
            updated_at
        }

        fragment CustomFieldValueChange on CustomFieldValue {
            id
            custom_field_type_id
            field_type
            item_id
            item_type
            value
            value_content
            created_at
            updated_at
        }
        fragment AttachmentChange on Attachment {
            id
            task_id
            name
            thumb_url
            starred
            url
            medium_url
            large_url
            created_at
            updated_at
            source
            size
            content_type
        }
        fragment ChecklistChange on Checklist {
            id
            project_id
            task_id
            name
            sequence
        }

        fragment ChecklistItemChange on ChecklistItem {
            id
            name
            status
            checklist_id
            sequence
            created_at
            updated_at
        }

        fragment TimelineItemChange on TimelineItem {
            id
            taskId
            startDate
            endDate
        }

        fragment TaskSubscriptionChange on TaskSubscription {
            id
            person_id
            task_id
        }

        fragment ProjectRightChange on ProjectRight {
            id
            person_id
            project_id
            role_id
            created_at
            updated_at
            person {
                id
                firstname
                lastname
                email
                avatar_thumb
                team_id
            }
        }

        fragment TaskLabelChange on TaskLabel {
            id
            label_id
            task_id
        }

        fragment ProjectSettingChange on ProjectSetting {
            id
            project_id
            name
            value
            created_at
            updated_at
        }

        fragment TaskRelationshipChange on TaskRelationship {
            id
            is_primary
            relationship_type
            owner_name
            owner_id
            target_name
            target_id
            position
            updated_at
            created_at
            target_status
            target_project_token
        }

        fragment WorkIntervalChange on WorkInterval {
            id
            task_id
            person_id
            iso_started_at
            iso_finished_at
        }
        fragment TaskPinChange on TaskPin {
            id
            pin_id
            task_id
            sequence
        }

        fragment PinChange on Pin {
            id
            is_focus_pin
            sequence
            name
            color
            person_id
            created_at
            updated_at
        }

        fragment LabelChange on Label {
            id
            project_id
            name
            color
        }

        fragment VoteChange on Vote {
            id
            votable_id
            person_id
            target_id
            votable_type
            reaction_type
            target_type
        }

        fragment RecurringEventChange on RecurringEvent {
            id
            days
            start_on
            interval
            time
            iteration_date
            section_id
            creator_timezone
            recurring_type
            created_at
            updated_at
        }

        fragment ObjectActionChange on ObjectAction {
            id
            handler
            trigger_id
            trigger_type
            params
            created_at
            updated_at
        }

        fragment TaskProjectMovementChange on TaskProjectMovement {
            id
            new_section_id
            task_id
            old_project_id
            new_project_id
        }

        fragment ProjectInviteChange on ProjectInvite {
            id
            email
            projectId
            roleId
            inviterPersonId
        }
    """.trimIndent()

    // A null cursor is written as the JSON literal null, otherwise it is quoted
    override fun getName(): String = cursor?.let { "\"$it\"" }.let { cursor ->
        """
            {
                "operationName": "ProjectChangesQuery",
                "query": ${JSONObject.quote(queryText)},
                "variables": {
                    "projectId": $projectId,
                    "lastChangeId": "$lastChangeId",
                    "count": $count,
                    "cursor": $cursor
                }
            }
            """.trimIndent()
    }
}
