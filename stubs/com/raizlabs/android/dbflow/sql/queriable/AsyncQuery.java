// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

/** Runs a model query on the database's transaction thread and hands the result to callbacks. */
public class AsyncQuery<T> {
    private final ModelQueriable<T> modelQueriable;
    private QueryTransaction.QueryResultCallback<T> queryResultCallback;
    private QueryTransaction.QueryResultListCallback<T> queryResultListCallback;
    private QueryTransaction.QueryResultSingleCallback<T> queryResultSingleCallback;
    private Transaction.Success successCallback;
    private Transaction.Error errorCallback;
    private Transaction currentTransaction;

    public AsyncQuery(ModelQueriable<T> modelQueriable) {
        this.modelQueriable = modelQueriable;
    }

    public AsyncQuery<T> queryResultCallback(QueryTransaction.QueryResultCallback<T> callback) {
        this.queryResultCallback = callback;
        return this;
    }

    public AsyncQuery<T> queryListResultCallback(QueryTransaction.QueryResultListCallback<T> callback) {
        this.queryResultListCallback = callback;
        return this;
    }

    public AsyncQuery<T> querySingleResultCallback(QueryTransaction.QueryResultSingleCallback<T> callback) {
        this.queryResultSingleCallback = callback;
        return this;
    }

    public AsyncQuery<T> success(Transaction.Success success) {
        this.successCallback = success;
        return this;
    }

    public AsyncQuery<T> error(Transaction.Error error) {
        this.errorCallback = error;
        return this;
    }

    public Class<T> getTable() {
        return modelQueriable.getTable();
    }

    public void execute() {
        cancel();
        QueryTransaction<T> transaction = new QueryTransaction.Builder<>(modelQueriable)
                .queryResult(queryResultCallback)
                .queryListResult(queryResultListCallback)
                .querySingleResult(queryResultSingleCallback)
                .build();
        currentTransaction = FlowManager.getDatabaseForTable(getTable())
                .beginTransactionAsync(transaction)
                .success(successCallback)
                .error(errorCallback)
                .build();
        currentTransaction.execute();
    }

    public void cancel() {
        if (currentTransaction != null) {
            currentTransaction.cancel();
        }
    }
}
