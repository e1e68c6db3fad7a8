package com.quadaro.shared.usecase

import com.quadaro.shared.model.Project

/**
 * The project limit of users on the basic plan.
 */
interface BasicUserProjectLimit {
    fun isBasicUser(): Boolean
    suspend fun isProjectLimitExceeded(): Boolean
    fun isProjectRestricted(project: Project?): Boolean
}
