/*
 * Gathers model changes and reports them to listeners when dispatchAndReset runs. Each mark call
 * records a change twice: as a class-name-and-id key in one of three key sets, and as an id in one
 * of three per-class id maps. markDeleted, markInserted and markUpdated also mark the model's
 * related models as updated. Dispatch hands each batch listener the ids recorded for its class,
 * then turns each per-object listener key back into a class and id and calls it for each kind of
 * change recorded under that key. Finally it replaces every change collection with an empty one.
 */
package com.quadaro.shared.util;

import timber.log.Timber;
import com.quadaro.meisterkit.utils.ErrorReporter;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.ModelRelationship;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ModelChangeNotifier {
    // region Singleton
    private static ModelChangeNotifier instance;

    /**
     * Created lazily on the first call; the public constructor still allows separate instances.
     */
    public static ModelChangeNotifier getInstance() {
        if (instance == null) {
            instance = new ModelChangeNotifier();
        }

        return instance;
    }
    // endregion

    // region Helper Objects
    public interface ChangeListener {
        /**
         * These are per-object callbacks. clazz comes from Class.forName on the stored key, and
         * each kind of change recorded for the key calls its own method.
         */
        void onInsert(Class<Object> clazz, long remoteId);

        void onUpdate(Class<Object> clazz, long remoteId);

        void onDelete(Class<Object> clazz, long remoteId);
    }

    public interface BatchChangeListener {
        /**
         * Per-class callback that receives unmodifiable views of the ids recorded for that class
         * since the last dispatch; at least one of the three sets is non-empty.
         */
        void onBatchChanged(
                Class clazz,
                Set<Long> inserted,
                Set<Long> updated,
                Set<Long> deleted
        );
    }
    // endregion

    // region Fields
    Set<String> insertedKeys;
    Set<String> updatedKeys;
    Set<String> deletedKeys;

    /**
     * Per-class ids mirror the key sets; batch listeners read these maps, while per-object
     * listeners read the keys.
     */
    Map<Class, Set<Long>> insertedIds;
    Map<Class, Set<Long>> updatedIds;
    Map<Class, Set<Long>> deletedIds;
    /**
     * listenerLock guards the sets inside listeners and the snapshot taken before notifying;
     * batchListenerLock does the same for batchListeners.
     */
    private final Object listenerLock = new Object();
    private final Object batchListenerLock = new Object();
    /**
     * Keys come from buildKey, so there is one set of listeners per class and remote id.
     */
    Map<String, Set<ChangeListener>> listeners;
    Map<Class, Set<BatchChangeListener>> batchListeners;
    // endregion

    // region Constructor
    public ModelChangeNotifier() {
        // resetSets also creates the six change collections, so a new notifier starts with nothing
        // recorded.
        resetSets();
        listeners = new ConcurrentHashMap<>();
        batchListeners = new ConcurrentHashMap<>();
    }
    // endregion

    // region Private
    private void addRelatedKeys(BaseMeisterModel baseMeisterModel, Set<String> setToAddKey, Map<Class, Set<Long>> idSet) {
        // The model itself goes into the key set and id map that the caller passed.
        addKey(baseMeisterModel.getClass(), baseMeisterModel.getRemoteId(), setToAddKey, idSet);

        // Mark models that change with this model as "updated"
        List<ModelRelationship> modelsToUpdate = baseMeisterModel.getParentIdForChange();

        if (modelsToUpdate == null || modelsToUpdate.isEmpty()) {
            return;
        }
        // Related models have their keys added to updatedKeys and their ids to updatedIds,
        // whatever the change kind.
        int count = modelsToUpdate.size();
        // For example, deleting a model whose relationship list names a parent yields onDelete for
        // the model's listeners and onUpdate for the parent's.
        for (int i = 0; i < count; i++) {
            ModelRelationship r = modelsToUpdate.get(i);
            addKey(r.getClazz(), r.getModelId(), updatedKeys, updatedIds);
        }
    }

    private void addKey(Class clazz, Long remoteId, Set<String> keySet, Map<Class, Set<Long>> idSet) {
        // Key and id are always added together, so per-object and batch listeners see the same
        // changes; duplicates collapse because both are sets.
        keySet.add(buildKey(clazz, remoteId));

        addToMap(clazz, remoteId, idSet);
    }

    private void addToMap(Class clazz, Long remoteId, Map<Class, Set<Long>> idMap) {
        // Build Map
        if (!idMap.containsKey(clazz)) {
            idMap.put(clazz, new HashSet<>());
        }
        idMap.get(clazz).add(remoteId);
    }

    @SuppressWarnings("unchecked")
    private void notifyBatchListeners() {
        // This is a live view of the ConcurrentHashMap keys, and iterating it tolerates
        // registrations made in the meantime.
        Set<Class> registeredClasses = batchListeners.keySet();
        if (registeredClasses.size() == 0) {
            return;
        }

        for (Class clazz : registeredClasses) {
            Set<BatchChangeListener> listenerForClass = batchListeners.get(clazz);
            if (listenerForClass == null || listenerForClass.size() == 0) {
                continue;
            }

            BatchChangeListener[] arrayToIterate;
            // The snapshot is taken under the same lock that addBatchListener and
            // removeBatchListener hold while changing this set.
            synchronized (batchListenerLock) {
                // Coping in an array to avoid concurrent modifications of set
                arrayToIterate = listenerForClass.toArray(new BatchChangeListener[listenerForClass.size()]);
            }

            for (BatchChangeListener batchChangeListener : arrayToIterate) {
                // When clazz has no entry, the set stays empty; a null entry is reported through
                // ErrorReporter and replaced by an empty set.
                Set<Long> insertedId = new HashSet<>();
                if (insertedIds.containsKey(clazz)) {
                    insertedId = insertedIds.get(clazz);
                    if (insertedId == null) {
                        ErrorReporter.report(new NullPointerException("inserted is null for class " + clazz.getSimpleName()));
                        insertedId = new HashSet<>(0);
                    }
                }

                Set<Long> updatedId = new HashSet<>();
                if (updatedIds.containsKey(clazz)) {
                    updatedId = updatedIds.get(clazz);
                    if (updatedId == null) {
                        ErrorReporter.report(new NullPointerException("updated is null for class " + clazz.getSimpleName()));
                        updatedId = new HashSet<>(0);
                    }
                }

                Set<Long> deletedId = new HashSet<>();
                if (deletedIds.containsKey(clazz)) {
                    deletedId = deletedIds.get(clazz);
                    if (deletedId == null) {
                        ErrorReporter.report(new NullPointerException("deleted is null for class " + clazz.getSimpleName()));
                        deletedId = new HashSet<>(0);
                    }
                }

                // Listeners are called only when their class has some change. Matching is by the
                // exact Class, so ids recorded under a model's getClass() do not reach a listener
                // registered for a superclass.
                if (insertedId.size() != 0 || updatedId.size() != 0 || deletedId.size() != 0) {
                    // The views wrap the live sets. resetSets later swaps in new sets instead of
                    // clearing these, so a listener that keeps a view keeps this dispatch's ids.
                    batchChangeListener.onBatchChanged(
                            clazz,
                            Collections.<Long>unmodifiableSet(insertedId),
                            Collections.<Long>unmodifiableSet(updatedId),
                            Collections.<Long>unmodifiableSet(deletedId)
                    );
                }
            }
        }
    }

    private String buildKey(Class clazzObject, Long id) {
        // Keys look like a.B§42. notifyListeners splits on § and expects exactly two parts, and
        // negative ids such as a.B§-3 parse back as well.
        return clazzObject.getName() + "§" + id;
    }

    private void resetSets() {
        // Fresh collections replace the old ones instead of clearing them, which leaves sets
        // already handed out unchanged.
        insertedKeys = new HashSet<>();
        updatedKeys = new HashSet<>();
        deletedKeys = new HashSet<>();
        insertedIds = new ConcurrentHashMap<>();
        updatedIds = new ConcurrentHashMap<>();
        deletedIds = new ConcurrentHashMap<>();
    }
    // endregion

    // region Store Methods
    public void markDeleted(BaseMeisterModel baseMeisterModel) {
        addRelatedKeys(baseMeisterModel, deletedKeys, deletedIds);
    }

    public void markDeletedById(Class clazz, long id) {
        // Unlike markDeleted, only this key is recorded; related models are not marked.
        addKey(clazz, id, deletedKeys, deletedIds);
    }

    public void markInserted(BaseMeisterModel baseMeisterModel) {
        addRelatedKeys(baseMeisterModel, insertedKeys, insertedIds);
    }

    public void markUpdated(BaseMeisterModel baseMeisterModel) {
        addRelatedKeys(baseMeisterModel, updatedKeys, updatedIds);
    }

    public void markUpdatedFromOld(BaseMeisterModel newModel, BaseMeisterModel oldModel) {
        // The new model and its related models are marked first. Then each non-null relationship
        // that getModelsToNotifyAboutUpdateFromOldModel derives from the old model is marked
        // updated by id.
        markUpdated(newModel);
        if (oldModel != null) {
            List<ModelRelationship> additionalMarkUpdatedFromOldModel = newModel.getModelsToNotifyAboutUpdateFromOldModel(oldModel);
            if (additionalMarkUpdatedFromOldModel != null && additionalMarkUpdatedFromOldModel.size() > 0) {
                for (ModelRelationship modelRelationship : additionalMarkUpdatedFromOldModel) {
                    if (modelRelationship != null) {
                        markUpdatedById(modelRelationship.getClazz(), modelRelationship.getModelId());
                    }
                }
            }
        }
    }

    public void markUpdatedById(Class clazz, long id) {
        addKey(clazz, id, updatedKeys, updatedIds);
    }
    // endregion

    // region Notification Methods

    /**
     * Informs the notifier that all changes are completed and the listeners should be called.
     * - Notify individual listeners
     * - Notify batch listeners
     * - Reset all sets to prepare for next event
     */
    public void dispatchAndReset() {
        // Batch listeners are notified before per-object ones, and the reset comes last so both
        // see the same changes. An exception from a listener propagates and skips the reset,
        // leaving the changes for the next dispatch.
        notifyBatchListeners();
        notifyListeners();
        resetSets();
    }

    void notifyListeners() {
        // Copying the registered keys means registrations made in callbacks don't affect this
        // pass.
        Set<String> modelsToUpdate = new HashSet<>(listeners.keySet());
        if (modelsToUpdate.size() == 0) {
            return;
        }

        // The loop visits registered listeners, not changed keys. A key may be in several sets and
        // then gets onInsert, onUpdate and onDelete in that order.
        for (String key : modelsToUpdate) {
            Set<ChangeListener> listenerForClass = listeners.get(key);
            if (listenerForClass == null || listenerForClass.size() <= 0) {
                continue;
            }

            ChangeListener[] arrayToIterate;
            synchronized (listenerLock) {
                // Coping in an array to avoid concurrent modifications of set
                arrayToIterate = listenerForClass.toArray(new ChangeListener[listenerForClass.size()]);
            }

            for (ChangeListener changeListener : arrayToIterate) {
                String[] components = key.split("§");

                if (components.length != 2) {
                    Timber.e("There always need to be two components of my keys");
                    continue;
                }

                String className = components[0];
                String remoteIdAsString = components[1];

                Class clazz;
                try {
                    // The class name is resolved again for each listener; an unknown name skips
                    // that listener.
                    clazz = Class.forName(className);
                } catch (ClassNotFoundException ex) {
                    Timber.e("The is no class for: %s", className);
                    continue;
                }

                try {
                    long remoteId = Long.valueOf(remoteIdAsString);

                    if (insertedKeys.contains(key)) {
                        changeListener.onInsert(clazz, remoteId);
                    }

                    if (updatedKeys.contains(key)) {
                        changeListener.onUpdate(clazz, remoteId);
                    }

                    if (deletedKeys.contains(key)) {
                        changeListener.onDelete(clazz, remoteId);
                    }
                } catch (NumberFormatException ex) {
                    Timber.e("Invalid remoteId: %s", remoteIdAsString);
                }
            }
        }
    }

    // endregion

    // region Listener Registration
    public void addListener(ChangeListener listener, Class clazz, long remoteId) {
        // Registering the same listener twice for one key stores it once, because the inner set is
        // a HashSet.
        if (listener == null) {
            return;
        }

        String key = buildKey(clazz, remoteId);

        Set<ChangeListener> listenerForObject = null;
        synchronized (listenerLock) {
            // Get-or-create happens inside the lock, so concurrent adds for one key share a single
            // set.
            if ((listenerForObject = listeners.get(key)) == null) {
                listenerForObject = new HashSet<>();
                listeners.put(key, listenerForObject);
            }
            listenerForObject.add(listener);
        }
    }

    public void removeListener(ChangeListener listener, Class clazz, long remoteId) {
        if (listener == null) {
            return;
        }

        String key = buildKey(clazz, remoteId);

        Set<ChangeListener> listenerForObject = null;
        // The set stays in the map after its last listener is removed; notifyListeners skips empty
        // sets.
        if ((listenerForObject = listeners.get(key)) == null) {
            return;
        }

        synchronized (listenerLock) {
            listenerForObject.remove(listener);
        }
    }

    /**
     * Keyed by the exact class passed in; notifyBatchListeners matches changes against that class
     * only.
     */
    public void addBatchListener(BatchChangeListener listener, Class<? extends BaseMeisterModel> clazz) {
        if (listener == null) {
            return;
        }
        if (clazz == null) {
            return;
        }

        Set<BatchChangeListener> listenerForObject = null;
        synchronized (batchListenerLock) {
            if ((listenerForObject = batchListeners.get(clazz)) == null) {
                listenerForObject = new HashSet<>();
                batchListeners.put(clazz, listenerForObject);
            }
            listenerForObject.add(listener);
        }
    }

    public void removeBatchListener(BatchChangeListener listener, Class<? extends BaseMeisterModel> clazz) {
        if (listener == null) {
            return;
        }
        if (clazz == null) {
            return;
        }

        Set<BatchChangeListener> listenerForObject = null;
        // As in removeListener, an emptied set stays registered and is skipped at dispatch.
        if ((listenerForObject = batchListeners.get(clazz)) == null) {
            return;
        }

        synchronized (batchListenerLock) {
            listenerForObject.remove(listener);
        }
    }

    /**
     * Moves all listeners for class from old id to new one
     * @param clazz - class of updated object
     * @param oldId - old id
     * @param newId - new id
     */
    public void moveListeners(Class clazz, long oldId, long newId) {
        String oldKey = buildKey(clazz, oldId);
        String newKey = buildKey(clazz, newId);
        // Nothing happens when no listener is registered for oldId, not even a mark.
        if (listeners.containsKey(oldKey)) {
            Set<ChangeListener> changeListeners = listeners.remove(oldKey);
            // The whole set moves and replaces any set already registered under newKey. The update
            // mark makes the moved listeners receive onUpdate for newId at the next dispatch.
            listeners.put(newKey, changeListeners);
            markUpdatedById(clazz, newId);
        }
    }
    // endregion
}
