/*
 * Dagger factory for LoginSuccessOperation. Each get() call resolves the Context provider anew and
 * builds a new operation. create wraps a provider, and newInstance calls the constructor directly.
 */
package com.quadaro.meistertask.sync.operation

import dagger.internal.Factory
import android.content.Context
import javax.inject.Provider

class LoginSuccessOperationFactory(
    private val appContext: Provider<Context>
) : Factory<LoginSuccessOperation> {
    override fun `get`(): LoginSuccessOperation = newInstance(appContext.get())

    companion object {
        @JvmStatic
        fun create(appContext: Provider<Context>): LoginSuccessOperationFactory =
            LoginSuccessOperationFactory(appContext)

        fun newInstance(appContext: Context): LoginSuccessOperation = LoginSuccessOperation(appContext)
    }
}
