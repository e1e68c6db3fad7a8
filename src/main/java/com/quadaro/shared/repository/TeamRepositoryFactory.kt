/*
 * Builds TeamRepositoryImpl instances for dependency injection, taking a Provider so the
 * PersonRepository is resolved only when get is called.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory
import javax.inject.Provider

/**
 * Factory for [TeamRepositoryImpl].
 */
class TeamRepositoryFactory(
    private val personRepository: Provider<PersonRepository>
) : Factory<TeamRepositoryImpl> {
    /**
     * Each call fetches from the provider again and constructs a new repository, so nothing is
     * shared between calls.
     */
    override fun get(): TeamRepositoryImpl = createRepository(personRepository.get())

    companion object {
        @JvmStatic
        fun create(personRepository: Provider<PersonRepository>): TeamRepositoryFactory =
            TeamRepositoryFactory(personRepository)

        // Lets code that already holds a PersonRepository build the repository without a Provider.
        fun createRepository(personRepository: PersonRepository): TeamRepositoryImpl =
            TeamRepositoryImpl(personRepository)
    }
}
