/*
 * Dagger factory object that creates a new CustomFieldRepositoryImpl with its no-argument
 * constructor on each get call; create hands back the object itself.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory

object CustomFieldRepositoryImpl_Factory : Factory<CustomFieldRepositoryImpl> {
    @JvmStatic
    fun create(): CustomFieldRepositoryImpl_Factory = this

    @JvmStatic
    fun newInstance(): CustomFieldRepositoryImpl = CustomFieldRepositoryImpl()

    override fun get(): CustomFieldRepositoryImpl = newInstance()
}
