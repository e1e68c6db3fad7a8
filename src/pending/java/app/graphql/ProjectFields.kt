package app.graphql

import app.graphql.schema.*
import q1.*

object ProjectFields {
  // Each nested type list follows this pattern: __typename first, then a block keyed by the type
  // name, here ProjectBackground.
  private val backgroundSelections: List<z_2> = listOf(
    t_2.a_2(
      "__typename",
      v_2.b(StringScalarType.stringScalar)
    ).c(),
    u_2.a_2(
      "ProjectBackground",
      listOf("ProjectBackground")
    ).b(ProjectLinkFields.fields).a()
  )

  private val inviteSelections: List<z_2> = listOf(
    t_2.a_2(
      "__typename",
      v_2.b(StringScalarType.stringScalar)
    ).c(),
    u_2.a_2(
      "ProjectInvite",
      listOf("ProjectInvite")
    ).b(InvitationFields.fields).a()
  )

  // Images use ProjectLinkFields2, while backgrounds use ProjectLinkFields.
  private val imageSelections: List<z_2> = listOf(
    t_2.a_2(
      "__typename",
      v_2.b(StringScalarType.stringScalar)
    ).c(),
    u_2.a_2(
      "ProjectImage",
      listOf("ProjectImage")
    ).b(ProjectLinkFields2.fields).a()
  )

  private val projectSettingSelections: List<z_2> = listOf(
    t_2.a_2(
      "__typename",
      v_2.b(StringScalarType.stringScalar)
    ).c(),
    u_2.a_2(
      "ProjectSetting",
      listOf("ProjectSetting")
    ).b(ProjectSettingDetails.fields).a()
  )

  // Like the checklist, custom field, membership and label lists, this selects only nodes and no
  // pageInfo.
  private val publicSettingsSelections: List<z_2> = listOf(
    t_2.a_2(
      "nodes",
      v_2.a(ProjectSettingType.type)
    ).e(projectSettingSelections).c()
  )

  private val checklistSelections: List<z_2> = listOf(
    t_2.a_2(
      "__typename",
      v_2.b(StringScalarType.stringScalar)
    ).c(),
    u_2.a_2(
      "Checklist",
      listOf("Checklist")
    ).b(ChecklistSelections.selections).a()
  )

  private val checklistsSelections: List<z_2> = listOf(
    t_2.a_2(
      "nodes",
      v_2.a(ChecklistType.type)
    ).e(checklistSelections).c()
  )

  private val recurringEventSelections: List<z_2> = listOf(
    t_2.a_2(
      "__typename",
      v_2.b(StringScalarType.stringScalar)
    ).c(),
    u_2.a_2(
      "RecurringEvent",
      listOf("RecurringEvent")
    ).b(RecurringScheduleFields.fields).a()
  )

  private val customFieldDefinitionSelections: List<z_2> = listOf(
    t_2.a_2(
      "__typename",
      v_2.b(StringScalarType.stringScalar)
    ).c(),
    u_2.a_2(
      "CustomFieldDefinition",
      listOf("CustomFieldDefinition")
    ).b(CustomFieldSelections.selections).a()
  )

  private val customFieldTypeSelections: List<z_2> = listOf(
    t_2.a_2(
      "nodes",
      v_2.a(CustomFieldDefinitionType.type)
    ).e(customFieldDefinitionSelections).c()
  )

  private val membershipSelections: List<z_2> = listOf(
    t_2.a_2(
      "__typename",
      v_2.b(StringScalarType.stringScalar)
    ).c(),
    u_2.a_2(
      "ProjectMembership",
      listOf("ProjectMembership")
    ).b(ProjectMembershipFields.selections).a()
  )

  private val membershipsSelections: List<z_2> = listOf(
    t_2.a_2(
      "nodes",
      v_2.a(ProjectMembershipType.projectMembership)
    ).e(membershipSelections).c()
  )

