package com.quadaro.shared.util.extensions

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// Transaction that resumes the continuation with the list the source loads for the given name.
class ListFetchCallback<T>(
    private val continuation: Continuation<List<T>>,
    private val source: S8.b_2<T>,
    private val name: String
) : W8.d_2 {
    /**
     * Resumes with whatever list the source returns for name, empty included.
     */
    override fun a(databaseWrapper: V8.i_2) = continuation.resume(source.n(name))
}
