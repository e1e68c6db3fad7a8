/*
 * Dagger factory that builds a new DashboardOrderRepositoryImpl on each get or create call.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory

object DashboardOrderRepositoryImplFactory : Factory<DashboardOrderRepositoryImpl> {

    override fun get() = create()

    @JvmStatic
    fun create() = DashboardOrderRepositoryImpl()

    @JvmStatic
    fun getInstance() = this
}
