/*
 * Dagger factory for ProjectRepositoryImpl that holds a provider of PersonRepository and asks it
 * for a repository on each get call, so every get builds a new implementation.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory
import javax.inject.Provider

class ProjectRepositoryImpl_Factory(
    private val personRepository: Provider<PersonRepository>,
) : Factory<ProjectRepositoryImpl> {
    override fun get(): ProjectRepositoryImpl = newInstance(personRepository.get())

    companion object {
        @JvmStatic
        fun create(personRepository: Provider<PersonRepository>): ProjectRepositoryImpl_Factory =
            ProjectRepositoryImpl_Factory(personRepository)

        fun newInstance(personRepository: PersonRepository): ProjectRepositoryImpl =
            ProjectRepositoryImpl(personRepository)
    }
}
