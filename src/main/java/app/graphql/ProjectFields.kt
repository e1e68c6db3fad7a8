/*
 * Describes, as Apollo compiled selections, which project fields a query reads and which boolean
 * variable gates each group. Each nested object first selects __typename and then a fragment whose
 * type condition names that object. The fragment's fields come from another selections object, so
 * each field list is defined in one place and reused. Connections are read through nodes, and the
 * sections and rights connections also read pageInfo. Object properties initialize top to bottom,
 * so every private list is built before the public selections reads it.
 */
package app.graphql

import app.graphql.schema.*
import com.apollographql.apollo.api.*

object ProjectFields {
  // Each background item selects __typename, then a ProjectBackground fragment whose fields come
  // from ProjectLinkFields.fields.
  private val backgroundSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      "__typename",
      StringScalarType.stringScalar.notNull()
    ).build(),
    CompiledFragment.Builder(
      "ProjectBackground",
      listOf("ProjectBackground")
    ).selections(ProjectLinkFields.fields).build()
  )

  // Each invite item reuses InvitationFields.fields under a ProjectInvite fragment.
  private val inviteSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      "__typename",
      StringScalarType.stringScalar.notNull()
    ).build(),
    CompiledFragment.Builder(
      "ProjectInvite",
      listOf("ProjectInvite")
    ).selections(InvitationFields.fields).build()
  )

  // The image object reuses ProjectLinkFields2.fields, and ProjectSummaryFields builds an
  // identical list for its own project_image.
  private val imageSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      "__typename",
      StringScalarType.stringScalar.notNull()
    ).build(),
    CompiledFragment.Builder(
      "ProjectImage",
      listOf("ProjectImage")
    ).selections(ProjectLinkFields2.fields).build()
  )

  // One public setting node, with its fields taken from ProjectSettingDetails.fields.
  private val projectSettingSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      "__typename",
      StringScalarType.stringScalar.notNull()
    ).build(),
    CompiledFragment.Builder(
      "ProjectSetting",
      listOf("ProjectSetting")
    ).selections(ProjectSettingDetails.fields).build()
  )

  // The public settings connection is read only through nodes, a nullable list, and no pageInfo is
  // requested here, unlike the sections and rights connections.
  private val publicSettingsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      "nodes",
      ProjectSettingType.type.list()
    ).selections(projectSettingSelections).build()
  )

  // One checklist node, with its fields taken from ChecklistSelections.selections.
  private val checklistSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      "__typename",
      StringScalarType.stringScalar.notNull()
    ).build(),
    CompiledFragment.Builder(
      "Checklist",
      listOf("Checklist")
    ).selections(ChecklistSelections.selections).build()
  )

  // The checklist connection reads nodes only, and the field using it is gated by withChecklists
  // rather than withProjectAttrs.
  private val checklistsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      "nodes",
      ChecklistType.type.list()
    ).selections(checklistSelections).build()
  )

  // Each recurring event item takes its fields from RecurringScheduleFields.fields.
  private val recurringEventSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      "__typename",
      StringScalarType.stringScalar.notNull()
    ).build(),
    CompiledFragment.Builder(
      "RecurringEvent",
      listOf("RecurringEvent")
    ).selections(RecurringScheduleFields.fields).build()
  )

  // One custom field definition node, using CustomFieldSelections.selections.
  private val customFieldDefinitionSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      "__typename",
      StringScalarType.stringScalar.notNull()
    ).build(),
    CompiledFragment.Builder(
      "CustomFieldDefinition",
      listOf("CustomFieldDefinition")
    ).selections(CustomFieldSelections.selections).build()
  )

  // The custom field connection reads nodes only and is gated by its own withCustomFields
  // variable.
  private val customFieldTypeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      "nodes",
      CustomFieldDefinitionType.type.list()
    ).selections(customFieldDefinitionSelections).build()
  )

  // One membership node, using the flat scalar set in ProjectMembershipFields.selections.
  private val membershipSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      "__typename",
      StringScalarType.stringScalar.notNull()
    ).build(),
    CompiledFragment.Builder(
      "ProjectMembership",
      listOf("ProjectMembership")
    ).selections(ProjectMembershipFields.selections).build()
  )

  // The membership connection reads nodes only and is fetched under withProjectAttrs.
  private val membershipsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      "nodes",
      ProjectMembershipType.projectMembership.list()
    ).selections(membershipSelections).build()
  )

  // One label node, using LabelFields.fields.
  private val labelSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      "__typename",
      StringScalarType.stringScalar.notNull()
    ).build(),
    CompiledFragment.Builder(
      "Label",
      listOf("Label")
    ).selections(LabelFields.fields).build()
  )

  // The label connection reads nodes only.
  private val labelsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      "nodes",
      LabelTypes.labelType.list()
    ).selections(labelSelections).build()
  )

  // One section node, with its fields taken from ProjectBoardDetails.fields.
  private val sectionSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      "__typename",
      StringScalarType.stringScalar.notNull()
    ).build(),
    CompiledFragment.Builder(
      "Section",
      listOf("Section")
    ).selections(ProjectBoardDetails.fields).build()
  )

  // Page info for the sections connection, built from PageInfoFields2.fields.
  private val pageInfoSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      "__typename",
      StringScalarType.stringScalar.notNull()
    ).build(),
    CompiledFragment.Builder(
      "PageInfo",
      listOf("PageInfo")
    ).selections(PageInfoFields2.fields).build()
  )

  // The sections connection reads a nullable list of nodes plus a pageInfo that is typed non-null,
  // so the paging data is always part of this selection.
  private val sectionsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      "nodes",
      SectionType.type.list()
    ).selections(sectionSelections).build(),
    CompiledField.Builder(
      "pageInfo",
      PageInfoTypes.pageInfoType.notNull()
    ).selections(pageInfoSelections).build()
  )

  // One project right node; ProjectRightFields.selections is the very list instance held in its
  // private projectRightSelections.
  private val projectRightSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      "__typename",
      StringScalarType.stringScalar.notNull()
    ).build(),
    CompiledFragment.Builder(
      "ProjectRight",
      listOf("ProjectRight")
    ).selections(ProjectRightFields.selections).build()
  )

  // This has the same contents as pageInfoSelections but is a separate list, so editing one does
  // not change the other connection's page info.
  private val rightPageInfoSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      "__typename",
      StringScalarType.stringScalar.notNull()
    ).build(),
    CompiledFragment.Builder(
      "PageInfo",
      listOf("PageInfo")
    ).selections(PageInfoFields2.fields).build()
  )

  // The rights connection reads nodes plus a non-null pageInfo and is paged by the cursor and
  // count variables bound on the field that uses it.
  private val rightsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      "nodes",
      ProjectRightType.projectRight.list()
    ).selections(projectRightSelections).build(),
    CompiledField.Builder(
      "pageInfo",
      PageInfoTypes.pageInfoType.notNull()
    ).selections(rightPageInfoSelections).build()
  )

  // Only id is read unconditionally. Every other field carries CompiledCondition(name, false),
  // which acts as an @include on that boolean variable, so the field is selected only when the
  // variable is true. Most fields share withProjectAttrs, while checklists, custom fields,
  // sections and rights each have their own flag. For example, with withProjectAttrs false and
  // withSections true, the selection holds just id and active_sections_paginated. The argument
  // definitions use the full package path because this object is also named ProjectFields, and the
  // short name would resolve to it.
  val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      "id",
      IntScalarType.intScalar
    ).build(),
    CompiledField.Builder(
      "status",
      IntScalarType.intScalar
    ).condition(listOf(
      CompiledCondition("withProjectAttrs", false)
    )).build(),
    CompiledField.Builder(
      "team_id",
      IntScalarType.intScalar
    ).condition(listOf(
      CompiledCondition("withProjectAttrs", false)
    )).build(),
    CompiledField.Builder(
      "name",
      StringScalarType.stringScalar
    ).condition(listOf(
      CompiledCondition("withProjectAttrs", false)
    )).build(),
    CompiledField.Builder(
      "color",
      StringScalarType.stringScalar
    ).condition(listOf(
      CompiledCondition("withProjectAttrs", false)
    )).build(),
    CompiledField.Builder(
      "creator_id",
      IntScalarType.intScalar
    ).condition(listOf(
      CompiledCondition("withProjectAttrs", false)
    )).build(),
    CompiledField.Builder(
      "creator_name",
      StringScalarType.stringScalar
    ).condition(listOf(
      CompiledCondition("withProjectAttrs", false)
    )).build(),
    CompiledField.Builder(
      "notes",
      StringScalarType.stringScalar
    ).condition(listOf(
      CompiledCondition("withProjectAttrs", false)
    )).build(),
    CompiledField.Builder(
      "token",
      StringScalarType.stringScalar
    ).condition(listOf(
      CompiledCondition("withProjectAttrs", false)
    )).build(),
    CompiledField.Builder(
      "created_at",
      IsoDateTypes.isoDateType
    ).condition(listOf(
      CompiledCondition("withProjectAttrs", false)
    )).build(),
    CompiledField.Builder(
      "updated_at",
      IsoDateTypes.isoDateType
    ).condition(listOf(
      CompiledCondition("withProjectAttrs", false)
    )).build(),
    CompiledField.Builder(
      "share_mode",
      IntScalarType.intScalar
    ).condition(listOf(
      CompiledCondition("withProjectAttrs", false)
    )).build(),
    CompiledField.Builder(
      "mail_token",
      StringScalarType.stringScalar
    ).condition(listOf(
      CompiledCondition("withProjectAttrs", false)
    )).build(),
    CompiledField.Builder(
      "isRestricted",
      BooleanScalarType.booleanScalar
    ).condition(listOf(
      CompiledCondition("withProjectAttrs", false)
    )).build(),
    CompiledField.Builder(
      "project_backgrounds",
      ProjectBackgroundType.type.notNull().list()
    ).condition(listOf(
      CompiledCondition("withProjectAttrs", false)
    )).selections(backgroundSelections).build(),
    CompiledField.Builder(
      "project_invites",
      ProjectInviteType.projectInvite.notNull().list()
    ).condition(listOf(
      CompiledCondition("withProjectAttrs", false)
    )).selections(inviteSelections).build(),
    CompiledField.Builder(
      "project_image",
      ProjectImageType.type
    ).condition(listOf(
      CompiledCondition("withProjectAttrs", false)
    )).selections(imageSelections).build(),
    CompiledField.Builder(
      "public_project_settings_paginated",
      ProjectSettingConnectionType.type
    ).condition(listOf(
      CompiledCondition("withProjectAttrs", false)
    )).selections(publicSettingsSelections).build(),
    CompiledField.Builder(
      "checklists_paginated",
      ChecklistConnectionType.type
    ).condition(listOf(
      CompiledCondition("withChecklists", false)
    )).selections(checklistsSelections).build(),
    CompiledField.Builder(
      "recurring_events",
      RecurringEventType.type.notNull().list()
    ).condition(listOf(
      CompiledCondition("withProjectAttrs", false)
    )).selections(recurringEventSelections).build(),
    CompiledField.Builder(
      "custom_field_types_paginated",
      CustomFieldDefinitionConnectionType.type
    ).condition(listOf(
      CompiledCondition("withCustomFields", false)
    )).selections(customFieldTypeSelections).build(),
    CompiledField.Builder(
      "project_memberships_paginated",
      ProjectMembershipConnectionType.projectMembershipConnection
    ).condition(listOf(
      CompiledCondition("withProjectAttrs", false)
    )).selections(membershipsSelections).build(),
    CompiledField.Builder(
      "labels_paginated",
      LabelConnectionTypes.labelConnectionType
    ).condition(listOf(
      CompiledCondition("withProjectAttrs", false)
    )).selections(labelsSelections).build(),
    CompiledField.Builder(
      "active_sections_paginated",
      SectionConnectionType.type
    ).condition(listOf(
      CompiledCondition("withSections", false)
    )).arguments(listOf(
      CompiledArgument.Builder(
        app.graphql.schema.ProjectFields.afterArgOne
      ).value(CompiledVariable("sectionsCursor")).build(),
      CompiledArgument.Builder(
        app.graphql.schema.ProjectFields.firstArgOne
      ).value(CompiledVariable("sectionsCount")).build()
    )).selections(sectionsSelections).build(),
    CompiledField.Builder(
      "project_rights_paginated",
      ProjectRightConnectionType.projectRightConnection
    ).condition(listOf(
      CompiledCondition("withProjectRights", false)
    )).arguments(listOf(
      CompiledArgument.Builder(
        app.graphql.schema.ProjectFields.afterArgThree
      ).value(CompiledVariable("projectRightsCursor")).build(),
      CompiledArgument.Builder(
        app.graphql.schema.ProjectFields.firstArgThree
      ).value(CompiledVariable("projectRightsCount")).build()
    )).selections(rightsSelections).build()
  )
}
