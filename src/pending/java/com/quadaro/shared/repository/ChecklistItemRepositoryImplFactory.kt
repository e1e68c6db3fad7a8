package com.quadaro.shared.repository

import E9.c_2

/**
 * get() builds a new ChecklistItemRepositoryImpl on every call. Nothing is cached.
 */
object ChecklistItemRepositoryImplFactory : c_2<ChecklistItemRepositoryImpl> {
    @JvmStatic
    fun create(): ChecklistItemRepositoryImplFactory = this

    @JvmStatic
    fun newInstance(): ChecklistItemRepositoryImpl {
        return ChecklistItemRepositoryImpl()
    }

    override fun get(): ChecklistItemRepositoryImpl {
        return newInstance()
    }
}
