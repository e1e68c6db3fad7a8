/*
 * Dagger Factory for ProjectImageRepositoryImpl whose get delegates to newInstance, so each
 * request returns a freshly constructed repository rather than a cached one.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory

object ProjectImageRepositoryImplFactory : Factory<ProjectImageRepositoryImpl> {
    @JvmStatic
    fun create(): ProjectImageRepositoryImplFactory = this

    @JvmStatic
    fun newInstance(): ProjectImageRepositoryImpl {
        return ProjectImageRepositoryImpl()
    }

    override fun get(): ProjectImageRepositoryImpl {
        return newInstance()
    }
}
