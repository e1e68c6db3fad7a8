/*
 * Dagger factory that builds a new ProjectRightRepositoryImpl on each get or create call.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory

object SecondaryRepositoryFactory : Factory<ProjectRightRepositoryImpl> {

    override fun get() = create()

    @JvmStatic
    fun create() = ProjectRightRepositoryImpl()

    @JvmStatic
    fun getInstance() = this
}
