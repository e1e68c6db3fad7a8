/*
 * Dagger Factory for ChecklistRepositoryImpl; create returns this object and get calls
 * newInstance, producing a new repository on each call.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory

object ChecklistRepositoryImplFactory : Factory<ChecklistRepositoryImpl> {
    @JvmStatic
    fun create(): ChecklistRepositoryImplFactory = this

    @JvmStatic
    fun newInstance(): ChecklistRepositoryImpl {
        return ChecklistRepositoryImpl()
    }

    override fun get(): ChecklistRepositoryImpl {
        return newInstance()
    }
}
