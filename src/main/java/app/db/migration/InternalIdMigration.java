/*
 * Adds a TEXT column internalID to the table of every registered model whose class extends
 * BaseMeisterModel, skipping tables that already have it. onPreMigrate scans the database's model
 * adapters and fills three parallel lists, one entry per qualifying class. migrate walks those
 * lists, probes each table's columns and issues ALTER TABLE ADD COLUMN only where the column is
 * absent. onPreMigrate must run first, because the lists stay null until it does.
 */
package app.db.migration;

import android.database.Cursor;

import com.quadaro.shared.model.BaseMeisterModel;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.List;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import logging.Logger;
import com.raizlabs.android.dbflow.sql.language.SQLite;

public class InternalIdMigration extends BaseMigration {

    /**
     * Kept in step with columnNames and modelClasses; migrate reads all three lists at the same
     * index.
     */
    private List<QueryBuilder> columnDefinitions;
    private List<String> columnNames;
    private List<Class<? extends BaseMeisterModel>> modelClasses;
    /**
     * Built lazily by getAlterTableBase and reused for every table.
     */
    private QueryBuilder alterTableBuilder;

    @Override
    public void onPreMigrate() {
        this.columnDefinitions = new ArrayList<>();
        this.columnNames = new ArrayList<>();
        this.modelClasses = new ArrayList<>();
        for (final ModelAdapter modelAdapter : FlowManager.getDatabase("MeisterTaskDb").getModelAdapters()) {
            final Class<?> clazz = modelAdapter.getModelClass();
            // Logs every class name and whether it qualifies, including the skipped ones.
            Logger.d("clazz %s is valid %s", new Object[] { clazz.getSimpleName(), BaseMeisterModel.class.isAssignableFrom(clazz) });
            if (BaseMeisterModel.class.isAssignableFrom(clazz)) {
                final QueryBuilder definition = new QueryBuilder<>().append(QueryBuilder.quoteIfNeeded("internalID")).appendSpace().appendSQLiteType(SQLiteType.TEXT);
                this.columnDefinitions.add(definition);
                this.columnNames.add("internalID");
                this.modelClasses.add((Class<? extends BaseMeisterModel>)modelAdapter.getModelClass());
            }
        }
    }

    @Override
    public void migrate(final DatabaseWrapper db) {
        for (int i = 0, size = this.columnDefinitions.size(); i < size; ++i) {
            final Class<? extends BaseMeisterModel> clazz = this.modelClasses.get(i);
            final String tableName = FlowManager.getTableName(clazz);
            // Only the text is taken here, and a new QueryBuilder is built from it below, so
            // appending the table name leaves the cached base unchanged.
            final String base = this.getAlterTableBase().getQuery();
            Cursor cursor = null;
            try {
                // limit(0) returns no rows, but the cursor still carries the table's column names,
                // which getColumnIndex checks.
                cursor = SQLite.select().from(clazz).limit(0).query(db);
                if (cursor != null) {
                    final String alterTableName = new QueryBuilder<>(base).append(tableName).toString();
                    final QueryBuilder columnDefinition = this.columnDefinitions.get(i);
                    // stripQuotes removes any quoting so the name matches what the cursor reports.
                    // A result of -1 means the column is missing; an existing column is skipped,
                    // so a rerun does not fail.
                    final int columnIndex = cursor.getColumnIndex(QueryBuilder.stripQuotes(this.columnNames.get(i)));
                    if (columnIndex == -1) {
                        db.execSQL(alterTableName + " ADD COLUMN " + columnDefinition.getQuery());
                    }
                }
            }
            finally {
                // Closes the cursor even when execSQL throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Yields ALTER followed by TABLE, space-separated, so appending a table name forms the
     * statement prefix.
     */
    public QueryBuilder getAlterTableBase() {
        if (this.alterTableBuilder == null) {
            this.alterTableBuilder = new QueryBuilder<>().append("ALTER").appendSpaceSeparated("TABLE");
        }
        return this.alterTableBuilder;
    }
}
