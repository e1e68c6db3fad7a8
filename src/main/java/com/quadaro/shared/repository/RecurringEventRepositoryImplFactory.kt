/*
 * Dagger factory that builds a new RecurringEventRepositoryImpl on each get or create call.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory

object RecurringEventRepositoryImplFactory : Factory<RecurringEventRepositoryImpl> {

    override fun get() = create()

    @JvmStatic
    fun create() = RecurringEventRepositoryImpl()

    @JvmStatic
    fun getInstance() = this
}
