/*
 * Singleton Dagger factory whose get builds a new ProjectBackgroundRepositoryImpl on each call; no
 * instance is kept between calls.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory

/**
 * Factory for [ProjectBackgroundRepositoryImpl].
 */
object ProjectBackgroundRepositoryFactory : Factory<ProjectBackgroundRepositoryImpl> {
    @JvmStatic
    fun getInstance() = this

    @JvmStatic
    fun createRepository() = ProjectBackgroundRepositoryImpl()

    override fun get() = createRepository()
}
