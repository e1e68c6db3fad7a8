/*
 * A Dagger Factory whose get and newRepository each build a new LabelRepository2.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory

object RepositoryFactory : Factory<LabelRepository2> {

    @JvmStatic
    fun getInstance(): RepositoryFactory {
        return this
    }

    @JvmStatic
    fun newRepository() = LabelRepository2()

    override fun get() = newRepository()
}
