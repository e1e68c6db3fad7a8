/*
 * Dagger factory object returning a new CustomFieldTypeRepositoryImpl from its no-argument
 * constructor on every get call; create returns the object itself.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory

object CustomFieldTypeRepositoryImpl_Factory : Factory<CustomFieldTypeRepositoryImpl> {
    @JvmStatic
    fun create(): CustomFieldTypeRepositoryImpl_Factory = this

    @JvmStatic
    fun newInstance(): CustomFieldTypeRepositoryImpl = CustomFieldTypeRepositoryImpl()

    override fun get(): CustomFieldTypeRepositoryImpl = newInstance()
}
