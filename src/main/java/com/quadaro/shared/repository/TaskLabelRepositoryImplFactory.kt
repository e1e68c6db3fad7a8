/*
 * Dagger factory singleton: create returns this object, and get and newInstance each build a new
 * TaskLabelRepositoryImpl.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory

object TaskLabelRepositoryImplFactory : Factory<TaskLabelRepositoryImpl> {
    override fun get(): TaskLabelRepositoryImpl = newInstance()

    @JvmStatic
    fun create(): TaskLabelRepositoryImplFactory = this

    @JvmStatic
    fun newInstance(): TaskLabelRepositoryImpl = TaskLabelRepositoryImpl()
}
