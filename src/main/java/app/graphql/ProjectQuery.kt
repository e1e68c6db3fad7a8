/*
 * Builds the nested Apollo compiled selection tree for a task, once. The tree covers the task's
 * scalar fields, a set of paginated connections, the task's project with its own paginated
 * children, and a timeline item. Small lists are built first and passed into larger ones through
 * field builders, ending in the private selections list that taskSelections returns. Most fields
 * carry an include-style condition on a boolean operation variable, and each paged connection
 * reads a cursor variable and a count variable. The operation that uses this tree must therefore
 * declare variables with exactly these names. The lists are plain vals of an object, so they are
 * initialized top to bottom on the object's first access.
 */
package app.graphql

import app.graphql.LabelSelections as SectionSelections
import app.graphql.schema.AttachmentConnectionType
import app.graphql.schema.AttachmentType
import app.graphql.schema.BooleanScalarType
import app.graphql.schema.ChecklistConnectionType
import app.graphql.schema.ChecklistType
import app.graphql.schema.CustomFieldDefinitionConnectionType
import app.graphql.schema.CustomFieldDefinitionType
import app.graphql.schema.CustomFieldValueConnectionType
import app.graphql.schema.CustomFieldValueType
import app.graphql.schema.FloatScalarType
import app.graphql.schema.IntScalarType
import app.graphql.schema.IsoDateTypes
import app.graphql.schema.LabelConnectionTypes
import app.graphql.schema.LabelTypes
import app.graphql.schema.PageInfoTypes
import app.graphql.schema.ProjectImageType
import app.graphql.schema.ProjectInformationFields
import app.graphql.schema.ProjectRightConnectionType
import app.graphql.schema.ProjectRightType
import app.graphql.schema.ProjectSettingType
import app.graphql.schema.SectionConnectionType
import app.graphql.schema.SectionType
import app.graphql.schema.StringScalarType
import app.graphql.schema.TaskLabelConnectionType
import app.graphql.schema.TaskLabelType
import app.graphql.schema.TaskPinType
import app.graphql.schema.TaskRelationshipConnectionType
import app.graphql.schema.TaskRelationshipType
import app.graphql.schema.TaskSubscriptionConnectionTypes
import app.graphql.schema.TaskSubscriptionTypes
import app.graphql.schema.TaskType2
import app.graphql.schema.TimelineItemType
import app.graphql.schema.WorkIntervalConnectionType
import app.graphql.schema.WorkIntervalType
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

