/*
 * Builds PinRepositoryImpl instances for dependency injection, taking a Provider so the
 * PersonRepository is resolved only when get is called.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory
import javax.inject.Provider

/**
 * Factory for [PinRepositoryImpl].
 */
class PersonBoundRepositoryFactory(
    private val personRepository: Provider<PersonRepository>
) : Factory<PinRepositoryImpl> {
    /**
     * Each call fetches from the provider again and constructs a new repository; nothing is cached
     * here.
     */
    override fun get(): PinRepositoryImpl = createRepository(personRepository.get())

    companion object {
        @JvmStatic
        fun create(personRepository: Provider<PersonRepository>): PersonBoundRepositoryFactory =
            PersonBoundRepositoryFactory(personRepository)

        // Lets code that already holds a PersonRepository build the repository without a Provider.
        fun createRepository(personRepository: PersonRepository): PinRepositoryImpl =
            PinRepositoryImpl(personRepository)
    }
}
