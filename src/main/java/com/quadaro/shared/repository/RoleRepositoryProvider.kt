/*
 * Dagger factory singleton that builds a new RoleRepositoryImpl on every get call and never reuses
 * an instance.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory
/**
 * Factory that instantiates a [RoleRepositoryImpl].
 */
object RoleRepositoryProvider : Factory<RoleRepositoryImpl> {

    @JvmStatic
    fun getInstance() = this

    @JvmStatic
    fun createRoleRepository(): RoleRepositoryImpl = RoleRepositoryImpl()

    override fun get(): RoleRepositoryImpl = createRoleRepository()
}
