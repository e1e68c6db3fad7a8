/*
 * Singleton Dagger factory whose get builds a new TimelineItemRepositoryImpl on each call; no
 * instance is kept between calls.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory

/**
 * Factory for [TimelineItemRepositoryImpl].
 */
object TimelineItemRepositoryFactory : Factory<TimelineItemRepositoryImpl> {
    @JvmStatic
    fun getInstance() = this

    @JvmStatic
    fun createRepository() = TimelineItemRepositoryImpl()

    override fun get() = createRepository()
}
