/*
 * Acts as a Dagger Factory that constructs a new holder on every get, so two gets never return the
 * same instance.
 */
package com.quadaro.meistertask.sync.operation.mytasks

import dagger.internal.Factory

object MyTasksCursorDataHolderFactory : Factory<MyTasksCursorDataHolder> {

    override fun get(): MyTasksCursorDataHolder = createHolder()

    @JvmStatic
    fun create(): MyTasksCursorDataHolderFactory = this

    @JvmStatic
    fun createHolder(): MyTasksCursorDataHolder {
        return MyTasksCursorDataHolder()
    }
}
