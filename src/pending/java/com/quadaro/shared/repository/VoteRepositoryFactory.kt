package com.quadaro.shared.repository

/**
 * Every get() returns a fresh VoteRepositoryImpl. Nothing is cached.
 */
object VoteRepositoryFactory: E9.c_2<VoteRepositoryImpl> {
    @JvmStatic
    val instance = VoteRepositoryFactory

    @JvmStatic
    fun newVoteRepository(): VoteRepositoryImpl = VoteRepositoryImpl()

    override fun get(): VoteRepositoryImpl = newVoteRepository()
}
