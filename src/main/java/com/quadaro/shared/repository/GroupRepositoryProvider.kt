/*
 * Dagger factory singleton that builds a new GroupRepositoryImpl on every get call and never
 * reuses an instance.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory
/**
 * Factory that instantiates a [GroupRepositoryImpl].
 */
object GroupRepositoryProvider : Factory<GroupRepositoryImpl> {

    @JvmStatic
    fun getInstance() = this

    @JvmStatic
    fun createGroupRepository(): GroupRepositoryImpl = GroupRepositoryImpl()

    override fun get(): GroupRepositoryImpl = createGroupRepository()
}
