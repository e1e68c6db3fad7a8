/*
 * Reads per-project on/off settings from the local SQLite table through DBFlow, matching rows by
 * project remote id and by the setting name's string form. When no row exists, getSettingsMap and
 * hasSetting fall back to the fixed defaults in isSettingEnabled. getSetting and getDefaultSetting
 * return the raw row or null instead. Every query is a suspend call that goes through the await
 * and awaitList extensions.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.model.ProjectSetting.Name
import com.quadaro.shared.model.ProjectSetting_Table
import com.quadaro.shared.util.extensions.await
import com.quadaro.shared.util.extensions.awaitList
import com.quadaro.shared.util.extensions.queryModel
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.squareup.anvil.annotations.ContributesBinding
import app.registry.AppScope
import javax.inject.Inject

/**
 * Repository giving access to [ProjectSetting]s.
 */
@ContributesBinding(AppScope::class)
class ProjectSettingRepositoryImpl @Inject constructor() : ProjectSettingRepository {

    override fun createEntity(): ProjectSetting {
        // createEntity may return null, and the !! turns that into an exception instead of handing
        // back a null entity.
        return BaseMeisterModel.createEntity(ProjectSetting::class.java)!!
    }

    override suspend fun getSettingsMap(
        projectId: Long,
        projectSettingNames: Array<Name>,
    ): Map<Name, Boolean> {
        // All requested names are fetched in one query with an IN filter on their strings, instead
        // of one query per name.
        val projectSettingList = SQLite.select().from(ProjectSetting::class.java)
            .where(ProjectSetting_Table.projectID_remoteId.eq(projectId))
            .and(ProjectSetting_Table.name.`in`(projectSettingNames.map { it.toString() }))
            .awaitList()

        // Reducing the setting list into a map grouped by name
        val projectSettingsByName = projectSettingList.groupBy { it.name }

        // Creating a map with all passed names and their corresponding setting status
        // (if present in group use the value, if not then use default value)
        return projectSettingNames.associateWith { name ->
            val group = projectSettingsByName[name.toString()]
            // If duplicate rows share a name, only the first row's flag counts. For example,
            // asking for Timeline and Background with no stored rows gives Timeline to true and
            // Background to false, both taken from the defaults.
            if (group != null && group.isNotEmpty()) {
                group.first().isEnabled()
            } else {
                isSettingEnabled(name)
            }
        }
    }

    override suspend fun loadById(id: Long, loadWithInternalId: Boolean): ProjectSetting? {
        return queryModel(ProjectSetting::class.java, id, loadWithInternalId).await()
    }

    /**
     * Only these three names default to enabled, and every other name defaults to disabled when no
     * row exists.
     */
    override fun isSettingEnabled(setting: Name): Boolean = when (setting) {
        Name.RolesAndPermissions,
        Name.TaskRelationships,
        Name.Timeline,
        -> true
        else -> false
    }

    /**
     * await gives a single row or null, and a null row falls back to the default for that name.
     */
    override suspend fun hasSetting(projectId: Long, projectSetting: Name): Boolean {
        return SQLite.select().from(ProjectSetting::class.java)
            .where(ProjectSetting_Table.projectID_remoteId.eq(projectId))
            .and(ProjectSetting_Table.name.eq(projectSetting.toString()))
            .await()
            ?.isEnabled() ?: isSettingEnabled(projectSetting)
    }

    /**
     * Unlike hasSetting, this has no default fallback and returns null when no row
     * exists.
     */
    override suspend fun getSetting(projectId: Long, name: Name): ProjectSetting? {
        return SQLite.select().from(ProjectSetting::class.java)
            .where(ProjectSetting_Table.projectID_remoteId.eq(projectId))
            .and(ProjectSetting_Table.name.eq(name.toString()))
            .await()
    }

    /**
     * The row looked up here is always the one named Background for the given project.
     */
    override suspend fun getDefaultSetting(projectId: Long): ProjectSetting? {
        return SQLite.select().from(ProjectSetting::class.java)
            .where(ProjectSetting_Table.projectID_remoteId.eq(projectId))
            .and(ProjectSetting_Table.name.eq(Name.Background.toString()))
            .await()
    }
}
