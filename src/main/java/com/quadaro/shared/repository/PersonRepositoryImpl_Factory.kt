/*
 * Dagger factory that builds a new PersonRepositoryImpl on each get call, reading the login
 * manager from its provider at that moment.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.util.LoginManager
import dagger.internal.Factory
import javax.inject.Provider

class PersonRepositoryImpl_Factory(private val loginManager: Provider<LoginManager>) : Factory<PersonRepositoryImpl> {
    override fun get(): PersonRepositoryImpl = createRepository(loginManager.get())

    companion object {
        @JvmStatic
        fun create(loginManager: Provider<LoginManager>): PersonRepositoryImpl_Factory = PersonRepositoryImpl_Factory(loginManager)

        // Used by get, so both paths construct the repository the same way.
        fun createRepository(loginManager: LoginManager): PersonRepositoryImpl = PersonRepositoryImpl(loginManager)
    }
}
