/*
 * Dagger Factory whose get() builds a new TaskRepositoryImpl each call, typed as the
 * TaskRepository interface.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory
object TaskRepositoryFactory: Factory<TaskRepository> {
    @JvmStatic
    val instance = TaskRepositoryFactory


    @JvmStatic
    fun newTaskRepository(): TaskRepository = TaskRepositoryImpl()

    override fun get(): TaskRepository  = newTaskRepository()
}
