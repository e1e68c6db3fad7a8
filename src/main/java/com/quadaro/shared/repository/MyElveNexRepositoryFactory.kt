package com.quadaro.shared.repository

import dagger.internal.Factory
import javax.inject.Provider

class MyElveNexRepositoryFactory(
    private val personRepository: Provider<PersonRepository>,
) : Factory<MyElveNexRepository2> {
    /**
     * Resolves the provider on each call, so every get builds a new MyElveNexRepository2 rather
     * than reusing one.
     */
    override fun `get`(): MyElveNexRepository2 = newInstance(personRepository.get())

    public companion object {
        @JvmStatic
        public fun create(personRepository: Provider<PersonRepository>): MyElveNexRepositoryFactory =
            MyElveNexRepositoryFactory(personRepository)

        public fun newInstance(personRepository: PersonRepository): MyElveNexRepository2 =
            MyElveNexRepository2(personRepository)
    }
}
