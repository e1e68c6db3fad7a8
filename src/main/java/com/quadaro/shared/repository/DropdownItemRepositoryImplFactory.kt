/*
 * Dagger factory that builds a new DropdownItemRepositoryImpl on each get or create call.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory

object DropdownItemRepositoryImplFactory : Factory<DropdownItemRepositoryImpl> {

    override fun get() = create()

    @JvmStatic
    fun create() = DropdownItemRepositoryImpl()

    @JvmStatic
    fun getInstance() = this
}
