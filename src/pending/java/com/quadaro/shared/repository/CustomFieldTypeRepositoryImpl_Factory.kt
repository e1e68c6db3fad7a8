package com.quadaro.shared.repository

import factory.InstanceFactory

/**
 * Stateless factory. Every get() builds a new CustomFieldTypeRepositoryImpl, and create() returns
 * this same object.
 */
object CustomFieldTypeRepositoryImpl_Factory : InstanceFactory<CustomFieldTypeRepositoryImpl> {
    @JvmStatic
    fun create(): CustomFieldTypeRepositoryImpl_Factory = this

    @JvmStatic
    fun newInstance(): CustomFieldTypeRepositoryImpl = CustomFieldTypeRepositoryImpl()

    override fun get(): CustomFieldTypeRepositoryImpl = newInstance()
}