  private val labelSelections: List<z_2> = listOf(
    t_2.a_2(
      "__typename",
      v_2.b(StringScalarType.stringScalar)
    ).c(),
    u_2.a_2(
      "Label",
      listOf("Label")
    ).b(LabelFields.fields).a()
  )

  private val labelsSelections: List<z_2> = listOf(
    t_2.a_2(
      "nodes",
      v_2.a(LabelTypes.labelType)
    ).e(labelSelections).c()
  )

  private val sectionSelections: List<z_2> = listOf(
    t_2.a_2(
      "__typename",
      v_2.b(StringScalarType.stringScalar)
    ).c(),
    u_2.a_2(
      "Section",
      listOf("Section")
    ).b(ProjectBoardDetails.fields).a()
  )

  // PageInfo uses PageInfoFields2, the same as the rights list.
  private val pageInfoSelections: List<z_2> = listOf(
    t_2.a_2(
      "__typename",
      v_2.b(StringScalarType.stringScalar)
    ).c(),
    u_2.a_2(
      "PageInfo",
      listOf("PageInfo")
    ).b(PageInfoFields2.fields).a()
  )

  // Unlike the other connection lists, sections also select pageInfo next to nodes.
  private val sectionsSelections: List<z_2> = listOf(
    t_2.a_2(
      "nodes",
      v_2.a(SectionType.type)
    ).e(sectionSelections).c(),
    t_2.a_2(
      "pageInfo",
      v_2.b(PageInfoTypes.pageInfoType)
    ).e(pageInfoSelections).c()
  )

  private val projectRightSelections: List<z_2> = listOf(
    t_2.a_2(
      "__typename",
      v_2.b(StringScalarType.stringScalar)
    ).c(),
    u_2.a_2(
      "ProjectRight",
      listOf("ProjectRight")
    ).b(ProjectRightFields.selections).a()
  )

  // Same content as pageInfoSelections, placed under the rights list.
  private val rightPageInfoSelections: List<z_2> = listOf(
    t_2.a_2(
      "__typename",
      v_2.b(StringScalarType.stringScalar)
    ).c(),
    u_2.a_2(
      "PageInfo",
      listOf("PageInfo")
    ).b(PageInfoFields2.fields).a()
  )

  // Rights also select pageInfo next to nodes, like sections.
  private val rightsSelections: List<z_2> = listOf(
    t_2.a_2(
      "nodes",
      v_2.a(ProjectRightType.projectRight)
    ).e(projectRightSelections).c(),
    t_2.a_2(
      "pageInfo",
      v_2.b(PageInfoTypes.pageInfoType)
    ).e(rightPageInfoSelections).c()
  )

