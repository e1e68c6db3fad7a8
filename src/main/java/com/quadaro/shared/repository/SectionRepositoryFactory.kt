/*
 * Dagger Factory served as one shared object; each get() builds a new SectionRepositoryImpl
 * through createInstance, so nothing is cached between calls.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory

class SectionRepositoryFactory private constructor() : Factory<SectionRepositoryImpl> {
    companion object {
        @JvmField
        val instance: SectionRepositoryFactory = SectionRepositoryFactory()

        @JvmStatic
        fun getInstance(): SectionRepositoryFactory = instance

        @JvmStatic
        fun createInstance(): SectionRepositoryImpl = SectionRepositoryImpl()
    }

    override fun get(): SectionRepositoryImpl {
        return createInstance()
    }
}
