// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.runtime.ModelNotifier;
import com.raizlabs.android.dbflow.structure.InstanceAdapter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Holds the configuration and every database definition. init() loads the generated
 * GeneratedDatabaseHolder (plus any holder named in the FlowConfig) and applies each
 * DatabaseConfig to its database.
 */
public final class FlowManager {
    static final String DEFAULT_DATABASE_HOLDER_CLASSNAME = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static FlowConfig config;
    private static final DatabaseHolder globalDatabaseHolder = new DatabaseHolder();

    private FlowManager() {
    }

    public static synchronized void init(FlowConfig flowConfig) {
        config = flowConfig;
        globalDatabaseHolder.reset();
        try {
            Class<?> holderClass = Class.forName(DEFAULT_DATABASE_HOLDER_CLASSNAME);
            globalDatabaseHolder.add((DatabaseHolder) holderClass.getDeclaredConstructor().newInstance());
        } catch (ClassNotFoundException noGeneratedHolder) {
            // only the holders named in the config
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the database holder", e);
        }
        for (Class<? extends DatabaseHolder> holderClass : flowConfig.databaseHolders()) {
            try {
                globalDatabaseHolder.add(holderClass.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create the database holder " + holderClass, e);
            }
        }
        for (DatabaseDefinition definition : globalDatabaseHolder.getDatabaseDefinitions()) {
            DatabaseConfig databaseConfig = flowConfig.getConfigForDatabase(definition.getAssociatedDatabaseClassFile());
            if (databaseConfig != null) {
                definition.applyDatabaseConfig(databaseConfig);
                if (databaseConfig.getDatabaseName() != null) {
                    globalDatabaseHolder.databaseNameMap.put(databaseConfig.getDatabaseName(), definition);
                }
            }
            if (flowConfig.openDatabasesOnInit()) {
                definition.getWritableDatabase();
            }
        }
    }

    public static synchronized boolean isInitialized() {
        return config != null;
    }

    public static FlowConfig getConfig() {
        if (config == null) {
            throw new IllegalStateException("FlowManager.init() was not called");
        }
        return config;
    }

    public static Context getContext() {
        return getConfig().getContext();
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition definition = globalDatabaseHolder.getDatabase(databaseClass);
        if (definition == null) {
            throw new IllegalArgumentException("Database " + databaseClass + " is not registered");
        }
        return definition;
    }

    public static DatabaseDefinition getDatabase(String databaseName) {
        DatabaseDefinition definition = globalDatabaseHolder.getDatabase(databaseName);
        if (definition == null) {
            throw new IllegalArgumentException("Database " + databaseName + " is not registered");
        }
        return definition;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = globalDatabaseHolder.getDatabaseForTable(table);
        if (definition == null) {
            throw new IllegalArgumentException("Model " + table + " is not registered with a database");
        }
        return definition;
    }

    public static DatabaseWrapper getWritableDatabase(Class<?> databaseClass) {
        return getDatabase(databaseClass).getWritableDatabase();
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        ModelAdapter<T> adapter = getDatabaseForTable(modelClass).getModelAdapterForTable(modelClass);
        if (adapter == null) {
            throw new IllegalArgumentException("Model " + modelClass + " has no ModelAdapter");
        }
        return adapter;
    }

    public static <T> QueryModelAdapter<T> getQueryModelAdapter(Class<T> queryModelClass) {
        QueryModelAdapter<T> adapter = getDatabaseForTable(queryModelClass).getQueryModelAdapterForQueryClass(queryModelClass);
        if (adapter == null) {
            throw new IllegalArgumentException("Query model " + queryModelClass + " has no QueryModelAdapter");
        }
        return adapter;
    }

    /** The ModelAdapter of a table model or the QueryModelAdapter of a query model. */
    public static <T> InstanceAdapter<T> getInstanceAdapter(Class<T> modelClass) {
        DatabaseDefinition definition = getDatabaseForTable(modelClass);
        // Only the ModelAdapter and the QueryModelAdapter are tried here. The library also checks
        // for a ModelViewAdapter, so a view model that DBFlow accepts makes this stub throw.
        InstanceAdapter<T> adapter = definition.getModelAdapterForTable(modelClass);
        if (adapter == null) {
            adapter = definition.getQueryModelAdapterForQueryClass(modelClass);
        }
        if (adapter == null) {
            throw new IllegalArgumentException("Model " + modelClass + " has no adapter");
        }
        return adapter;
    }

    /** The quoted table name of a model class. */
    public static String getTableName(Class<?> table) {
        // Only a table's ModelAdapter is consulted, so a view class throws here. DBFlow instead
        // returns the view name from the class's ModelViewAdapter.
        return getModelAdapter(table).getTableName();
    }

    public static ModelNotifier getModelNotifierForTable(Class<?> table) {
        return getDatabaseForTable(table).getModelNotifier();
    }

    /** Closes every database (their files stay); init() is needed again afterwards. */
    public static synchronized void destroy() {
        for (DatabaseDefinition definition : globalDatabaseHolder.getDatabaseDefinitions()) {
            definition.close();
        }
        globalDatabaseHolder.reset();
        config = null;
    }

    /** Deletes every database's file; each is created anew on next use. */
    public static synchronized void reset() {
        for (DatabaseDefinition definition : globalDatabaseHolder.getDatabaseDefinitions()) {
            definition.reset();
        }
    }
}
