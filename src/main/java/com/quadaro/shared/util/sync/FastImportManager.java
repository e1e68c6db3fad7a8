/*
 * Collects sync results for each model class in memory, then writes them to the DBFlow database in
 * one pass. Callers queue data through recordChange, recordDestroyedId, addDestroyedIds,
 * addChangeResponseElement and addLocalChangeIdForDeletion, and then call commitAll. commitAll
 * first applies server responses to local changes, then runs bulk inserts, bulk updates, deletes
 * by remote id and deletes of LocalChange rows, in that order. A bulk insert or update that throws
 * falls back to writing one model at a time. Each write marks the ModelChangeNotifier cache and
 * queues a batch change in the notification center, and both are flushed at the end of commitAll.
 */
package com.quadaro.shared.util.sync;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Operator;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import android.database.sqlite.SQLiteConstraintException;

import com.quadaro.meisterkit.utils.ErrorReporter;
import com.quadaro.shared.model.Activity;
import com.quadaro.shared.model.Attachment;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Checklist;
import com.quadaro.shared.model.ChecklistItem;
import com.quadaro.shared.model.Comment;
import com.quadaro.shared.model.CustomField;
import com.quadaro.shared.model.CustomFieldType;
import com.quadaro.shared.model.DashboardBackground;
import com.quadaro.shared.model.DashboardOrder;
import com.quadaro.shared.model.DropdownItem;
import com.quadaro.shared.model.Group;
import com.quadaro.shared.model.Label;
import com.quadaro.shared.model.LocalChange;
import com.quadaro.shared.model.ObjectAction;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.PersonalChecklistItem;
import com.quadaro.shared.model.Pin;
import com.quadaro.shared.model.Preference;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.ProjectBackground;
import com.quadaro.shared.model.ProjectGroup;
import com.quadaro.shared.model.ProjectGroupOrder;
import com.quadaro.shared.model.ProjectImage;
import com.quadaro.shared.model.ProjectInvite;
import com.quadaro.shared.model.ProjectMembership;
import com.quadaro.shared.model.ProjectRight;
import com.quadaro.shared.model.ProjectSetting;
import com.quadaro.shared.model.RecurringEvent;
import com.quadaro.shared.model.Role;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.model.TaskLabel;
import com.quadaro.shared.model.TaskPin;
import com.quadaro.shared.model.TaskRelationship;
import com.quadaro.shared.model.TaskSubscription;
import com.quadaro.shared.model.Team;
import com.quadaro.shared.model.TeamPreference;
import com.quadaro.shared.model.TimelineItem;
import com.quadaro.shared.model.UserNotification;
import com.quadaro.shared.model.Vote;
import com.quadaro.shared.model.WorkInterval;
import com.quadaro.shared.model.annotations.OverrideOnImport;
import com.quadaro.shared.network.model.Change;
import com.quadaro.shared.util.ModelChangeNotifier;
import com.quadaro.shared.util.changes.FlowModelChangeNotificationCenter;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.structure.BaseModel;

import db.config.AppDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import logging.Logger;

public class FastImportManager {
    /**
     * The array order sets the class order for committing responses, inserting and updating, so
     * rows of earlier classes, such as Person, are written before rows of later ones. The
     * constructor creates lists only for these classes. recordChange and addChangeResponseElement
     * silently drop models whose exact class is not listed here.
     */
    public static Class[] syncModelClasses = {
            Person.class,
            PersonalChecklistItem.class,
            Project.class,
            Role.class,
            ProjectRight.class,
            ProjectInvite.class,
            ProjectImage.class,
            Section.class,
            ObjectAction.class,
            RecurringEvent.class,
            Task.class,
            UserNotification.class,
            Checklist.class,
            ChecklistItem.class,
            Label.class,
            TaskLabel.class,
            Activity.class,
            Attachment.class,
            Comment.class,
            TaskSubscription.class,
            WorkInterval.class,
            Preference.class,
            Pin.class,
            TaskPin.class,
            TaskRelationship.class,
            Vote.class,
            TimelineItem.class,
            ProjectSetting.class,
            ProjectBackground.class,
            DashboardBackground.class,
            ProjectGroup.class,
            ProjectGroupOrder.class,
            CustomFieldType.class,
            CustomField.class,
            DropdownItem.class,
            Team.class,
            Group.class,
            ProjectMembership.class,
            DashboardOrder.class,
            TeamPreference.class
    };

