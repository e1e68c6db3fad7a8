package com.quadaro.shared.util;

import db.config.AppDatabase;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.util.sync.FastImportManager;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Collects model changes and deletes and commits them to the database.
 */
public class TransactionHandler {

    /**
     * Both maps are keyed by exact model class. Each is seeded with an empty list for every class
     * in FastImportManager.syncModelClasses, and no other keys are ever added.
     */
    HashMap<Class, List<BaseMeisterModel>> changes;
    HashMap<Class, List<BaseMeisterModel>> deletes;

    public TransactionHandler() {
        initList();
    }

    /**
     * Seeding every class up front lets the commit loops call get without a null check.
     */
    private void initList() {
        changes = new HashMap<>(FastImportManager.syncModelClasses.length);
        deletes = new HashMap<>(FastImportManager.syncModelClasses.length);

        for (int i = 0, size = FastImportManager.syncModelClasses.length; i < size; i++) {
            changes.put(FastImportManager.syncModelClasses[i], new ArrayList<BaseMeisterModel>());
            deletes.put(FastImportManager.syncModelClasses[i], new ArrayList<BaseMeisterModel>());
        }
    }

    /**
     * Queues a model to be saved on the next commit. A model whose runtime class is not listed in
     * FastImportManager.syncModelClasses, including a subclass of a listed class, is silently ignored.
     */
    public void addItem(BaseMeisterModel item) {
        if (!changes.containsKey(item.getClass())) {
            return;
        }

        changes.get(item.getClass()).add(item);
    }

    /**
     * Register an item to be deleted by this handler.
     */
    public void addDeleteItem(BaseMeisterModel item) {
        // The same class rule as addItem applies, so unlisted classes are dropped without error.
        if (!deletes.containsKey(item.getClass())) {
            return;
        }

        deletes.get(item.getClass()).add(item);
    }

    /**
     * Committing all deletes and changes of this Transaction to the database.
     */
    public void commit(final TransactionCallback transactionCallback) {
        // Changes and deletes run as two separate asynchronous transactions. This method returns
        // before either finishes, and a failure in one does not roll back the other. The callback
        // receives one save result and one delete result.
        DatabaseDefinition database = FlowManager.getDatabase(AppDatabase.class);

        commitChanges(database, transactionCallback);

        commitDeletes(database, transactionCallback);
    }

    /**
     * Behaves like commit(TransactionCallback) with no callback, so no outcome, including an
     * error, is reported.
     */
    public void commit() {
        DatabaseDefinition database = FlowManager.getDatabase(AppDatabase.class);

        commitChanges(database, null);

        commitDeletes(database, null);
    }

    public interface TransactionCallback {
        void transactionSaveSuccess();
        void transactionDeleteSuccess();
        void transactionSaveFailed(Throwable error);
        void transactionDeleteFailed(Throwable error);
    }

    /**
     * Items are saved class by class in the order of FastImportManager.syncModelClasses. The queued lists
     * are not cleared afterwards, so committing the same handler again saves them again.
     */
    void commitChanges(DatabaseDefinition database, final TransactionCallback transactionCallback) {
        Transaction transaction = database.beginTransactionAsync(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                for (int i = 0, size = FastImportManager.syncModelClasses.length; i < size; i++) {
                    List<BaseMeisterModel> objects = changes.get(FastImportManager.syncModelClasses[i]);

                    List<Long> objectIds = new ArrayList<>(objects.size());

                    if (objects.size() > 0) {
                        for (int j = 0, size2 = objects.size(); j < size2; j++) {
                            objectIds.add(objects.get(j).getRemoteId());

                            objects.get(j).save(databaseWrapper);
                        }
                    }
                }
            }
        }).success(new Transaction.Success() {
            @Override
            public void onSuccess(Transaction transaction) {
                if (transactionCallback != null) {
                    transactionCallback.transactionSaveSuccess();
                }
            }
        }).error(new Transaction.Error() {
            @Override
            public void onError(Transaction transaction, Throwable error) {
                if (transactionCallback != null) {
                    transactionCallback.transactionSaveFailed(error);
                }
            }
        }).build();
        transaction.execute();
    }


    /**
     * Deletes follow the same class order as commitChanges, and the queued lists are likewise kept
     * after the commit.
     */
    void commitDeletes(DatabaseDefinition database, final TransactionCallback transactionCallback) {
        Transaction transaction = database.beginTransactionAsync(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                for (int i = 0, size = FastImportManager.syncModelClasses.length; i < size; i++) {
                    List<BaseMeisterModel> objects = deletes.get(FastImportManager.syncModelClasses[i]);

                    List<Long> objectIds = new ArrayList<>(objects.size());

                    if (objects.size() > 0) {
                        for (int j = 0, size2 = objects.size(); j < size2; j++) {
                            objectIds.add(objects.get(j).getRemoteId());

                            objects.get(j).delete(databaseWrapper);
                        }
                    }
                }
            }
        }).success(new Transaction.Success() {
            @Override
            public void onSuccess(Transaction transaction) {
                if (transactionCallback != null) {
                    transactionCallback.transactionDeleteSuccess();
                }
            }
        }).error(new Transaction.Error() {
            @Override
            public void onError(Transaction transaction, Throwable error) {
                if (transactionCallback != null) {
                    transactionCallback.transactionDeleteFailed(error);
                }
            }
        }).build();
        transaction.execute();
    }
}
