package com.quadaro.shared.repository

import factory.InstanceFactory

/**
 * Stateless factory. Every get() builds a new CustomFieldRepositoryImpl, and create() returns this
 * same object.
 */
object CustomFieldRepositoryImpl_Factory : InstanceFactory<CustomFieldRepositoryImpl> {
    @JvmStatic
    fun create(): CustomFieldRepositoryImpl_Factory = this

    @JvmStatic
    fun newInstance(): CustomFieldRepositoryImpl = CustomFieldRepositoryImpl()

    override fun get(): CustomFieldRepositoryImpl = newInstance()
}