    /**
     * Parallel lists kept per class: index i of a class's model list pairs with index i of the
     * same class's LocalChange list. Both are appended together only in addChangeResponseElement,
     * and commitChangeResponses reads them by the same index.
     */
    HashMap<Class, List<BaseMeisterModel>> changeResponsesUpdate;
    HashMap<Class, List<LocalChange>> localChangeResponses;
    /**
     * Models queued per class for the bulk insert and bulk update steps of commitAll.
     * changesUpdate also receives every response model added through addChangeResponseElement.
     */
    HashMap<Class, List<BaseMeisterModel>> changesInsert;
    HashMap<Class, List<BaseMeisterModel>> changesUpdate;
    HashMap<Class, List<BaseMeisterModel>> changesDelete;
    /**
     * Remote ids deleted in commitAll. Unlike the model lists, this map is walked by its own key
     * set and not by syncModelClasses.
     */
    private HashMap<Class, List<Long>> destroyedIds;
    private HashMap<Class, List<Long>> updatedIds;
    private HashMap<Class, List<Long>> createdIds;
    /**
     * Primary keys, matched against the "id" column, of LocalChange rows deleted near the end of
     * commitAll.
     */
    private List<Long> localChangeIdsToDelete;

    /**
     * While false, insertModels runs one lookup per model by remote id and copies an existing
     * row's internal id before the bulk save. Set it to true to skip those queries when the
     * internal ids are already correct.
     */
    public boolean internalIdsKnown;

    private final ModelChangeNotifier syncCache = ModelChangeNotifier.getInstance();
    private final FlowModelChangeNotificationCenter notificationCenter = FlowModelChangeNotificationCenter.Companion.getInstance();

    /**
     * Every listed class gets an empty list in each map, so the commit loops can call size() on
     * map.get(...) without a null check.
     */
    public FastImportManager() {
        this.initializeMaps();
    }

    /**
     * Builds the SET clause for commitChangeResponses: remoteId takes the model's remote id, and
     * each field annotated OverrideOnImport takes the model's value, with the field name used as
     * the column name. getDeclaredFields returns only fields declared on the model's own class, so
     * inherited annotated fields are not included. A field that cannot be read is logged and left
     * out, and the remaining assignments are still returned.
     */
    private List<Operator> buildOverrideConditions(BaseMeisterModel model) {
        List<Operator> overrideConditions = new ArrayList<>();

        final Operator remoteIdCondition = Operator.op(BaseMeisterModel.remoteIdNameAlias).eq(model.getRemoteId());
        overrideConditions.add(remoteIdCondition);

        Field[] fields = model.getClass().getDeclaredFields();
        for (Field field : fields) {
            if (field.isAnnotationPresent(OverrideOnImport.class)) {
                try {
                    Operator condition = Operator.op(NameAlias.builder(field.getName()).build()).eq(field.get(model));
                    overrideConditions.add(condition);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    Logger.error("sync updateColumnOperator failed " + e.getMessage());
                }
            }
        }
        return overrideConditions;
    }

    /**
     * Only "create" and "update" are acted on. Any other key leaves the list untouched.
     */
    private void dispatchByType(String type, List<BaseMeisterModel> listForClass, Class classToInsert) {
        if (type.equals("create")) {
            insertModels(listForClass, classToInsert);
        } else if (type.equals("update")) {
            updateModels(listForClass, classToInsert);
        }
    }

