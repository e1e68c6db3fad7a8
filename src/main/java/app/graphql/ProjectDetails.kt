/*
 * Describes the fields read for a project: scalar attributes, the current person's right, initial
 * settings, the image, and one page of active sections with paging info. Each section node expands
 * through SectionDetails, which itself pages tasks. An operation using these fields must therefore
 * declare sectionsCursor and sectionsCount here, plus tasksCursor and tasksCount for
 * SectionDetails. The same task cursor and count are then sent for every section in the returned
 * page; for example, tasksCount 10 with five sections sends 10 five times.
 */
package app.graphql

import app.graphql.schema.BigIntType
import app.graphql.schema.BooleanScalarType
import app.graphql.schema.IntScalarType
import app.graphql.schema.PageInfoTypes
import app.graphql.schema.ProjectFields
import app.graphql.schema.ProjectImageType
import app.graphql.schema.ProjectRightType
import app.graphql.schema.ProjectSettingType
import app.graphql.schema.SectionConnectionType
import app.graphql.schema.SectionType
import app.graphql.schema.StringScalarType
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

object ProjectDetails {
    /**
     * The only possible type is ProjectRight, so the ProjectRightRefFields selections apply when
     * __typename is ProjectRight. The settings, image, section and page-info lists below follow
     * the same __typename-plus-fragment shape.
     */
    private val rightsFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("ProjectRight", listOf("ProjectRight"))
                .selections(ProjectRightRefFields.selections).build())

    /**
     * Reuses ProjectSettingSummary, so settings here carry id, project_id, name and value but not
     * the timestamps that ProjectSettingDetails adds.
     */
    private val settingsFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("ProjectSetting", listOf("ProjectSetting"))
                .selections(ProjectSettingSummary.fields).build())

    private val imageFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("ProjectImage", listOf("ProjectImage"))
                .selections(ProjectLinkFields2.fields).build())

    private val sectionFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("Section", listOf("Section"))
                .selections(SectionDetails.fields).build())

    private val pageInfoFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("PageInfo", listOf("PageInfo"))
                .selections(PageInfoFields2.fields).build())

    /**
     * nodes is a nullable list of nullable sections, each expanded through SectionDetails;
     * pageInfo is declared non-null.
     */
    private val activeSectionsFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("nodes", SectionType.type.list())
                .selections(sectionFields).build(),
            CompiledField.Builder("pageInfo", PageInfoTypes.pageInfoType.notNull())
                .selections(pageInfoFields).build())

    /**
     * Declared after every helper list because object properties initialize in order, and an
     * earlier placement would embed null lists. For initial_project_settings,
     * notNull().list().notNull() makes both the list and each element non-null, and last_change_id
     * is a non-null BigIntType. The two section arguments use ProjectFields definitions and read
     * sectionsCursor and sectionsCount when the operation runs.
     */
    private val FIELDS: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("id", IntScalarType.intScalar).build(),
            CompiledField.Builder("name", StringScalarType.stringScalar).build(),
            CompiledField.Builder("status", IntScalarType.intScalar).build(),
            CompiledField.Builder("share_mode", IntScalarType.intScalar).build(),
            CompiledField.Builder("last_change_id", BigIntType.type.notNull()).build(),
            CompiledField.Builder("isRestricted", BooleanScalarType.booleanScalar).build(),
            CompiledField.Builder("current_person_project_right", ProjectRightType.projectRight)
                .selections(rightsFields).build(),
            CompiledField.Builder(
                "initial_project_settings",
                ProjectSettingType.type.notNull().list().notNull())
                .selections(settingsFields).build(),
            CompiledField.Builder("project_image", ProjectImageType.type)
                .selections(imageFields).build(),
            CompiledField.Builder("ordered_active_sections_paginated", SectionConnectionType.type)
                .arguments(listOf(
                    CompiledArgument.Builder(ProjectFields.afterArgTwo)
                        .value(CompiledVariable("sectionsCursor")).build(),
                    CompiledArgument.Builder(ProjectFields.firstArgTwo)
                        .value(CompiledVariable("sectionsCount")).build())
                ).selections(activeSectionsFields).build())

    val fields: List<CompiledSelection>
        get() = FIELDS
}
