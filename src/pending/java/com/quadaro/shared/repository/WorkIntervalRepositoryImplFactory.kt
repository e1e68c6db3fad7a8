package com.quadaro.shared.repository

import E9.c_2

/**
 * get() builds a new WorkIntervalRepositoryImpl on every call. Nothing is cached.
 */
object WorkIntervalRepositoryImplFactory : c_2<WorkIntervalRepositoryImpl> {
    @JvmStatic
    fun create(): WorkIntervalRepositoryImplFactory = this

    @JvmStatic
    fun newInstance(): WorkIntervalRepositoryImpl {
        return WorkIntervalRepositoryImpl()
    }

    override fun get(): WorkIntervalRepositoryImpl {
        return newInstance()
    }
}
