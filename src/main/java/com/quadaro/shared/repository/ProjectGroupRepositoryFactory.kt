/*
 * Dagger Factory whose get() builds a new ProjectGroupRepositoryImpl on every call, with the
 * factory object exposed statically.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory
object ProjectGroupRepositoryFactory: Factory<ProjectGroupRepositoryImpl> {
    @JvmStatic
    val instance = ProjectGroupRepositoryFactory

    @JvmStatic
    fun newProjectGroupRepository(): ProjectGroupRepositoryImpl = ProjectGroupRepositoryImpl()

    override fun get(): ProjectGroupRepositoryImpl = newProjectGroupRepository()
}
