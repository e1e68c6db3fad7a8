/*
 * Maps ChecklistItem fields directly to and from the ChecklistItem table: it supplies the table
 * DDL, the insert SQL, ContentValues and positional statement binding, and Cursor loading.
 * remoteId is the primary key. The checklistID field is stored in the checklistID_remoteId column,
 * which the creation query links to Checklist's remoteId with cascading update and delete. Both
 * conflict-action getters return IGNORE, and both insert strings use INSERT OR IGNORE, so
 * inserting an existing remoteId leaves the stored row unchanged.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.b_2;
import com.raizlabs.android.dbflow.config.c_2;
import com.raizlabs.android.dbflow.e.a.a.a_2;
import com.raizlabs.android.dbflow.e.a.e_2;
import com.raizlabs.android.dbflow.e.a.l;
import com.raizlabs.android.dbflow.e.a.o;
import com.raizlabs.android.dbflow.e.a.q;
import com.raizlabs.android.dbflow.f.c.f_2;
import com.raizlabs.android.dbflow.f.c.g_2;
import com.raizlabs.android.dbflow.f.i;

public final class ChecklistItem_Adapter extends i<ChecklistItem> {
    public ChecklistItem_Adapter(c_2 databaseDefinition_, b_2 holderDefinition_) {
        super(holderDefinition_);
    }

    @Override
    public final Class<ChecklistItem> getModelClass() {
        return ChecklistItem.class;
    }

    @Override
    public final String getTableName() {
        return "`ChecklistItem`";
    }

    @Override
    public final com.raizlabs.android.dbflow.e.a.a.c_2[] getAllColumnProperties() {
        return ChecklistItem_Table.getAllColumnProperties();
    }

    public final void bindToInsertValues(ContentValues values, ChecklistItem model) {
        // remoteId, createdAt, updatedAt, sequence and status are written unconditionally.
        // internalID, name and checklistID get putNull when null, so all eight keys are always
        // present. checklistID is written under the column name checklistID_remoteId.
        values.put(ChecklistItem_Table.remoteId.h(), model.remoteId);
        values.put(ChecklistItem_Table.createdAt.h(), model.createdAt);
        values.put(ChecklistItem_Table.updatedAt.h(), model.updatedAt);
        if (model.internalID != null) {
            values.put(ChecklistItem_Table.internalID.h(), model.internalID);
        } else {
            values.putNull(ChecklistItem_Table.internalID.h());
        }
        if (model.name != null) {
            values.put(ChecklistItem_Table.name.h(), model.name);
        } else {
            values.putNull(ChecklistItem_Table.name.h());
        }
        values.put(ChecklistItem_Table.sequence.h(), model.sequence);
        values.put(ChecklistItem_Table.status.h(), model.status);
        if (model.checklistID != null) {
            values.put(ChecklistItem_Table.checklistID_remoteId.h(), model.checklistID);
        } else {
            values.putNull(ChecklistItem_Table.checklistID_remoteId.h());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, ChecklistItem model) {
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(f_2 statement, ChecklistItem model, int start) {
        // Positions 1 to 8 plus start must follow the column list in getInsertStatementQuery. With
        // start 0, sequence binds at 6, status at 7 and checklistID at 8. Reordering either side
        // without the other puts values into the wrong columns.
        statement.a(1 + start, model.remoteId);
        statement.a(2 + start, model.createdAt);
        statement.a(3 + start, model.updatedAt);
        if (model.internalID != null) {
            statement.a(4 + start, model.internalID);
        } else {
            statement.a(4 + start);
        }
        if (model.name != null) {
            statement.a(5 + start, model.name);
        } else {
            statement.a(5 + start);
        }
        statement.a(6 + start, model.sequence);
        statement.a(7 + start, model.status);
        if (model.checklistID != null) {
            statement.a(8 + start, model.checklistID);
        } else {
            statement.a(8 + start);
        }
    }

    @Override
    public final void bindToStatement(f_2 statement, ChecklistItem model) {
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        // There are eight placeholders, one per binding position. OR IGNORE makes SQLite skip a
        // row whose remoteId already exists instead of raising a constraint error.
        return "INSERT OR IGNORE INTO `ChecklistItem`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`name`,`sequence`,`status`,`checklistID_remoteId`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // The string is identical to the insert query, so bindToInsertStatement serves both.
        return "INSERT OR IGNORE INTO `ChecklistItem`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`name`,`sequence`,`status`,`checklistID_remoteId`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The referenced table name comes from FlowManager.a(Checklist.class) instead of a
        // literal. Under SQLite's cascade rules, when foreign keys are enforced, deleting a
        // Checklist row removes its items and changing its remoteId rewrites checklistID_remoteId
        // here.
        return "CREATE TABLE IF NOT EXISTS `ChecklistItem`(`remoteId` INTEGER,`createdAt` REAL,`updatedAt` REAL,`internalID` INTEGER,`name` TEXT,`sequence` REAL,`status` INTEGER,`checklistID_remoteId` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`checklistID_remoteId`) REFERENCES " + FlowManager.a(Checklist.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, ChecklistItem model) {
        // For every column, a missing column (-1) and SQL NULL are handled alike: primitive fields
        // become 0 or 0D and boxed fields become null. Every field is assigned on each call, so a
        // reused model keeps nothing from the previous row.
        int index_remoteId = cursor.getColumnIndex("remoteId");
        if (index_remoteId != -1 && !cursor.isNull(index_remoteId)) {
            model.remoteId = cursor.getLong(index_remoteId);
        } else {
            model.remoteId = 0;
        }

        int index_createdAt = cursor.getColumnIndex("createdAt");
        if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
            model.createdAt = cursor.getDouble(index_createdAt);
        } else {
            model.createdAt = 0D;
        }

        int index_updatedAt = cursor.getColumnIndex("updatedAt");
        if (index_updatedAt != -1 && !cursor.isNull(index_updatedAt)) {
            model.updatedAt = cursor.getDouble(index_updatedAt);
        } else {
            model.updatedAt = 0D;
        }

        int index_internalID = cursor.getColumnIndex("internalID");
        if (index_internalID != -1 && !cursor.isNull(index_internalID)) {
            model.internalID = cursor.getLong(index_internalID);
        } else {
            model.internalID = null;
        }

        int index_name = cursor.getColumnIndex("name");
        if (index_name != -1 && !cursor.isNull(index_name)) {
            model.name = cursor.getString(index_name);
        } else {
            model.name = null;
        }

        int index_sequence = cursor.getColumnIndex("sequence");
        if (index_sequence != -1 && !cursor.isNull(index_sequence)) {
            model.sequence = cursor.getDouble(index_sequence);
        } else {
            model.sequence = 0D;
        }

        int index_status = cursor.getColumnIndex("status");
        if (index_status != -1 && !cursor.isNull(index_status)) {
            model.status = cursor.getInt(index_status);
        } else {
            model.status = 0;
        }

        // The cursor column checklistID_remoteId lands in the field checklistID, matching the name
        // used when binding.
        int index_checklistID_remoteId = cursor.getColumnIndex("checklistID_remoteId");
        if (index_checklistID_remoteId != -1 && !cursor.isNull(index_checklistID_remoteId)) {
            model.checklistID = cursor.getLong(index_checklistID_remoteId);
        } else {
            model.checklistID = null;
        }
    }

    @Override
    public final boolean exists(ChecklistItem model, g_2 wrapper) {
        // Existence is decided by the remoteId clause alone and holds only when the result is
        // above 0.
        return new q(l.a(new com.raizlabs.android.dbflow.e.a.a.c_2[0])).a(ChecklistItem.class).a(new o[]{getPrimaryConditionClause(model)}).a(wrapper) > 0;
    }

    @Override
    public final e_2 getPrimaryConditionClause(ChecklistItem model) {
        e_2 clause = e_2.i();
        // remoteId is used as a primitive value here. A model whose remoteId is 0, for example
        // after loadFromCursor met a NULL key, is matched against a row with remoteId 0.
        clause.b(ChecklistItem_Table.remoteId.b(model.remoteId));
        return clause;
    }

    @Override
    public final ChecklistItem newInstance() {
        return new ChecklistItem();
    }

    @Override
    public final a_2 getProperty(String columnName) {
        // Column lookup by name is delegated to ChecklistItem_Table, the same source as
        // getAllColumnProperties.
        return ChecklistItem_Table.getProperty(columnName);
    }

    @Override
    public final com.raizlabs.android.dbflow.a.b_2 getUpdateOnConflictAction() {
        // Updates also use IGNORE, matching the insert conflict action below.
        return com.raizlabs.android.dbflow.a.b_2.IGNORE;
    }

    @Override
    public final com.raizlabs.android.dbflow.a.b_2 getInsertOnConflictAction() {
        return com.raizlabs.android.dbflow.a.b_2.IGNORE;
    }
}
