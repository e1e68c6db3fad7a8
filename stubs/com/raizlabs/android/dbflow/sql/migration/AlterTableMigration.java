// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.sql.migration;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Renames a table and/or adds columns to it; a column the table already has is left alone. */
public class AlterTableMigration<T> extends BaseMigration {
    private final Class<T> table;
    private String oldTableName;
    private final List<String[]> columnDefinitions = new ArrayList<>();

    public AlterTableMigration(Class<T> table) {
        this.table = table;
    }

    public AlterTableMigration<T> renameFrom(String oldName) {
        this.oldTableName = oldName;
        return this;
    }

    public AlterTableMigration<T> addColumn(SQLiteType sqLiteType, String columnName) {
        columnDefinitions.add(new String[]{columnName, sqLiteType.name()});
        return this;
    }

    public AlterTableMigration<T> addForeignKeyColumn(SQLiteType sqLiteType, String columnName, String referenceClause) {
        columnDefinitions.add(new String[]{columnName, sqLiteType.name() + " REFERENCES " + referenceClause});
        return this;
    }

    public List<String> getColumnDefinitions() {
        List<String> definitions = new ArrayList<>();
        for (String[] column : columnDefinitions) {
            definitions.add(QueryBuilder.quoteIfNeeded(column[0]) + " " + column[1]);
        }
        return definitions;
    }

    @Override
    public void migrate(DatabaseWrapper database) {
        String tableName = FlowManager.getTableName(table);
        if (oldTableName != null) {
            database.execSQL("ALTER TABLE " + QueryBuilder.quoteIfNeeded(oldTableName) + " RENAME TO " + tableName);
        }
        if (columnDefinitions.isEmpty()) {
            return;
        }
        Set<String> existing = new HashSet<>();
        Cursor cursor = database.rawQuery("PRAGMA table_info(" + tableName + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        for (String[] column : columnDefinitions) {
            if (!existing.contains(QueryBuilder.stripQuotes(column[0]))) {
                database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + QueryBuilder.quoteIfNeeded(column[0])
                        + " " + column[1]);
            }
        }
    }

    @Override
    public void onPostMigrate() {
        columnDefinitions.clear();
        oldTableName = null;
    }
}
