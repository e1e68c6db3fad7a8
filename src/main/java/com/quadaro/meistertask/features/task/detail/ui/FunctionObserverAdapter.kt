/*
 * Wraps a Kotlin function as a LiveData Observer and passes each changed value to that function.
 */
package com.quadaro.meistertask.features.task.detail.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserverAdapter(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Equality depends only on the wrapped function, so it matches any FunctionAdapter observer
     * whose delegate equals that function.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*>
                && other is FunctionAdapter
                && this.function == other.getFunctionDelegate()
    }

    /**
     * Uses the function's hash so that hashing agrees with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
