package com.quadaro.shared.repository

import E9.c_2

/**
 * get() builds a new ProjectImageRepositoryImpl on every call. Nothing is cached.
 */
object ProjectImageRepositoryImplFactory : c_2<ProjectImageRepositoryImpl> {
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
