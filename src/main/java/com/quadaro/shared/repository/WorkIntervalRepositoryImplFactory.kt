/*
 * Dagger Factory for WorkIntervalRepositoryImpl; create hands back this object, and get builds a
 * new repository on every call via newInstance.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory

object WorkIntervalRepositoryImplFactory : Factory<WorkIntervalRepositoryImpl> {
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
