package com.quadaro.shared.repository

/**
 * Every get() returns a fresh ProjectGroupRepositoryImpl. Nothing is cached.
 */
object ProjectGroupRepositoryFactory: E9.c_2<ProjectGroupRepositoryImpl> {
    @JvmStatic
    val instance = ProjectGroupRepositoryFactory

    @JvmStatic
    fun newProjectGroupRepository(): ProjectGroupRepositoryImpl = ProjectGroupRepositoryImpl()

    override fun get(): ProjectGroupRepositoryImpl = newProjectGroupRepository()
}
