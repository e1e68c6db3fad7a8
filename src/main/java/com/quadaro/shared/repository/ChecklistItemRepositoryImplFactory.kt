/*
 * Supplies ChecklistItemRepositoryImpl instances through Dagger's Factory contract; get delegates
 * to newInstance, so every call builds a new, uncached object.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory

object ChecklistItemRepositoryImplFactory : Factory<ChecklistItemRepositoryImpl> {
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
