/*
 * Contract for looking up a person's role type within a given project.
 */
package com.quadaro.meistertask.features.common.usecase

import com.quadaro.shared.model.Role

interface ProjectRoleProvider {

    /**
     * Returns the Role Type
     */
    suspend fun getRoleType(projectId: Long, personId: Long): Role.Type
}
