package com.quadaro.shared.repository

import factory.InstanceFactory

/**
 * Stateless factory. Every get() builds a new ProjectMembershipRepositoryImpl, and create()
 * returns this same object.
 */
object CustomFieldRepositoryFactory : InstanceFactory<ProjectMembershipRepositoryImpl> {
    @JvmStatic
    fun create(): CustomFieldRepositoryFactory = this

    @JvmStatic
    fun newInstance(): ProjectMembershipRepositoryImpl = ProjectMembershipRepositoryImpl()

    override fun get(): ProjectMembershipRepositoryImpl = newInstance()
}