    /**
     * For each server response, the local row is found by its local item id in the remote-id
     * column and rewritten with the server's remote id and override fields. For example, a row
     * stored with remote id -5 whose response carries 1234 becomes remoteId = 1234 where remoteId
     * = -5. All pairs run in a single transaction.
     */
    private void commitChangeResponses(final List<BaseMeisterModel> models, final List<LocalChange> changes) {
        if (models.size() == 0) {
            return;
        }

        FlowManager.getDatabase(AppDatabase.class).executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                // Assumes changes has at least as many entries as models. addChangeResponseElement
                // keeps the two lists the same length.
                int count = models.size();
                for (int i = 0; i < count; i++) {
                    BaseMeisterModel newModel = models.get(i);
                    LocalChange localChange = changes.get(i);
                    try {
                        List<Operator> updateConditions = buildOverrideConditions(newModel);
                        // DO NOT DEPEND ON ANY SPECIFIC DATA
                        // Just update remoteId and special properties from newModel
                        long affected = SQLite.update(newModel.getClass()).set(updateConditions.toArray(new Operator[0])).where(BaseMeisterModel.getRemoteIdOperator(localChange.getLocalItemId())).executeUpdateDelete();
                        Logger.debug("Commit class response done for class %s with localId %s and remoteId %s affectedRows %s ", newModel.getClass(), localChange.getLocalItemId(), newModel.getRemoteId(), affected);
                    } catch (SQLiteConstraintException sql) {
                        Logger.debug("Commit class response failed %s for localId %s and remoteId %s", sql.getLocalizedMessage(), localChange.getLocalItemId(), newModel.getRemoteId());
                        try {
                            //try to get an existing version with remoteId change from response
                            BaseMeisterModel alreadyExistingModel = BaseMeisterModel.findModelWithId(newModel.getClass(), newModel.getRemoteId());
                            if (alreadyExistingModel != null) {
                                //try to get an existing version with local change request id change from response
                                BaseMeisterModel newModelWithoutRemoteId = BaseMeisterModel.findModelWithId(newModel.getClass(), localChange.getLocalItemId());
                                if (newModelWithoutRemoteId != null) {
                                    // DO NOT DEPEND ON ANY SPECIFIC DATA
                                    // Just update special properties from newModel
                                    List<Operator> updateConditions = buildOverrideConditions(newModel);
                                    SQLite.update(newModel.getClass()).set(updateConditions.toArray(new Operator[updateConditions.size()])).where(BaseMeisterModel.getRemoteIdOperator(newModel.getRemoteId())).execute();
                                    Logger.debug("Update the already existing model " + alreadyExistingModel + " remoteId " + newModel.getRemoteId() + " with " + newModel);
                                    newModelWithoutRemoteId.deleteWithoutChangeEntry();
                                    Logger.debug("And delete the new created local model with localId " + localChange.getLocalItemId());
                                }
                            }
                            // Reported whether or not the duplicate was resolved above.
                            ErrorReporter.report(new IllegalArgumentException("commitClassResponse SQLiteConstraintException " + sql.getMessage() + " " + newModel.toString()));
                        } catch (Exception ex) {
                            ErrorReporter.report(ex);
                        }
                    } catch (Exception e) {
                        ErrorReporter.report(e);
                    }
                    // Runs after success and after every caught failure, so the LocalChange is
                    // always deleted and listeners are always notified for this pair.
                    localChange.delete(databaseWrapper);
                    // Marked by the local id, which is the id that listeners held before the
                    // response arrived.
                    syncCache.markUpdatedById(newModel.getClass(), localChange.getLocalItemId());
                    notificationCenter.addBatchChange(Change.Type.UPDATE, newModel, localChange, null);
                }
            }
        });
    }

    /**
     * Deletes every row of delClass whose columnName value is in ids, all in one transaction. An
     * empty list returns before any database work.
     */
    private void deleteByIds(final List<Long> ids, final Class delClass, final String columnName) {
        if (ids.size() <= 0) {
            return;
        }

        FlowManager.getDatabase(AppDatabase.class).executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                Operator condition = Operator.op(NameAlias.builder(columnName).build());
                Operator deleteCondition;

                // With more than one id, the first id is passed twice. For example, [7, 9] becomes
                // IN (7, 7, 9), which matches the same rows as IN (7, 9).
                if (ids.size() == 1) {
                    deleteCondition = condition.in(ids.get(0));
                } else {
                    deleteCondition = condition.in(ids.get(0), ids.toArray(new Long[ids.size()]));
                }
                databaseWrapper.beginTransaction();

                try {
                    // these classes handle their dependent data before the delete query runs
                    if (delClass == ProjectMembership.class || delClass == ProjectRight.class) {
                        // The method is looked up reflectively and invoked with a null receiver,
                        // so it must be static and take exactly these three parameter types. Any
                        // exception, including a missing method, is swallowed, and the delete
                        // below still runs.
                        Method withDeleteByDeletedProject = delClass.getMethod("willDeleteByChange", DatabaseWrapper.class, List.class, ModelChangeNotifier.class);
                        withDeleteByDeletedProject.invoke(null, databaseWrapper, ids, syncCache);
                    }
                } catch (Exception ignored) {
                }

                SQLite.delete().from(delClass).where(deleteCondition).execute();

                // Each id is marked deleted and queued for listeners, whether or not a matching
                // row existed.
                for (int i = 0, count = ids.size(); i < count; i++) {
                    final Long id = ids.get(i);
                    syncCache.markDeletedById(delClass, id);
                    notificationCenter.addBatchDeletedModelId(delClass, id);
                }
                databaseWrapper.setTransactionSuccessful();
                databaseWrapper.endTransaction();
            }
        });
    }

    /**
     * Fallback for insertModels. Each model gets its own try inside one shared transaction, so one
     * bad row does not stop the rest. Every failure is logged. Only constraint failures are also
     * reported, and for TaskLabel, CustomField, TaskSubscription, ProjectGroupOrder and
     * ProjectRight even those are only logged.
     */
    private void insertModelsIndividually(final List<BaseMeisterModel> models, final Class type) {
        FlowManager.getDatabase(AppDatabase.class).executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                int count = models.size();
                for (int i = 0; i < count; i++) {
                    final BaseMeisterModel model = models.get(i);
                    try {
                        model.insert(databaseWrapper);
                        model.onImportFinished();
                        syncCache.markInserted(model);
                        notificationCenter.addBatchChange(Change.Type.INSERT, model, null, null);
                    } catch (Exception eOut) {
                        Logger.warning("failed insert model %s, %s", model.getRemoteId(), model.toString());
                        if ((eOut instanceof SQLiteConstraintException) &&
                                !(model instanceof TaskLabel) &&
                                !(model instanceof CustomField) &&
                                !(model instanceof TaskSubscription) &&
                                !(model instanceof ProjectGroupOrder) &&
                                !(model instanceof ProjectRight)
                                ) {
                            ErrorReporter.report(new IllegalArgumentException("failed insert model " + model.getRemoteId() + " " + model.toString()));
                        }
                    }
                }
            }
        });
    }

    /**
     * Walks syncModelClasses in array order. A class missing from the map would pass null and fail
     * at size() in insertModels or updateModels.
     */
    private void dispatchForEachClass(HashMap<Class, List<BaseMeisterModel>> responseChanges, String key) {
        for (int i = 0, count = syncModelClasses.length; i < count; i++) {
            dispatchByType(key, responseChanges.get(syncModelClasses[i]), syncModelClasses[i]);
        }
    }

    /**
     * Saves the models synchronously in one transaction. A null or empty list returns at once. A
     * BaseMeisterModel is saved only if validObject() is true, through saveWithoutChangeEntry with
     * the given flag, and onImportFinished runs after it when shouldFinish is true. Any other
     * BaseModel is saved with a plain save.
     */
    public static void saveModels(final List<? extends BaseModel> models, final boolean withoutChangeEntry, final boolean shouldFinish) {
        if (models == null || models.size() == 0) {
            return;
        }

        FlowManager.getDatabase(AppDatabase.class).executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                int size = models.size();
                for (int i = 0; i < size; i++) {
                    BaseModel model = models.get(i);
                    if (model instanceof BaseMeisterModel) {
                        BaseMeisterModel bModel = (BaseMeisterModel) model;
                        if (bModel.validObject()) {
                            bModel.saveWithoutChangeEntry(withoutChangeEntry, databaseWrapper);
                            if (shouldFinish) {
                                bModel.onImportFinished();
                            }
                        }
                    } else {
                        model.save(databaseWrapper);
                    }
                }
            }
        });
    }

    /**
     * Runs the same loop as saveModels in an asynchronous DBFlow transaction and reports the
     * result through the given callbacks. For a null or empty list, success is called at once on
     * the calling thread with a built but never executed transaction, and error is never called.
     */
    public static void saveModelsAsync(final List<? extends BaseModel> models, final boolean withoutChangeEntry, final boolean shouldFinish, Transaction.Success success, Transaction.Error error) {
        if (models == null || models.size() == 0) {
            success.onSuccess(new Transaction.Builder(FastImportManager::doNothing, FlowManager.getDatabase(AppDatabase.class)).build()); // can call success directly here, since there's nothing to execute.
            return;
        }

        FlowManager.getDatabase(AppDatabase.class)
                .beginTransactionAsync(new ITransaction() {
                    @Override
                    public void execute(DatabaseWrapper databaseWrapper) {
                        int size = models.size();
                        for (int i = 0; i < size; i++) {
                            BaseModel model = models.get(i);
                            if (model instanceof BaseMeisterModel) {
                                BaseMeisterModel bModel = (BaseMeisterModel) model;
                                if (bModel.validObject()) {
                                    bModel.saveWithoutChangeEntry(withoutChangeEntry, databaseWrapper);
                                    if (shouldFinish) {
                                        bModel.onImportFinished();
                                    }
                                }
                            } else {
                                model.save(databaseWrapper);
                            }
                        }
                    }
                })
                .success(success)
                .error(error)
                .build()
                .execute();
    }

    /**
     * Empty transaction body, used only to build the Transaction handed to success when there is
     * nothing to save.
     */
    private static void doNothing(DatabaseWrapper databaseWrapper) {
    }

    /**
     * Follows HashMap key order, not syncModelClasses order. Each class is deleted in its own
     * transaction, and classes with empty lists return without touching the database.
     */
    private void deleteIdsForAllClasses(HashMap<Class, List<Long>> hashMap, String type) {
        for (Class key : hashMap.keySet()) {
            deleteByRemoteIds(hashMap.get(key), key);
        }
    }

    /**
     * Runs one transaction per class, in syncModelClasses order.
     */
    private void commitAllChangeResponses(HashMap<Class, List<BaseMeisterModel>> changeResponses, HashMap<Class, List<LocalChange>> localChangeResponses) {
        for (int i = 0, count = syncModelClasses.length; i < count; i++) {
            commitChangeResponses(changeResponses.get(syncModelClasses[i]), localChangeResponses.get(syncModelClasses[i]));
        }
    }

    /**
     * Fallback after a batch update fails; each model has its own try, and a failure is only
     * logged. Successful rows are marked through markUpdated and Change.Type.UPDATE.
     */
    private void updateModelsIndividually(final List<BaseMeisterModel> models, final Class type) {
        FlowManager.getDatabase(AppDatabase.class).executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                int count = models.size();
                for (int i = 0; i < count; i++) {
                    try {
                        BaseMeisterModel model = models.get(i);
                        model.update(databaseWrapper);
                        model.onImportFinished();
                        syncCache.markUpdated(model);
                        notificationCenter.addBatchChange(Change.Type.UPDATE, model, null, null);
                    } catch (Exception e) {
                        Logger.warning("failed update model %s, %s", models.get(i).getRemoteId(), models.get(i).toString());
                    }
                }
            }
        });
    }

    /**
     * Each map is sized for the number of listed classes before it is filled.
     */
    private void initializeMaps() {
        int classesCount = syncModelClasses.length;
        changeResponsesUpdate = new HashMap<>(classesCount);
        localChangeResponses = new HashMap<>(classesCount);
        changesInsert = new HashMap<>(classesCount);
        changesUpdate = new HashMap<>(classesCount);
        changesDelete = new HashMap<>(classesCount);
        createdIds = new HashMap<>(classesCount);
        updatedIds = new HashMap<>(classesCount);
        destroyedIds = new HashMap<>(classesCount);
        localChangeIdsToDelete = new ArrayList<>();

        for (int i = 0; i < classesCount; i++) {
            initListsForClass(syncModelClasses[i]);
        }
    }

    /**
     * Replaces every list for the class with a new empty one and drops anything queued. A class
     * added this way that is not in syncModelClasses still has its destroyed ids deleted, because
     * that step walks map keys. Its queued inserts, updates and responses are never dispatched,
     * because those steps walk the array.
     */
    void initListsForClass(Class classtype) {
        changeResponsesUpdate.put(classtype, new ArrayList<>());
        localChangeResponses.put(classtype, new ArrayList<>());
        changesInsert.put(classtype, new ArrayList<>());
        changesUpdate.put(classtype, new ArrayList<>());
        changesDelete.put(classtype, new ArrayList<>());
        createdIds.put(classtype, new ArrayList<>());
        updatedIds.put(classtype, new ArrayList<>());
        destroyedIds.put(classtype, new ArrayList<>());
    }

    /**
     * Queues a model under "create", "update" or "destroy", together with its remote id. Invalid
     * models, unknown keys and classes without lists are ignored. The class check uses getClass(),
     * so a subclass of a listed class is not matched.
     */
    public void recordChange(String key, BaseMeisterModel meisterModel) {
        if (!meisterModel.validObject() || !changesInsert.containsKey(meisterModel.getClass())) {
            return;
        }
        if (key.equals("create")) {
            changesInsert.get(meisterModel.getClass()).add(meisterModel);
            createdIds.get(meisterModel.getClass()).add(meisterModel.getRemoteId());
        } else if (key.equals("update")) {
            changesUpdate.get(meisterModel.getClass()).add(meisterModel);
            updatedIds.get(meisterModel.getClass()).add(meisterModel.getRemoteId());
        } else if (key.equals("destroy")) {
            changesDelete.get(meisterModel.getClass()).add(meisterModel);
            destroyedIds.get(meisterModel.getClass()).add(meisterModel.getRemoteId());
        }
    }

    /**
     * Ignored for classes without lists, as checked through the localChangeResponses keys.
     */
    public void recordDestroyedId(long remoteId, Class modelClass) {
        if (localChangeResponses.containsKey(modelClass)) {
            destroyedIds.get(modelClass).add(remoteId);
        }
    }

    /**
     * Pairs a server response with the LocalChange that produced it. The response is also queued
     * in changesUpdate with its internal id set to the local item id. commitAll therefore first
     * rewrites the local row's remote id and then saves the full response model in the update
     * step.
     */
    public void addChangeResponseElement(BaseMeisterModel result, LocalChange item) {
        if (!result.validObject() || !localChangeResponses.containsKey(result.getClass())) {
            Logger.debug("addChangeResponseElement returned " + result + " " + item);
            return;
        }
        // locally created item: move its listeners from the local id to the new remote id
        if (item.getLocalItemId() < -1) {
            syncCache.moveListeners(result.getClass(), item.getLocalItemId(), result.getRemoteId());
            notificationCenter.addBatchChange(Change.Type.UPDATE, result, item, null);
        }

        changeResponsesUpdate.get(result.getClass()).add(result);
        localChangeResponses.get(result.getClass()).add(item);

        result.setInternalID(item.getLocalItemId());
        changesUpdate.get(result.getClass()).add(result);
    }

    /**
     * The class must already have lists. Otherwise get returns null and addAll throws.
     */
    public void addDestroyedIds(Class<? extends BaseMeisterModel> classModel, List<Long> remoteIdsToDestroy) {
        destroyedIds.get(classModel).addAll(remoteIdsToDestroy);
    }

    public void addLocalChangeIdForDeletion(long localIdToDelete) {
        localChangeIdsToDelete.add(localIdToDelete);
    }

    /**
     * Responses run first, so locally created rows already carry server remote ids when the insert
     * and update steps save models by those ids. Each step commits in its own transactions, so a
     * failure in a later step does not roll back an earlier one. Cache listeners and batch
     * notifications are flushed only after all writes.
     */
    public void commitAll() {
        commitAllChangeResponses(changeResponsesUpdate, localChangeResponses);

        dispatchForEachClass(changesInsert, "create");
        dispatchForEachClass(changesUpdate, "update");
        deleteIdsForAllClasses(destroyedIds, "destroy");
        deleteByIds(localChangeIdsToDelete, LocalChange.class, "id");

        syncCache.dispatchAndReset();
        notificationCenter.trySendBatchChanges();
    }

    void deleteByRemoteIds(List<Long> remoteIds, Class classType) {
        deleteByIds(remoteIds, classType, "remoteId");
    }

    /**
     * Saves the whole list in one FastStoreModelTransaction using the save builder, which inserts
     * or updates each row. Any exception in the internal-id lookups, the save or the notification
     * loop sends the whole list to insertModelsIndividually. Models already notified before the
     * exception are notified again there.
     */
    void insertModels(final List<BaseMeisterModel> models, final Class type) {
        if (models.size() <= 0) {
            return;
        }

        try {
            // reuse the internal ids of models that already exist locally
            if (!internalIdsKnown) {
                for (BaseMeisterModel model : models) {
                    BaseMeisterModel existingModel = BaseMeisterModel.findModelWithId(type, model.getRemoteId());
                    // Models with no local match, or whose match has no internal id, keep the
                    // internal id they already have.
                    if (existingModel != null && existingModel.getInternalID() != null) {
                        model.setInternalID(existingModel.getInternalID());
                        Logger.debug("Model updated with internalId %s from local one %s", model, existingModel);
                    }
                }
            }

            FlowManager.getDatabase(AppDatabase.class).executeTransaction(FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(type)).addAll(models).build());
            for (int i = 0, c = models.size(); i < c; i++) {
                models.get(i).onImportFinished();
                syncCache.markInserted(models.get(i));
                notificationCenter.addBatchChange(Change.Type.INSERT, models.get(i), null, null);
            }
        } catch (Exception e) {
            Logger.info("failed insert type %s;", type.getSimpleName());
            insertModelsIndividually(models, type);
        }
    }

    /**
     * The sizes are the number of class keys in each map, not the number of queued models.
     */
    @Override
    public String toString() {
        return "FastImportManager{" +
                "changeResponsesUpdate=" + changeResponsesUpdate.size() +
                ", changesInsert=" + changesInsert.size() +
                ", changesUpdate=" + changesUpdate.size() +
                ", changesDelete=" + changesDelete.size() +
                '}';
    }

    /**
     * Same bulk path as insertModels, without the internal-id lookup. On any exception, the whole
     * list is retried one model at a time through updateModelsIndividually.
     */
    void updateModels(final List<BaseMeisterModel> models, final Class type) {
        if (models.size() <= 0) {
            return;
        }

        try {
            FlowManager.getDatabase(AppDatabase.class).executeTransaction(FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(type)).addAll(models).build());
            for (int i = 0, c = models.size(); i < c; i++) {
                BaseMeisterModel model = models.get(i);
                model.onImportFinished();
                syncCache.markUpdated(model);
                notificationCenter.addBatchChange(Change.Type.UPDATE, model, null, null);
            }
        } catch (Exception e) {
            Logger.info("failed update type %s;", type.getSimpleName());
            updateModelsIndividually(models, type);
        }
    }
}
