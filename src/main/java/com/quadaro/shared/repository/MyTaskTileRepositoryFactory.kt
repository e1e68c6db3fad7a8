/*
 * Dagger-style factory for MyTaskTileRepository2: create wraps a PersonRepository provider, and
 * get pulls a repository from it and builds through newInstance.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory
import javax.inject.Provider

class MyTaskTileRepositoryFactory(
    private val personRepository: Provider<PersonRepository>,
) : Factory<MyTaskTileRepository2> {
    /**
     * A new repository each call; no caching happens here.
     */
    override fun `get`(): MyTaskTileRepository2 = newInstance(personRepository.get())

    public companion object {
        @JvmStatic
        public fun create(personRepository: Provider<PersonRepository>): MyTaskTileRepositoryFactory =
            MyTaskTileRepositoryFactory(personRepository)

        public fun newInstance(personRepository: PersonRepository): MyTaskTileRepository2 =
            MyTaskTileRepository2(personRepository)
    }
}
