package com.quadaro.shared.repository

import E9.c_2

/**
 * get() builds a new ChecklistRepositoryImpl on every call. Nothing is cached.
 */
object ChecklistRepositoryImplFactory : c_2<ChecklistRepositoryImpl> {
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
