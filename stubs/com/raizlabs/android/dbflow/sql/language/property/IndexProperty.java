// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/** A named index over columns of one table. */
public class IndexProperty<T> {
    private final String indexName;
    private final boolean unique;
    private final Class<T> table;
    private final IProperty[] properties;

    public IndexProperty(String indexName, boolean unique, Class<T> table, IProperty... properties) {
        this.indexName = indexName;
        this.unique = unique;
        this.table = table;
        this.properties = properties;
    }

    public String getIndexName() {
        return QueryBuilder.quoteIfNeeded(indexName);
    }

    public String getCreationQuery() {
        List<String> columns = new ArrayList<>();
        for (IProperty property : properties) {
            columns.add(property.getNameAlias().name());
        }
        return "CREATE " + (unique ? "UNIQUE " : "") + "INDEX IF NOT EXISTS " + getIndexName() + " ON "
                + FlowManager.getTableName(table) + "(" + QueryBuilder.join(", ", columns) + ")";
    }

    /**
     * Runs the CREATE INDEX statement with no checks, unlike DBFlow's Index.enable, which throws
     * IllegalStateException when the table is null or no column was given.
     */
    public void createIfNotExists(DatabaseWrapper wrapper) {
        wrapper.execSQL(getCreationQuery());
    }

    public void createIfNotExists() {
        createIfNotExists(FlowManager.getWritableDatabaseForTable(table));
    }

    public void drop(DatabaseWrapper wrapper) {
        wrapper.execSQL("DROP INDEX IF EXISTS " + getIndexName());
    }

    public void drop() {
        drop(FlowManager.getWritableDatabaseForTable(table));
    }
}
