/*
 * Singleton Dagger factory whose get builds a new PreferenceRepositoryImpl on each call, with no
 * caching.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory

/**
 * Factory for [PreferenceRepositoryImpl].
 */
object PreferenceRepositoryFactory : Factory<PreferenceRepositoryImpl> {
    @JvmStatic
    fun getInstance() = this

    @JvmStatic
    fun createRepository() = PreferenceRepositoryImpl()

    override fun get() = createRepository()
}
