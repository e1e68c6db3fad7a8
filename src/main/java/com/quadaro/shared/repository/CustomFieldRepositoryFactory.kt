/*
 * Dagger factory object whose get call builds a new ProjectMembershipRepositoryImpl through its
 * no-argument constructor each time; create returns the object itself.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory

object CustomFieldRepositoryFactory : Factory<ProjectMembershipRepositoryImpl> {
    @JvmStatic
    fun create(): CustomFieldRepositoryFactory = this

    @JvmStatic
    fun newInstance(): ProjectMembershipRepositoryImpl = ProjectMembershipRepositoryImpl()

    override fun get(): ProjectMembershipRepositoryImpl = newInstance()
}
