/*
 * Dagger factory singleton: create returns this object, and get and newInstance each build a new
 * LocalChangeRepositoryImpl.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory

object LocalChangeRepositoryFactory : Factory<LocalChangeRepositoryImpl> {
    override fun get(): LocalChangeRepositoryImpl = newInstance()

    @JvmStatic
    fun create(): LocalChangeRepositoryFactory = this

    @JvmStatic
    fun newInstance(): LocalChangeRepositoryImpl = LocalChangeRepositoryImpl()
}
