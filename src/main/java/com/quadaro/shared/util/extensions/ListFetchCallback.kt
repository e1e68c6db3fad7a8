package com.quadaro.shared.util.extensions

import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.sql.queriable.ListModelLoader
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// Transaction that resumes the continuation with the list the source loads for the given name.
class ListFetchCallback<T>(
    private val continuation: Continuation<List<T>>,
    private val source: ListModelLoader<T>,
    private val name: String
) : ITransaction {
    /**
     * Resumes with whatever list the source returns for name, empty included.
     */
    override fun execute(databaseWrapper: DatabaseWrapper) = continuation.resume(source.load(databaseWrapper, name))
}
