package com.quadaro.shared.repository

/**
 * Every get() builds a new TaskRepository. No instance is cached.
 */
object TaskRepositoryFactory: E9.c_2<TaskRepository> {
    @JvmStatic
    val instance = TaskRepositoryFactory


    @JvmStatic
    fun newTaskRepository(): TaskRepository = TaskRepository()

    override fun get(): TaskRepository  = newTaskRepository()
}
