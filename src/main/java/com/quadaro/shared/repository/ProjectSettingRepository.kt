/*
 * Declares project setting queries: whether a setting is enabled, per-project lookups, a map from
 * setting names to flags, and a default setting. The companion lazily creates and caches one
 * ProjectSettingRepositoryImpl for callers that do not use injection.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.model.ProjectSetting.Name

interface ProjectSettingRepository : EntityRepository<ProjectSetting> {
    fun isSettingEnabled(setting: Name): Boolean
    suspend fun hasSetting(projectId: Long, projectSetting: Name): Boolean
    suspend fun getSettingsMap(projectId: Long, projectSettingNames: Array<Name>): Map<Name, Boolean>
    suspend fun getSetting(projectId: Long, name: Name): ProjectSetting?
    suspend fun getDefaultSetting(projectId: Long): ProjectSetting?

    companion object {
        private var implementation: ProjectSettingRepository? = null

        fun getRepository(): ProjectSettingRepository {
            // The first call builds and stores the implementation, and later calls reuse it.
            return implementation ?: com.quadaro.shared.repository.ProjectSettingRepositoryImpl().also { implementation = it }
        }

        // Alias of getRepository; both names return the same cached instance.
        fun getInstance(): ProjectSettingRepository = getRepository()
    }
}
