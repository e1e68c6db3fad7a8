package com.quadaro.shared.repository

/**
 * Factory that instantiates a [GroupRepositoryImpl].
 */
object GroupRepositoryProvider : E9.c_2<GroupRepositoryImpl> {

    @JvmStatic
    fun getInstance() = this

    @JvmStatic
    fun createGroupRepository(): GroupRepositoryImpl = GroupRepositoryImpl()

    /**
     * Each call builds a new GroupRepositoryImpl; nothing is cached.
     */
    override fun get(): GroupRepositoryImpl = createGroupRepository()
}
