/*
 * A Dagger factory that builds a new PersonalChecklistItemRepositoryImpl on every get call.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory

object RepositoryFactory2 : Factory<PersonalChecklistItemRepositoryImpl> {
    fun getInstance(): RepositoryFactory2 = this

    fun newInstance(): PersonalChecklistItemRepositoryImpl {
        return PersonalChecklistItemRepositoryImpl()
    }

    override fun get() = newInstance()
}
