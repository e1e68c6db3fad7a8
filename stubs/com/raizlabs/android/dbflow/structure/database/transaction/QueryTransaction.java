// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;

/** Runs a model query and hands its rows (as a list, a single model or a cursor result) to callbacks. */
public class QueryTransaction<TResult> implements ITransaction {

    public interface QueryResultCallback<TResult> {
        void onQueryResult(QueryTransaction<TResult> transaction, CursorResult<TResult> tResult);
    }

    public interface QueryResultListCallback<TResult> {
        void onListQueryResult(QueryTransaction transaction, List<TResult> tResult);
    }

    public interface QueryResultSingleCallback<TResult> {
        void onSingleQueryResult(QueryTransaction transaction, TResult tResult);
    }

    private final ModelQueriable<TResult> modelQueriable;
    private final QueryResultCallback<TResult> queryResultCallback;
    private final QueryResultListCallback<TResult> queryResultListCallback;
    private final QueryResultSingleCallback<TResult> queryResultSingleCallback;
    private final boolean runResultCallbacksOnSameThread;

    QueryTransaction(Builder<TResult> builder) {
        this.modelQueriable = builder.modelQueriable;
        this.queryResultCallback = builder.queryResultCallback;
        this.queryResultListCallback = builder.queryResultListCallback;
        this.queryResultSingleCallback = builder.queryResultSingleCallback;
        this.runResultCallbacksOnSameThread = builder.runResultCallbacksOnSameThread;
    }

    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        // Reads every row into a list at once, through the wrapper this transaction was given, and
        // each callback is served from that one list. DBFlow instead calls queryResults() and
        // hands the first callback a cursor-backed CursorResult that the receiver closes.
        List<TResult> list = modelQueriable.queryList(databaseWrapper);
        if (queryResultCallback != null) {
            CursorResult<TResult> result = new CursorResult<>(list);
            Transaction.deliver(runResultCallbacksOnSameThread, () -> queryResultCallback.onQueryResult(this, result));
        }
        if (queryResultListCallback != null) {
            Transaction.deliver(runResultCallbacksOnSameThread,
                    () -> queryResultListCallback.onListQueryResult(this, list));
        }
        if (queryResultSingleCallback != null) {
            TResult single = list.isEmpty() ? null : list.get(0);
            Transaction.deliver(runResultCallbacksOnSameThread,
                    () -> queryResultSingleCallback.onSingleQueryResult(this, single));
        }
    }

    public static final class Builder<TResult> {
        final ModelQueriable<TResult> modelQueriable;
        QueryResultCallback<TResult> queryResultCallback;
        QueryResultListCallback<TResult> queryResultListCallback;
        QueryResultSingleCallback<TResult> queryResultSingleCallback;
        boolean runResultCallbacksOnSameThread;

        public Builder(ModelQueriable<TResult> modelQueriable) {
            this.modelQueriable = modelQueriable;
        }

        public Builder<TResult> queryResult(QueryResultCallback<TResult> queryResultCallback) {
            this.queryResultCallback = queryResultCallback;
            return this;
        }

        public Builder<TResult> queryListResult(QueryResultListCallback<TResult> queryResultListCallback) {
            this.queryResultListCallback = queryResultListCallback;
            return this;
        }

        public Builder<TResult> querySingleResult(QueryResultSingleCallback<TResult> queryResultSingleCallback) {
            this.queryResultSingleCallback = queryResultSingleCallback;
            return this;
        }

        public Builder<TResult> runResultCallbacksOnSameThread(boolean runResultCallbacksOnSameThread) {
            this.runResultCallbacksOnSameThread = runResultCallbacksOnSameThread;
            return this;
        }

        public QueryTransaction<TResult> build() {
            return new QueryTransaction<>(this);
        }
    }
}
