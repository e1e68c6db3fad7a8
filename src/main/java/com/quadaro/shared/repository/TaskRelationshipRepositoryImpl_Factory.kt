/*
 * Dagger factory singleton that creates a fresh TaskRelationshipRepositoryImpl each time get is
 * called; create returns the factory itself.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory

object TaskRelationshipRepositoryImpl_Factory : Factory<TaskRelationshipRepositoryImpl> {
    @JvmStatic
    fun create(): TaskRelationshipRepositoryImpl_Factory = this

    @JvmStatic
    fun newInstance(): TaskRelationshipRepositoryImpl = TaskRelationshipRepositoryImpl()

    override fun get(): TaskRelationshipRepositoryImpl = newInstance()
}
