/*
 * Buffers models to save and delete, with one list per class in
 * FastImportManager.syncModelClasses, and writes them to AppDatabase in two DBFlow asynchronous
 * transactions, one for saves and one for deletes. The queue methods append a model only when its
 * exact class has a list and drop it otherwise. Each sync method starts both transactions, in its
 * own order, and at once replaces the buffers with empty ones. Models queued afterwards wait for
 * the next sync, while the running transactions keep the lists they captured. A callback, when
 * given, hears one success or error per transaction.
 */
package com.quadaro.shared.util;

import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.util.sync.FastImportManager;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

import db.config.AppDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PendingSyncQueue {

    /**
     * Save and delete in one Queue.
     */

    HashMap<Class, List<BaseMeisterModel>> pendingSaves;
    /**
     * Both maps hold a list for every sync class, created by initLists; a missing key means models
     * of that class are not queued.
     */
    private HashMap<Class, List<BaseMeisterModel>> pendingDeletes;


    /**
     * Save and delete outcomes are reported separately, and each transaction calls one of its two
     * methods.
     */
    public interface SyncCallback {
        void onSaveSuccess();
        void onSaveError(Throwable e);
        void onDeleteSuccess();
        void onDeleteError(Throwable e);
    }

    public PendingSyncQueue() {
        initLists();
    }

    private void saveModels(DatabaseDefinition databaseDefinition, final SyncCallback callback) {
        // The map is captured before the transaction runs, so the initLists call that follows each
        // sync doesn't empty the lists being written.
        final HashMap<Class, List<BaseMeisterModel>> saves = pendingSaves;
        databaseDefinition.beginTransactionAsync(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                for (int i = 0, count = FastImportManager.syncModelClasses.length; i < count; i++) {
                    // Every sync class has a list here because initLists created one per class.
                    List<BaseMeisterModel> savesForClass = saves.get(FastImportManager.syncModelClasses[i]);
                    List<Long> syncIdsForClass = new ArrayList<Long>(savesForClass.size());

                    for(int j = 0, saveCount = savesForClass.size(); j < saveCount; j++) {
                        syncIdsForClass.add(savesForClass.get(j).getRemoteId());
                        // Each save uses the transaction's DatabaseWrapper, so all saves of this
                        // call share one transaction.
                        savesForClass.get(j).save(databaseWrapper);
                    }
                }
            }
        }).success(new Transaction.Success() {
            @Override
            public void onSuccess(Transaction transaction) {
                // The callback is null when called from syncAll.
                if (callback != null) { callback.onSaveSuccess(); }
            }
        }).error(new Transaction.Error() {
            @Override
            public void onError(Transaction transaction, Throwable error) {
                // Reached when anything thrown inside execute ends the transaction.
                if (callback != null) { callback.onSaveError(error); }
            }
        }).build().execute();
    }

    private void deleteModels(DatabaseDefinition databaseDefinition, final SyncCallback callback) {
        final HashMap<Class, List<BaseMeisterModel>> deletes = pendingDeletes;
        databaseDefinition.beginTransactionAsync(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                for (int i = 0, count = FastImportManager.syncModelClasses.length; i < count; i++) {
                    List<BaseMeisterModel> deletesForClass = deletes.get(FastImportManager.syncModelClasses[i]);
                    List<Long> syncIdsForClass = new ArrayList<Long>(deletesForClass.size());

                    for(int j = 0, deleteCount = deletesForClass.size(); j < deleteCount; j++) {
                        syncIdsForClass.add(deletesForClass.get(j).getRemoteId());
                        // Deletes mirror the save loop and share this call's transaction.
                        deletesForClass.get(j).delete(databaseWrapper);
                    }
                }
            }
        }).success(new Transaction.Success() {
            @Override
            public void onSuccess(Transaction transaction) {
                if (callback != null) { callback.onDeleteSuccess(); }
            }
        }).error(new Transaction.Error() {
            @Override
            public void onError(Transaction transaction, Throwable error) {
                if (callback != null) { callback.onDeleteError(error); }
            }
        }).build().execute();
    }

    private void initLists() {
        // Capacity matches the number of sync classes, and each class gets an empty save list and
        // an empty delete list.
        pendingSaves = new HashMap<Class, List<BaseMeisterModel>>(FastImportManager.syncModelClasses.length);
        pendingDeletes = new HashMap<Class, List<BaseMeisterModel>>(FastImportManager.syncModelClasses.length);

        for (int i = 0, count = FastImportManager.syncModelClasses.length; i < count; i++) {
            pendingSaves.put(FastImportManager.syncModelClasses[i], new ArrayList<BaseMeisterModel>());
            pendingDeletes.put(FastImportManager.syncModelClasses[i], new ArrayList<BaseMeisterModel>());
        }
    }

    public void queueDelete(BaseMeisterModel model) {
        // Lookup is by the exact runtime class, so a model of a class outside syncModelClasses is
        // dropped silently.
        if (!pendingDeletes.containsKey(model.getClass())) {
            return;
        }

        pendingDeletes.get(model.getClass()).add(model);
    }

    public void queueSave(BaseMeisterModel model) {
        if (!pendingSaves.containsKey(model.getClass())) {
            return;
        }

        pendingSaves.get(model.getClass()).add(model);
    }

    /**
     * All models in this list need to be of same class as the first item!
     */
    public void queueSaveAll(List<BaseMeisterModel> models) {
        if (models.isEmpty()) { return; }

        // Only the first item's class is checked; later items go into that class's list whatever
        // their own class is, and an empty list adds nothing.
        Class clazz = models.get(0).getClass();
        if (!pendingSaves.containsKey(clazz)) {
            return;
        }

        pendingSaves.get(clazz).addAll(models);
    }

    public void syncAll() {
        DatabaseDefinition databaseDefinition = FlowManager.getDatabase(AppDatabase.class);
        // Saves start before deletes, and neither is awaited; the buffers are reset right after
        // both are started.
        saveModels(databaseDefinition, null);
        deleteModels(databaseDefinition, null);
        initLists();
    }

    public void syncAllWithCallback(SyncCallback callback) {
        DatabaseDefinition databaseDefinition = FlowManager.getDatabase(AppDatabase.class);
        saveModels(databaseDefinition, callback);
        deleteModels(databaseDefinition, callback);
        initLists();
    }

    public void syncDeletesFirst(SyncCallback callback) {
        DatabaseDefinition databaseDefinition = FlowManager.getDatabase(AppDatabase.class);
        // Here the delete transaction is started before the save transaction.
        deleteModels(databaseDefinition, callback);
        saveModels(databaseDefinition, callback);
        initLists();
    }

}
