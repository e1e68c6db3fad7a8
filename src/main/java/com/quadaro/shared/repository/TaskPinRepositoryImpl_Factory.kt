/*
 * Dagger factory singleton that returns a new TaskPinRepositoryImpl on every get call.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory

object TaskPinRepositoryImpl_Factory : Factory<TaskPinRepositoryImpl> {
    @JvmStatic
    fun create(): TaskPinRepositoryImpl_Factory = this

    @JvmStatic
    fun newInstance(): TaskPinRepositoryImpl = TaskPinRepositoryImpl()

    override fun get(): TaskPinRepositoryImpl = newInstance()
}