// Compiled selection set of a task, including its paginated relations and its project.
object ProjectQuery {
    /**
     * Each object node pairs a non-null __typename with a fragment whose possible types name a
     * single type. The parser reads __typename and reads the fragment's fields only when the name
     * matches, here when it is "Attachment". The attachment's own fields come from
     * AttachmentSelections.
     */
    private val attachmentSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename",
                StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("Attachment",
                listOf("Attachment")
            ).selections(AttachmentSelections.selections).build()
        )

    /**
     * Page info for the attachments connection, with fields from PageInfoFields2. Each connection
     * in this object keeps its own page info list with the same content, so editing one of them
     * leaves the others unchanged.
     */
    private val attachmentPageInfoSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename",
                StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("PageInfo",
                listOf("PageInfo")
            ).selections(PageInfoFields2.fields).build()
        )
    /**
     * Connection shape for task attachments: nodes is a nullable list of nullable attachments,
     * while pageInfo is declared non-null, so the parser treats it as required. This list must
     * stay below the two lists it references, because object properties initialize in declaration
     * order and a list declared later would still be null at this point.
     */
    private val attachmentsConnectionSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("nodes",
                AttachmentType.type.list())
                .selections(attachmentSelections).build(),
            CompiledField.Builder("pageInfo",
                PageInfoTypes.type.notNull())
                .selections(attachmentPageInfoSelections).build()
        )
    /**
     * Checklist node of the task's own checklist connection; ChecklistSelections supplies its
     * fields once __typename is "Checklist".
     */
    private val checklistSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename",
                StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("Checklist",
                listOf("Checklist")
            ).selections(ChecklistSelections.selections).build()
        )
    /**
     * Page info for the task's checklist connection, built like every other page info list here.
     */
    private val checklistPageInfoSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename",
                StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("PageInfo",
                listOf("PageInfo")
            ).selections(PageInfoFields2.fields).build()
        )
    /**
     * Task-level checklist connection with both nodes and pageInfo, paged by checklistsCursor and
     * checklistsCount where it is used. Compare checklistsPaginatedSelections under the project,
     * which selects nodes only.
     */
    private val checklistsConnectionSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("nodes",
                ChecklistType.type.list())
                .selections(checklistSelections).build(),
            CompiledField.Builder("pageInfo",
                PageInfoTypes.type.notNull())
                .selections(checklistPageInfoSelections).build()
        )
    /**
     * Node of the task's custom field value connection. The fragment takes its fields from
     * TeamFields when __typename is "CustomFieldValue", so any edit to TeamFields also changes
     * what is read here.
     */
    private val customFieldValueSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename",
                StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("CustomFieldValue",
                listOf("CustomFieldValue")
            ).selections(TeamFields.fields).build()
        )
    /**
     * Page info for the custom field value connection.
     */
    private val customFieldPageInfoSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename",
                StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("PageInfo",
                listOf("PageInfo")
            ).selections(PageInfoFields2.fields).build()
        )
    /**
     * Connection of custom field values on the task, paged by customFieldsCursor and
     * customFieldsCount where it is used.
     */
    private val customFieldsConnectionSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("nodes",
                CustomFieldValueType.type.list())
                .selections(customFieldValueSelections).build(),
            CompiledField.Builder("pageInfo",
                PageInfoTypes.type.notNull())
                .selections(customFieldPageInfoSelections).build()
        )
    /**
     * Image of the project; ProjectLinkFields2 supplies its fields when __typename is
     * "ProjectImage". Only project_image uses this list.
     */
    private val projectImageSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename",
                StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("ProjectImage",
                listOf("ProjectImage")
            ).selections(ProjectLinkFields2.fields).build()
        )
    /**
     * Same content as checklistSelections but kept as a separate list, used for checklists under
     * the project rather than under the task.
     */
    private val checklistItemSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename",
                StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("Checklist",
                listOf("Checklist")
            ).selections(ChecklistSelections.selections).build()
        )
    /**
     * Project checklists are read as nodes only, with no pageInfo. The field that uses this list
     * passes no after or first arguments, so the response carries no cursor to continue from.
     */
    private val checklistsPaginatedSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("nodes",
                ChecklistType.type.list())
                .selections(checklistItemSelections ).build()
        )
    /**
     * Label node under the project; LabelFields supplies its fields when __typename is "Label".
     */
    private val labelSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename",
                StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("Label",
                listOf("Label")
            ).selections(LabelFields.fields).build()
        )
    /**
     * Project labels, like project checklists, are selected as nodes only, without pageInfo or
     * paging arguments.
     */
    private val labelsPaginatedSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("nodes",
                LabelTypes.type.list())
                .selections(labelSelections).build()
        )
    /**
     * Custom field definition node of the project; CustomFieldSelections supplies its fields for
     * type "CustomFieldDefinition".
     */
    private val customFieldDefinitionSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename",
                StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("CustomFieldDefinition",
                listOf("CustomFieldDefinition")
            ).selections(CustomFieldSelections.selections).build()
        )
    /**
     * Page info for the project's custom field definition connection.
     */
    private val customFieldTypesPageInfoSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename",
                StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("PageInfo",
                listOf("PageInfo")
            ).selections(PageInfoFields2.fields).build()
        )
    /**
     * Connection of custom field definitions on the project, paged by customFieldTypesCursor and
     * customFieldTypesCount.
     */
    private val customFieldTypesConnectionSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("nodes",
                CustomFieldDefinitionType.type.list())
                .selections(customFieldDefinitionSelections).build(),
            CompiledField.Builder("pageInfo",
                PageInfoTypes.type.notNull())
                .selections(customFieldTypesPageInfoSelections).build()
        )
    /**
     * Project right node; ProjectRightFields supplies its fields when __typename is
     * "ProjectRight".
     */
    private val projectRightSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename",
                StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("ProjectRight",
                listOf("ProjectRight")
            ).selections(ProjectRightFields.selections).build()
        )
    /**
     * Page info for the project rights connection.
     */
    private val projectRightsPageInfoSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename",
                StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("PageInfo",
                listOf("PageInfo")
            ).selections(PageInfoFields2.fields).build()
        )
    /**
     * Project rights connection. Its node type is ProjectRightType.projectRight, and its
     * connection type elsewhere is ProjectRightConnectionType.projectRightConnection, rather than
     * the type member the other connections use.
     */
    private val projectRightsConnectionSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("nodes",
                ProjectRightType.projectRight.list())
                .selections(projectRightSelections).build(),
            CompiledField.Builder("pageInfo",
                PageInfoTypes.type.notNull())
                .selections(projectRightsPageInfoSelections).build()
        )
    /**
     * Section node for the project's active sections. Its fields come from SectionSelections,
     * which this file imports as an alias of LabelSelections, so this fragment reads whatever
     * LabelSelections defines.
     */
    private val sectionSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename",
                StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("Section",
                listOf("Section")
            ).selections(SectionSelections.selections).build()
        )
    /**
     * Page info for the active sections connection.
     */
    private val sectionPageInfoSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename",
                StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("PageInfo",
                listOf("PageInfo")
            ).selections(PageInfoFields2.fields).build()
        )
    /**
     * Connection of active sections on the project, paged by activeSectionsCursor and
     * activeSectionsCount.
     */
    private val activeSectionsConnectionSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("nodes",
                SectionType.type.list())
                .selections(sectionSelections).build(),
            CompiledField.Builder("pageInfo",
                PageInfoTypes.type.notNull())
                .selections(sectionPageInfoSelections).build()
        )
    /**
     * Project setting node; ProjectSettingDetails supplies its fields for type "ProjectSetting".
     */
    private val projectSettingSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename",
                StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("ProjectSetting",
                listOf("ProjectSetting")
            ).selections(ProjectSettingDetails.fields).build()
        )
    /**
     * Selection of the task's project. The __typename field and the ProjectInformation fragment
     * are always read, and every other child sits behind a condition. withProjectAttributes gates
     * the image, checklists, labels and public settings together, while withCustomFieldTyes,
     * withProjectRights and withActiveSections each gate one connection. Condition names are
     * matched to operation variables by string, so each spelling must equal the variable name
     * exactly. Example: with withProjectAttributes true and withProjectRights false, the project
     * comes back with image, checklists, labels and settings but without project_rights_paginated.
     * public_project_settings is a nullable list whose items are non-null.
     */
    private val projectSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename",
                StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("ProjectInformation",
                listOf("ProjectInformation")
            ).selections(ProjectSelections.selections).build(),
            CompiledField.Builder("project_image",
                ProjectImageType.type)
                .selections(projectImageSelections).condition(listOf(CompiledCondition("withProjectAttributes", false))).build(),
            CompiledField.Builder("checklists_paginated",
                ChecklistConnectionType.type)
                .selections(checklistsPaginatedSelections).condition(listOf(CompiledCondition("withProjectAttributes", false))).build(),
            CompiledField.Builder("labels_paginated",
                LabelConnectionTypes.type)
                .selections(labelsPaginatedSelections).condition(listOf(CompiledCondition("withProjectAttributes", false))).build(),
            CompiledField.Builder("custom_field_types_paginated",
                CustomFieldDefinitionConnectionType.type)
                .selections(customFieldTypesConnectionSelections).condition(listOf(CompiledCondition("withCustomFieldTyes", false)))
                .arguments(
                    listOf(
                    CompiledArgument.Builder(ProjectInformationFields.afterArgOne)
                        .value(CompiledVariable("customFieldTypesCursor"))
                        .build(),
                    CompiledArgument.Builder(ProjectInformationFields.firstArgOne)
                        .value(CompiledVariable("customFieldTypesCount"))
                        .build(),
                ))
                .build(),
            CompiledField.Builder("project_rights_paginated",
                ProjectRightConnectionType.projectRightConnection)
                .selections(projectRightsConnectionSelections).condition(listOf(CompiledCondition("withProjectRights", false)))
                .arguments(
                    listOf(
                        CompiledArgument.Builder(ProjectInformationFields.afterArgTwo)
                            .value(CompiledVariable("projectRightsCursor"))
                            .build(),
                        CompiledArgument.Builder(ProjectInformationFields.firstArgTwo)
                            .value(CompiledVariable("projectRightsCount"))
                            .build(),
                    ))
                .build(),
            CompiledField.Builder("active_sections_paginated",
                SectionConnectionType.type)
                .selections(activeSectionsConnectionSelections).condition(listOf(CompiledCondition("withActiveSections", false)))
                .arguments(
                    listOf(
                        CompiledArgument.Builder(ProjectInformationFields.afterArgThree)
                            .value(CompiledVariable("activeSectionsCursor"))
                            .build(),
                        CompiledArgument.Builder(ProjectInformationFields.firstArgThree)
                            .value(CompiledVariable("activeSectionsCount"))
                            .build(),
                    ))
                .build(),
            CompiledField.Builder("public_project_settings",
                ProjectSettingType.type.notNull().list())
                .selections(projectSettingSelections).condition(listOf(CompiledCondition("withProjectAttributes", false)))
                .build()
        )
    /**
     * Relationship node of the target relationships connection; TaskRelationshipSelections
     * supplies its fields when __typename is "TaskRelationship".
     */
    private val taskRelationshipSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename",
                StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("TaskRelationship",
                listOf("TaskRelationship")
            ).selections(TaskRelationshipSelections.selections).build()
        )
    /**
     * Page info for the target relationships connection.
     */
    private val taskRelationshipPageInfoSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename",
                StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("PageInfo",
                listOf("PageInfo")
            ).selections(PageInfoFields2.fields).build()
        )
    /**
     * Connection used by target_relationships_paginated, paged by targetRelationshipsCursor and
     * targetRelationshipsCount.
     */
    private val targetRelationshipsConnectionSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("nodes",
                TaskRelationshipType.type.list())
                .selections(taskRelationshipSelections).build(),
            CompiledField.Builder("pageInfo",
                PageInfoTypes.type.notNull())
                .selections(taskRelationshipPageInfoSelections).build()
        )
    /**
     * Same content as taskRelationshipSelections, kept as its own list for the owner relationships
     * connection.
     */
    private val ownerTaskRelationshipSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename",
                StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("TaskRelationship",
                listOf("TaskRelationship")
            ).selections(TaskRelationshipSelections.selections).build()
        )
    /**
     * Page info for the owner relationships connection.
     */
    private val ownerRelationshipsPageInfoSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename",
                StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("PageInfo",
                listOf("PageInfo")
            ).selections(PageInfoFields2.fields).build()
        )
    /**
     * Connection used by owner_relationships_paginated, built the same way as the target one and
     * paged by ownerRelationshipsCursor and ownerRelationshipsCount.
     */
    private val ownerRelationshipsConnectionSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("nodes",
                TaskRelationshipType.type.list())
                .selections(ownerTaskRelationshipSelections
            ).build(),
            CompiledField.Builder("pageInfo",
                PageInfoTypes.type.notNull())
                .selections(ownerRelationshipsPageInfoSelections).build()
        )
    /**
     * Task label node; the fragment takes TaskLabelAssignment's fields when __typename is
     * "TaskLabel".
     */
    private val taskLabelSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename",
                StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("TaskLabel",
                listOf("TaskLabel")
            ).selections(TaskLabelAssignment.fields).build()
        )
    /**
     * Page info for the task labels connection.
     */
    private val taskLabelPageInfoSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename",
                StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("PageInfo",
                listOf("PageInfo")
            ).selections(PageInfoFields2.fields).build()
        )
    /**
     * Connection of task labels, paged by taskLabelsCursor and taskLabelsCount.
     */
    private val taskLabelsConnectionSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("nodes",
                TaskLabelType.type.list())
                .selections(taskLabelSelections).build(),
            CompiledField.Builder("pageInfo",
                PageInfoTypes.type.notNull())
                .selections(taskLabelPageInfoSelections).build()
        )
    /**
     * Pin node for task_pin; PinSummarySelections supplies its fields for type "TaskPin". task_pin
     * is a single nullable object, not a connection, so it has no page info, and it shares the
     * withTaskAttrs condition with the scalar task fields.
     */
    private val taskPinSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename",
                StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("TaskPin",
                listOf("TaskPin")
            ).selections(PinSummarySelections.selections).build()
        )
    /**
     * Subscription node; TaskAssigneeSelections supplies its fields when __typename is
     * "TaskSubscription".
     */
    private val taskSubscriptionSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename",
                StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("TaskSubscription",
                listOf("TaskSubscription")
            ).selections(TaskAssigneeSelections.selections).build()
        )
    /**
     * Page info for the task subscriptions connection.
     */
    private val taskSubscriptionPageInfoSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename",
                StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("PageInfo",
                listOf("PageInfo")
            ).selections(PageInfoFields2.fields).build()
        )
    /**
     * Connection of task subscriptions, paged by taskSubscriptionCursor and taskSubscriptionCount,
     * both singular in name unlike most other variables here.
     */
    private val taskSubscriptionsConnectionSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("nodes",
                TaskSubscriptionTypes.type.list())
                .selections(taskSubscriptionSelections).build(),
            CompiledField.Builder("pageInfo",
                PageInfoTypes.type.notNull())
                .selections(taskSubscriptionPageInfoSelections).build()
        )
    /**
     * Timeline item node; TaskDateRangeFields supplies its fields for type "TimelineItem". The
     * timeline_item field that uses this list has no condition, so every query built from this
     * tree requests it.
     */
    private val timelineItemSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename",
                StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("TimelineItem",
                listOf("TimelineItem")
            ).selections(TaskDateRangeFields.fields).build()
        )
    /**
     * Work interval node; TimeTrackingFields supplies its fields for type "WorkInterval".
     */
    private val workIntervalSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename",
                StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("WorkInterval",
                listOf("WorkInterval")
            ).selections(TimeTrackingFields.fields).build()
        )
    /**
     * Page info for the work intervals connection.
     */
    private val workIntervalPageInfoSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename",
                StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("PageInfo",
                listOf("PageInfo")
            ).selections(PageInfoFields2.fields).build()
        )
    /**
     * Connection of work intervals, paged by workIntervalsCursor and workIntervalsCount.
     */
    private val workIntervalsConnectionSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder("nodes",
                WorkIntervalType.type.list())
                .selections(workIntervalSelections).build(),
            CompiledField.Builder("pageInfo",
                PageInfoTypes.type.notNull())
                .selections(workIntervalPageInfoSelections).build()
        )
    /**
     * Root selection on the task, declared last because it references every list above. Four
     * fields have no condition and are always requested: id, project, timeline_item and
     * target_relationships_count, which is non-null and so required. The scalar fields share
     * withTaskAttrs. Each connection has its own with-variable plus a cursor for after and a count
     * for first. Example: with withAttachments true, attachmentCursor null and attachmentCount 20,
     * attachments_paginated is sent after = null and first = 20. Argument definitions come from
     * TaskType2: owner relationships use the 4 pair and target relationships the 5 pair, even
     * though target is listed first.
     */
    private val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("id",
            IntScalarType.intScalar)
            .build(),
        CompiledField.Builder("status",
            IntScalarType.intScalar)
            .condition(listOf(CompiledCondition("withTaskAttrs", false)))
            .build(),
        CompiledField.Builder("section_id",
            IntScalarType.intScalar)
            .condition(listOf(CompiledCondition("withTaskAttrs", false)))
            .build(),
        CompiledField.Builder("sequence",
            FloatScalarType.floatScalar)
            .condition(listOf(CompiledCondition("withTaskAttrs", false)))
            .build(),
        CompiledField.Builder("attachments_count",
            IntScalarType.intScalar)
            .condition(listOf(CompiledCondition("withTaskAttrs", false)))
            .build(),
        CompiledField.Builder("closed_cl_items_count",
            IntScalarType.intScalar)
            .condition(listOf(CompiledCondition("withTaskAttrs", false)))
            .build(),
        CompiledField.Builder("total_cl_items_count",
            IntScalarType.intScalar)
            .condition(listOf(CompiledCondition("withTaskAttrs", false)))
            .build(),
        CompiledField.Builder("assigned_to_id",
            IntScalarType.intScalar)
            .condition(listOf(CompiledCondition("withTaskAttrs", false)))
            .build(),
        CompiledField.Builder("comments_count",
            IntScalarType.intScalar)
            .condition(listOf(CompiledCondition("withTaskAttrs", false)))
            .build(),
        CompiledField.Builder("due",
            IsoDateTypes.type)
            .condition(listOf(CompiledCondition("withTaskAttrs", false)))
            .build(),
        CompiledField.Builder("token",
            StringScalarType.stringScalar)
            .condition(listOf(CompiledCondition("withTaskAttrs", false)))
            .build(),
        CompiledField.Builder("name",
            StringScalarType.stringScalar)
            .condition(listOf(CompiledCondition("withTaskAttrs", false)))
            .build(),
        CompiledField.Builder("updated_at",
            IsoDateTypes.type)
            .condition(listOf(CompiledCondition("withTaskAttrs", false)))
            .build(),
        CompiledField.Builder("created_at",
            IsoDateTypes.type)
            .condition(listOf(CompiledCondition("withTaskAttrs", false)))
            .build(),
        CompiledField.Builder("is_blocked",
            BooleanScalarType.booleanScalar)
            .condition(listOf(CompiledCondition("withTaskAttrs", false)))
            .build(),
        CompiledField.Builder("notes",
            StringScalarType.stringScalar)
            .condition(listOf(CompiledCondition("withTaskAttrs", false)))
            .build(),
        CompiledField.Builder("status_changed_by_id",
            IntScalarType.intScalar)
            .condition(listOf(CompiledCondition("withTaskAttrs", false)))
            .build(),
        CompiledField.Builder("status_updated_at",
            IsoDateTypes.type)
            .condition(listOf(CompiledCondition("withTaskAttrs", false)))
            .build(),
        CompiledField.Builder("attachments_paginated",
            AttachmentConnectionType.type.notNull())
            .selections(attachmentsConnectionSelections).condition(listOf(CompiledCondition("withAttachments", false)))
            .arguments(
                listOf(
                    CompiledArgument.Builder(TaskType2.TaskType_after)
                        .value(CompiledVariable("attachmentCursor"))
                        .build(),
                    CompiledArgument.Builder(TaskType2.TaskType_first)
                        .value(CompiledVariable("attachmentCount"))
                        .build(),
                ))
            .build(),
        CompiledField.Builder("checklists_paginated",
            ChecklistConnectionType.type)
            .selections(checklistsConnectionSelections).condition(listOf(CompiledCondition("withChecklists", false)))
            .arguments(
                listOf(
                    CompiledArgument.Builder(TaskType2.TaskType_after2)
                        .value(CompiledVariable("checklistsCursor"))
                        .build(),
                    CompiledArgument.Builder(TaskType2.TaskType_first2)
                        .value(CompiledVariable("checklistsCount"))
                        .build(),
                ))
            .build(),
        CompiledField.Builder("custom_fields_paginated",
            CustomFieldValueConnectionType.type)
            .selections(customFieldsConnectionSelections).condition(listOf(CompiledCondition("withCustomFields", false)))
            .arguments(
                listOf(
                    CompiledArgument.Builder(TaskType2.TaskType_after3)
                        .value(CompiledVariable("customFieldsCursor"))
                        .build(),
                    CompiledArgument.Builder(TaskType2.TaskType_first3)
                        .value(CompiledVariable("customFieldsCount"))
                        .build(),
                ))
            .build(),
        CompiledField.Builder("project",
            ProjectInformationFields.projectInformationType)
            .selections(projectSelections).build(),
        CompiledField.Builder("target_relationships_count",
            IntScalarType.intScalar.notNull())
            .build(),
        CompiledField.Builder("target_relationships_paginated",
            TaskRelationshipConnectionType.type)
            .selections(targetRelationshipsConnectionSelections).condition(listOf(CompiledCondition("withTargetRelationships", false)))
            .arguments(
                listOf(
                    CompiledArgument.Builder(TaskType2.TaskType_after5)
                        .value(CompiledVariable("targetRelationshipsCursor"))
                        .build(),
                    CompiledArgument.Builder(TaskType2.TaskType_first5)
                        .value(CompiledVariable("targetRelationshipsCount"))
                        .build(),
                ))
            .build(),
        CompiledField.Builder("owner_relationships_paginated",
            TaskRelationshipConnectionType.type)
            .selections(ownerRelationshipsConnectionSelections).condition(listOf(CompiledCondition("withOwnerRelationships", false)))
            .arguments(
                listOf(
                    CompiledArgument.Builder(TaskType2.TaskType_after4)
                        .value(CompiledVariable("ownerRelationshipsCursor"))
                        .build(),
                    CompiledArgument.Builder(TaskType2.TaskType_first4)
                        .value(CompiledVariable("ownerRelationshipsCount"))
                        .build(),
                ))
            .build(),
        CompiledField.Builder("task_labels_paginated",
            TaskLabelConnectionType.type)
            .selections(taskLabelsConnectionSelections).condition(listOf(CompiledCondition("withTaskLabels", false)))
            .arguments(
                listOf(
                    CompiledArgument.Builder(TaskType2.TaskType_after6)
                        .value(CompiledVariable("taskLabelsCursor"))
                        .build(),
                    CompiledArgument.Builder(TaskType2.TaskType_first6)
                        .value(CompiledVariable("taskLabelsCount"))
                        .build(),
                ))
            .build(),
        CompiledField.Builder("task_pin",
            TaskPinType.type)
            .selections(taskPinSelections).condition(listOf(CompiledCondition("withTaskAttrs", false)))
            .build(),
        CompiledField.Builder("task_subscriptions_paginated",
            TaskSubscriptionConnectionTypes.type)
            .selections(taskSubscriptionsConnectionSelections).condition(listOf(CompiledCondition("withTaskSubscription", false)))
            .arguments(
                listOf(
                    CompiledArgument.Builder(TaskType2.TaskType_after7)
                        .value(CompiledVariable("taskSubscriptionCursor"))
                        .build(),
                    CompiledArgument.Builder(TaskType2.TaskType_first7)
                        .value(CompiledVariable("taskSubscriptionCount"))
                        .build(),
                ))
            .build(),
        CompiledField.Builder("timeline_item",
            TimelineItemType.type)
            .selections(timelineItemSelections).build(),
        CompiledField.Builder("work_intervals_paginated",
            WorkIntervalConnectionType.type)
            .selections(workIntervalsConnectionSelections).condition(listOf(CompiledCondition("withWorkIntervals", false)))
            .arguments(
                listOf(
                    CompiledArgument.Builder(TaskType2.TaskType_after8)
                        .value(CompiledVariable("workIntervalsCursor"))
                        .build(),
                    CompiledArgument.Builder(TaskType2.TaskType_first8)
                        .value(CompiledVariable("workIntervalsCount"))
                        .build(),
                ))
            .build(),
    )

    /**
     * Only public member. It returns the same prebuilt list on each call, so every caller shares
     * one instance, and changes to the tree above show up for all callers.
     */
    val taskSelections: List<CompiledSelection>
        get() = selections

}
