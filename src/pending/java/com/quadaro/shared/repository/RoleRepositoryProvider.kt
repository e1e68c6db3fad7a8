package com.quadaro.shared.repository

/**
 * Factory that instantiates a [RoleRepositoryImpl].
 */
object RoleRepositoryProvider : E9.c_2<RoleRepositoryImpl> {

    @JvmStatic
    fun getInstance() = this

    @JvmStatic
    fun createRoleRepository(): RoleRepositoryImpl = RoleRepositoryImpl()

    /**
     * Each call builds a new RoleRepositoryImpl; nothing is cached.
     */
    override fun get(): RoleRepositoryImpl = createRoleRepository()
}
