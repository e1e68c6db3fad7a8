/*
 * Dagger factory that builds a new DashboardBackgroundRepositoryImpl on each get or create call.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory

object DashboardBackgroundRepositoryImplFactory : Factory<DashboardBackgroundRepositoryImpl> {

    override fun get() = create()

    @JvmStatic
    fun create() = DashboardBackgroundRepositoryImpl()

    @JvmStatic
    fun getInstance() = this
}
