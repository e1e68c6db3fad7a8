/*
 * Dagger Factory that returns a fresh VoteRepositoryImpl on every get(), with the factory object
 * exposed statically.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory
object VoteRepositoryFactory: Factory<VoteRepositoryImpl> {
    @JvmStatic
    val instance = VoteRepositoryFactory

    @JvmStatic
    fun newVoteRepository(): VoteRepositoryImpl = VoteRepositoryImpl()

    override fun get(): VoteRepositoryImpl = newVoteRepository()
}
