/*
 * Supplies DiscussionStoreImpl through Dagger's Factory interface: get and newInstance each build
 * a separate store, while create returns this same object.
 */
package com.quadaro.notes.features.editor

import dagger.internal.Factory

object DiscussionStoreFactory : Factory<DiscussionStoreImpl> {
    override fun get(): DiscussionStoreImpl {
        return newInstance()
    }

    fun create(): DiscussionStoreFactory {
        return this
    }

    fun newInstance(): DiscussionStoreImpl {
        return DiscussionStoreImpl()
    }
}