  // id is the only field here with no flag. Every other field pairs a flag name with false, mostly
  // withProjectAttrs. Checklists, custom fields, sections and rights use withChecklists,
  // withCustomFields, withSections and withProjectRights instead.
  val selections: List<z_2> = listOf(
    t_2.a_2(
      "id",
      IntScalarType.intScalar
    ).c(),
    t_2.a_2(
      "status",
      IntScalarType.intScalar
    ).d(listOf(
      r_2("withProjectAttrs", false)
    )).c(),
    t_2.a_2(
      "team_id",
      IntScalarType.intScalar
    ).d(listOf(
      r_2("withProjectAttrs", false)
    )).c(),
    t_2.a_2(
      "name",
      StringScalarType.stringScalar
    ).d(listOf(
      r_2("withProjectAttrs", false)
    )).c(),
    t_2.a_2(
      "color",
      StringScalarType.stringScalar
    ).d(listOf(
      r_2("withProjectAttrs", false)
    )).c(),
    t_2.a_2(
      "creator_id",
      IntScalarType.intScalar
    ).d(listOf(
      r_2("withProjectAttrs", false)
    )).c(),
    t_2.a_2(
      "creator_name",
      StringScalarType.stringScalar
    ).d(listOf(
      r_2("withProjectAttrs", false)
    )).c(),
    t_2.a_2(
      "notes",
      StringScalarType.stringScalar
    ).d(listOf(
      r_2("withProjectAttrs", false)
    )).c(),
    t_2.a_2(
      "token",
      StringScalarType.stringScalar
    ).d(listOf(
      r_2("withProjectAttrs", false)
    )).c(),
    t_2.a_2(
      "created_at",
      IsoDateTypes.isoDateType
    ).d(listOf(
      r_2("withProjectAttrs", false)
    )).c(),
    t_2.a_2(
      "updated_at",
      IsoDateTypes.isoDateType
    ).d(listOf(
      r_2("withProjectAttrs", false)
    )).c(),
    t_2.a_2(
      "share_mode",
      IntScalarType.intScalar
    ).d(listOf(
      r_2("withProjectAttrs", false)
    )).c(),
    t_2.a_2(
      "mail_token",
      StringScalarType.stringScalar
    ).d(listOf(
      r_2("withProjectAttrs", false)
    )).c(),
    t_2.a_2(
      "isRestricted",
      BooleanScalarType.booleanScalar
    ).d(listOf(
      r_2("withProjectAttrs", false)
    )).c(),
    t_2.a_2(
      "project_backgrounds",
      v_2.a(v_2.b(ProjectBackgroundType.type))
    ).d(listOf(
      r_2("withProjectAttrs", false)
    )).e(backgroundSelections).c(),
    t_2.a_2(
      "project_invites",
      v_2.a(v_2.b(ProjectInviteType.projectInvite))
    ).d(listOf(
      r_2("withProjectAttrs", false)
    )).e(inviteSelections).c(),
    t_2.a_2(
      "project_image",
      ProjectImageType.type
    ).d(listOf(
      r_2("withProjectAttrs", false)
    )).e(imageSelections).c(),
    t_2.a_2(
      "public_project_settings_paginated",
      ProjectSettingConnectionType.type
    ).d(listOf(
      r_2("withProjectAttrs", false)
    )).e(publicSettingsSelections).c(),
    t_2.a_2(
      "checklists_paginated",
      ChecklistConnectionType.type
    ).d(listOf(
      r_2("withChecklists", false)
    )).e(checklistsSelections).c(),
    t_2.a_2(
      "recurring_events",
      v_2.a(v_2.b(RecurringEventType.type))
    ).d(listOf(
      r_2("withProjectAttrs", false)
    )).e(recurringEventSelections).c(),
    t_2.a_2(
      "custom_field_types_paginated",
      CustomFieldDefinitionConnectionType.type
    ).d(listOf(
      r_2("withCustomFields", false)
    )).e(customFieldTypeSelections).c(),
    t_2.a_2(
      "project_memberships_paginated",
      ProjectMembershipConnectionType.projectMembershipConnection
    ).d(listOf(
      r_2("withProjectAttrs", false)
    )).e(membershipsSelections).c(),
    t_2.a_2(
      "labels_paginated",
      LabelConnectionTypes.labelConnectionType
    ).d(listOf(
      r_2("withProjectAttrs", false)
    )).e(labelsSelections).c(),
    t_2.a_2(
      "active_sections_paginated",
      SectionConnectionType.type
    ).d(listOf(
      r_2("withSections", false)
    )).b(listOf(
      p_2.a_2(
        app.graphql.schema.ProjectFields.afterArgOne
      ).b(B_2("sectionsCursor")).a(),
      p_2.a_2(
        app.graphql.schema.ProjectFields.firstArgOne
      ).b(B_2("sectionsCount")).a()
    )).e(sectionsSelections).c(),
    t_2.a_2(
      "project_rights_paginated",
      ProjectRightConnectionType.projectRightConnection
    ).d(listOf(
      r_2("withProjectRights", false)
    )).b(listOf(
      p_2.a_2(
        app.graphql.schema.ProjectFields.afterArgThree
      ).b(B_2("projectRightsCursor")).a(),
      p_2.a_2(
        app.graphql.schema.ProjectFields.firstArgThree
      ).b(B_2("projectRightsCount")).a()
    )).e(rightsSelections).c()
  )
}
