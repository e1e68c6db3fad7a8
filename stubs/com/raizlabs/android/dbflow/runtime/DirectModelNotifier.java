// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Calls registered listeners directly, on the thread where the change happened. */
public class DirectModelNotifier implements ModelNotifier {

    public interface OnModelStateChangedListener<T> {
        void onModelChanged(T model, BaseModel.Action action);
    }

    public interface ModelChangedListener<T> extends OnModelStateChangedListener<T>, OnTableChangedListener {
    }

    private static DirectModelNotifier instance;

    private final Map<Class<?>, Set<OnModelStateChangedListener>> modelListeners = new LinkedHashMap<>();
    private final Map<Class<?>, Set<OnTableChangedListener>> tableListeners = new LinkedHashMap<>();

    public static synchronized DirectModelNotifier get() {
        if (instance == null) {
            instance = new DirectModelNotifier();
        }
        return instance;
    }

    protected DirectModelNotifier() {
    }

    public synchronized <T> void registerForModelChanges(Class<T> table, ModelChangedListener<T> listener) {
        registerForModelStateChanges(table, listener);
        registerForTableChanges(table, listener);
    }

    public synchronized <T> void registerForModelStateChanges(Class<T> table, OnModelStateChangedListener<T> listener) {
        modelListeners.computeIfAbsent(table, key -> new LinkedHashSet<>()).add(listener);
    }

    public synchronized void registerForTableChanges(Class<?> table, OnTableChangedListener listener) {
        tableListeners.computeIfAbsent(table, key -> new LinkedHashSet<>()).add(listener);
    }

    public synchronized <T> void unregisterForModelChanges(Class<T> table, ModelChangedListener<T> listener) {
        unregisterForModelStateChanges(table, listener);
        unregisterForTableChanges(table, listener);
    }

    public synchronized <T> void unregisterForModelStateChanges(Class<T> table, OnModelStateChangedListener<T> listener) {
        Set<OnModelStateChangedListener> listeners = modelListeners.get(table);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public synchronized void unregisterForTableChanges(Class<?> table, OnTableChangedListener listener) {
        Set<OnTableChangedListener> listeners = tableListeners.get(table);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void notifyModelChanged(T model, ModelAdapter<T> adapter, BaseModel.Action action) {
        List<OnModelStateChangedListener> listeners;
        synchronized (this) {
            Set<OnModelStateChangedListener> set = modelListeners.get(adapter.getModelClass());
            listeners = set == null ? new ArrayList<>() : new ArrayList<>(set);
        }
        for (OnModelStateChangedListener listener : listeners) {
            listener.onModelChanged(model, action);
        }
    }

    @Override
    public <T> void notifyTableChanged(Class<T> table, BaseModel.Action action) {
        List<OnTableChangedListener> listeners;
        synchronized (this) {
            Set<OnTableChangedListener> set = tableListeners.get(table);
            listeners = set == null ? new ArrayList<>() : new ArrayList<>(set);
        }
        for (OnTableChangedListener listener : listeners) {
            listener.onTableChanged(table, action);
        }
    }
}
