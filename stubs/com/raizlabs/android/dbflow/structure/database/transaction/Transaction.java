// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.structure.database.transaction;

import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import java.util.concurrent.Future;

/**
 * An ITransaction run on the database's transaction thread (execute) or the calling thread
 * (executeSync), inside a database transaction; success/error callbacks go to the main thread
 * unless runCallbacksOnSameThread is set.
 */
public final class Transaction {

    public interface Success {
        void onSuccess(Transaction transaction);
    }

    public interface Error {
        void onError(Transaction transaction, Throwable error);
    }

    private static Handler mainHandler;

    private final ITransaction transaction;
    private final DatabaseDefinition databaseDefinition;
    private final Success successCallback;
    private final Error errorCallback;
    private final String name;
    private final boolean shouldRunInTransaction;
    private final boolean runCallbacksOnSameThread;
    private Future<?> future;

    Transaction(Builder builder) {
        this.transaction = builder.transaction;
        this.databaseDefinition = builder.databaseDefinition;
        this.successCallback = builder.successCallback;
        this.errorCallback = builder.errorCallback;
        this.name = builder.name;
        this.shouldRunInTransaction = builder.shouldRunInTransaction;
        this.runCallbacksOnSameThread = builder.runCallbacksOnSameThread;
    }

    public ITransaction transaction() {
        return transaction;
    }

    public String name() {
        return name;
    }

    public Success success() {
        return successCallback;
    }

    public Error error() {
        return errorCallback;
    }

    static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    static void deliver(boolean sameThread, Runnable runnable) {
        if (sameThread) {
            runnable.run();
        } else {
            mainHandler().post(runnable);
        }
    }

    /** Queues the transaction on the database's transaction thread. */
    public void execute() {
        // Submits executeSync to the definition's executor and keeps the Future for cancel(),
        // unlike DBFlow, which adds the transaction to the database's transaction manager queue.
        future = databaseDefinition.getTransactionExecutor().submit(this::executeSync);
    }

    public void cancel() {
        if (future != null) {
            future.cancel(false);
        }
    }

    /** Runs the transaction on this thread. */
    public void executeSync() {
        try {
            if (shouldRunInTransaction) {
                databaseDefinition.executeTransaction(transaction);
            } else {
                transaction.execute(databaseDefinition.getWritableDatabase());
            }
            if (successCallback != null) {
                deliver(runCallbacksOnSameThread, () -> successCallback.onSuccess(this));
            }
        } catch (Throwable throwable) {
            // The error is not logged here before the callback or the rethrow, unlike DBFlow,
            // which logs it through FlowLog first.
            if (errorCallback != null) {
                deliver(runCallbacksOnSameThread, () -> errorCallback.onError(this, throwable));
            } else {
                throw new RuntimeException("An exception occurred while executing a transaction", throwable);
            }
        }
    }

    public Builder newBuilder() {
        return new Builder(transaction, databaseDefinition).success(successCallback).error(errorCallback)
                .name(name).shouldRunInTransaction(shouldRunInTransaction)
                .runCallbacksOnSameThread(runCallbacksOnSameThread);
    }

    public static final class Builder {
        final ITransaction transaction;
        final DatabaseDefinition databaseDefinition;
        Success successCallback;
        Error errorCallback;
        String name;
        boolean shouldRunInTransaction = true;
        boolean runCallbacksOnSameThread;

        public Builder(ITransaction transaction, DatabaseDefinition databaseDefinition) {
            this.transaction = transaction;
            this.databaseDefinition = databaseDefinition;
        }

        public Builder success(Success successCallback) {
            this.successCallback = successCallback;
            return this;
        }

        public Builder error(Error errorCallback) {
            this.errorCallback = errorCallback;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder shouldRunInTransaction(boolean shouldRunInTransaction) {
            this.shouldRunInTransaction = shouldRunInTransaction;
            return this;
        }

        public Builder runCallbacksOnSameThread(boolean runCallbacksOnSameThread) {
            this.runCallbacksOnSameThread = runCallbacksOnSameThread;
            return this;
        }

        public Transaction build() {
            return new Transaction(this);
        }

        public void execute() {
            build().execute();
        }
    }
}
