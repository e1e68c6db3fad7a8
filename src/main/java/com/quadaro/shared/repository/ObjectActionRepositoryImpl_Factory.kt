package com.quadaro.shared.repository

import dagger.internal.Factory

/**
 * Every get() returns a new ObjectActionRepositoryImpl, distinct from the one cached by
 * ObjectActionRepository.getInstance().
 */
object ObjectActionRepositoryImpl_Factory : Factory<ObjectActionRepositoryImpl> {
    @JvmStatic
    fun create(): ObjectActionRepositoryImpl_Factory = this

    @JvmStatic
    fun newInstance(): ObjectActionRepositoryImpl = ObjectActionRepositoryImpl()

    override fun get(): ObjectActionRepositoryImpl = newInstance()
}
