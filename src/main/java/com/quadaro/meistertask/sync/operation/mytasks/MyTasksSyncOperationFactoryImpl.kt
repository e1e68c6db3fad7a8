/*
 * Adapts the delegate factory to the MyTasksSyncOperation.Factory interface, forwarding the three
 * call arguments unchanged. The companion wraps one adapter in an InstanceFactory, so the returned
 * provider hands back that same adapter on every get.
 */
package com.quadaro.meistertask.sync.operation.mytasks

import dagger.internal.InstanceFactory
import dagger.internal.Provider

/**
 * Implementation of the [MyTasksSyncOperation.Factory] for the assisted injection.
 */
class MyTasksSyncOperationFactoryImpl(private val delegateFactory: MyTasksSyncOperationFactory) :
    MyTasksSyncOperation.Factory {

    companion object {
        @JvmStatic
        fun create(delegateFactory: MyTasksSyncOperationFactory): Provider<MyTasksSyncOperation.Factory> {
            return InstanceFactory.create(MyTasksSyncOperationFactoryImpl(delegateFactory))
        }
    }

    /**
     * The delegate resolves its dependencies anew on each call.
     */
    override fun create(
        myTasksCursorData: MyTasksCursorData,
        isInitialLoad: Boolean,
        sortBy: MyTasksSortType
    ): MyTasksSyncOperation {
        return delegateFactory.createOperation(
            myTasksCursorData = myTasksCursorData,
            isInitialLoad = isInitialLoad,
            sortBy = sortBy
        )
    }
}
