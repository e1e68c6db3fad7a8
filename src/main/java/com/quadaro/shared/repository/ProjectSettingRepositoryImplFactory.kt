/*
 * Dagger factory that builds a new ProjectSettingRepositoryImpl on each get or create call.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory

object ProjectSettingRepositoryImplFactory : Factory<ProjectSettingRepositoryImpl> {

    override fun get() = create()

    @JvmStatic
    fun create() = ProjectSettingRepositoryImpl()

    @JvmStatic
    fun getInstance() = this
}
